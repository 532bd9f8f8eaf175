/*
 * Turns app actions into backend requests. Each public method puts its arguments, converted to
 * strings, into a fresh map. It wraps that map with HeaderUtil headers into a BaseRequestData and
 * passes the resulting ApiService Observable, together with an anonymous BaseObserver, to
 * getDataFromServer. That helper stops at once when there is no network; otherwise it runs the
 * request on the io scheduler and delivers the result on the Android main thread. Most observers
 * check isSuccess and turn a rejected response into an HttpManagerException, which goes either
 * straight to the caller's RequestManagerCallback or through handleError, which also opens
 * FirstActivity's expired flow on code 401. The lazily created ApiService is shared by all these
 * calls, while translate builds its own service and a signed query.
 */
package com.ixvitix.sweet.net;

import android.text.TextUtils;

import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.AnchorStatisticsBean;
import com.ixvitix.sweet.bean.AnchorTagBean;
import com.ixvitix.sweet.bean.AnchorVideoBean;
import com.ixvitix.sweet.bean.AnchorWalletBean;
import com.ixvitix.sweet.bean.AppVersionData;
import com.ixvitix.sweet.bean.BlockListBean;
import com.ixvitix.sweet.bean.CallEndBean;
import com.ixvitix.sweet.bean.CallHistoryBean;
import com.ixvitix.sweet.bean.CoinsRecordBean;
import com.ixvitix.sweet.bean.CoinsStoreBean;
import com.ixvitix.sweet.bean.CommonDataBean;
import com.ixvitix.sweet.bean.FeedBackTypeBean;
import com.ixvitix.sweet.bean.GiftDataBean;
import com.ixvitix.sweet.bean.LotteryAwardBean;
import com.ixvitix.sweet.bean.LotteryLeftTimesBean;
import com.ixvitix.sweet.bean.MatchUserBean;
import com.ixvitix.sweet.bean.RankingBean;
import com.ixvitix.sweet.bean.ReportReasonBean;
import com.ixvitix.sweet.bean.StoriesBean;
import com.ixvitix.sweet.bean.UnlockFreeChanceTimeBean;
import com.ixvitix.sweet.bean.UploadFileBean;
import com.ixvitix.sweet.bean.User;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.bean.WithdrawRecordBean;
import com.ixvitix.sweet.net.request.BaseRequestData;
import com.ixvitix.sweet.net.response.TranslateResponse;
import com.ixvitix.sweet.ui.activity.FirstActivity;
import com.ixvitix.sweet.utils.HeaderUtil;
import com.ixvitix.sweet.utils.NetWorkUtils;
import com.tencent.qcloud.tim.uikit.utils.MD5Utils;
import com.nornetor.lib_mmkv.manager.MMKVManager;
import com.nornetor.lib_network.exception.HttpManagerException;
import com.nornetor.lib_network.manager.HttpManager;
import com.nornetor.lib_network.observer.BaseObserver;
import com.nornetor.lib_network.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestManager {

    /**
     * Cached Retrofit-style service shared by every request method. It stays null until the first
     * getApiService call and is then reused for the life of the process.
     */
    private static ApiService sApiService;

    /**
     * Reads the value stored under the key "token" in MMKV. Nothing else shown here calls it;
     * requests take their headers from HeaderUtil instead.
     */
    private String getToken() {
        return MMKVManager.getInstance().getString("token");
    }

    /**
     * Creates the service on first use and returns the same instance afterwards. All request
     * methods reach the ApiService through this accessor, so they never touch the field directly.
     */
    public static ApiService getApiService() {
        if (sApiService == null) {
            sApiService = HttpManager.getInstance().getService(ApiService.class);
        }
        return sApiService;
    }

    /**
     * Pairs a parameter map with the current HeaderUtil headers into the request body type the
     * ApiService expects. Callers pass null when an endpoint takes no parameters, so only the
     * headers carry information then. Because it accepts only String values, methods that must
     * send lists build BaseRequestData themselves.
     */
    private static BaseRequestData<Map<String, String>> generateRequestData(Map<String, String> map) {
        return new BaseRequestData<>(map, HeaderUtil.getHeaders());
    }


    /**
     * Common entry for every request except translate. It takes an Observable that has already
     * been built but not subscribed, and the observer that will receive its result. Nothing is
     * sent until the subscribe at the end of this method.
     */
    private static <T, C extends BaseObserver> void getDataFromServer(Observable<T> callObservable, C callback) {
        // The check runs before subscribing. With no network the callback's onFailure is called
        // right away on the caller's thread with code -1 and the flag false, and the Observable is
        // dropped without being subscribed.
        if (!NetWorkUtils.isNetworkEnable(SweetApplication.getApp())) {
            callback.onFailure(new HttpManagerException(-1, "The network connection is not available", null), false);
            return;
        }
        // The network work is moved to the io scheduler, and results are switched to the main
        // thread, so BaseObserver's onSuccess and onFailure can touch views. The observer itself
        // is the subscriber, so its success/failure dispatch decides which override runs.
        callObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    /**
     * Shared failure path for the many observers that use it. The caller's callback is notified
     * first, if there is one, and the 401 check runs afterwards whether or not a callback was
     * given.
     */
    public static void handleError(HttpManagerException e, RequestManagerCallback callback) {
        if (callback != null) {
            callback.onFailure(e);
        }
        // Code 401 starts FirstActivity's expired flow using the application context, so it works
        // even when no Activity is at hand. Any other code only reaches the callback. Example: a
        // rejected response with code 401 from getAnchorList calls callback.onFailure and then
        // opens the expired screen.
        if (e.getCode() == 401) {
            FirstActivity.startFristActivityExpired(SweetApplication.getApp());
        }
    }

    /**
     * Returns a new HashMap on each call, so parallel requests never share or leak keys into each
     * other.
     */
    private static Map<String, String> getParams() {
        return new HashMap<>();
    }

    /**
     * 邮箱验证
     */
    public static void verifyEmail(String email, RequestManagerCallback<String> callback) {
        // Sends only the email. On success the caller receives a fixed message string, not server
        // data; the server's verdict is read from isSuccess.
        final Map<String, String> map = getParams();
        map.put("email", email);
        getDataFromServer(getApiService().verifyEmail(generateRequestData(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // This line prints as soon as any response arrives, before isSuccess is checked,
                // so it also appears for rejected emails.
                System.out.println("验证邮箱成功");
                if (baseResponse.isSuccess()) {
                    callback.onSuccess("验证邮箱成功");
                } else {
                    // A rejected response goes straight to callback.onFailure rather than through
                    // handleError, so a 401 here does not open the expired screen.
                    callback.onFailure(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                // Transport failures are logged with their message and cause, then forwarded
                // unchanged.
                System.out.println("验证邮箱失败, msg = " + e.getMessage() + " ,exception = " + e.getCause());
                callback.onFailure(e);
            }
        });
    }

    /**
     * 发送邮箱验证码
     */
    public static void sendVerifyCode(String email, RequestManagerCallback<String> callback) {
        // The observer is a raw BaseObserver, so baseResponse is untyped here. Only isSuccess,
        // code and msg are read, and on success the caller receives fixed text instead of data.
        final Map<String, String> map = getParams();
        map.put("email", email);
        getDataFromServer(getApiService().sendVerifyCode(generateRequestData(map)), new BaseObserver() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess("验证码已发送");
                } else {
                    callback.onFailure(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * 校验邮箱验证码
     */
    public static void verifyCode(String email, String verificationCode, RequestManagerCallback<String> callback) {
        // Sends the email together with the code the user typed. Like the other email-flow
        // methods, failures bypass handleError, so code 401 is only reported, not acted on.
        final Map<String, String> map = getParams();
        map.put("email", email);
        map.put("verificationCode", verificationCode);
        getDataFromServer(getApiService().verifyCode(generateRequestData(map)), new BaseObserver() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess("验证成功");
                } else {
                    callback.onFailure(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * 上传单个文件
     */
    public static void uploadSingleFile(File file, RequestManagerCallback<UploadFileBean> callback) {
        // MediaType.parse returns null for a string without a type/subtype slash, such as this
        // one. The part is therefore created without a Content-Type of its own.
        MediaType mediaType = MediaType.Companion.parse("file");
        RequestBody filePart = RequestBody.Companion.create(file, mediaType);
        // 使用formData上传文件
        MultipartBody.Part part =
                MultipartBody.Part.createFormData("file",
                        System.currentTimeMillis() + "_sugarAnchor.jpg", filePart);
        // The uploaded file name is the current time in milliseconds plus a fixed suffix; a clock
        // reading of 1234 gives "1234_sugarAnchor.jpg". The form field is "file".
        getDataFromServer(getApiService().uploadSingleFile(part), new BaseObserver<UploadFileBean>() {
            @Override
            public void onSuccess(BaseResponse<UploadFileBean> uploadFileBeanBaseResponse) {
                // isSuccess is not checked here; the caller receives whatever getData returns,
                // which it must be ready to find null on a rejected upload.
                callback.onSuccess(uploadFileBeanBaseResponse.getData());
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * 上传多个文件
     */
    public static void uploadMultiFile(List<File> file, RequestManagerCallback<List<UploadFileBean>> callback) {
        // The parts list is presized to the number of files. An empty input list still issues the
        // call, with no parts.
        List<MultipartBody.Part> parts = new ArrayList<>(file.size());
        for (File f : file) {
            // 注意下：MediaType.Companion.parse("image/*) image/* 支持什么类型要看后台支持什么类型
            RequestBody requestBody = RequestBody.Companion.create(f, MediaType.Companion.parse("image/*"));
            // Every part uses the same form field "file", and names come from the clock, so files
            // added within the same millisecond get the same name. Parts keep the order of the
            // input list.
            MultipartBody.Part formData = MultipartBody.Part.createFormData("file",
                    System.currentTimeMillis() + "_Anchor.jpg", requestBody);

            parts.add(formData);
        }
        getDataFromServer(getApiService().uploadMultiFile(parts), new BaseObserver<List<UploadFileBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<UploadFileBean>> uploadFileBean) {
                // As with the single upload, the response status is not inspected; the list from
                // getData goes to the caller as is.
                callback.onSuccess(uploadFileBean.getData());
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * 邮箱注册
     */
    public static void emailRegister(String email, String password, String avatar, String photos, String name,
                                     String age, String gender, String intro, RequestManagerCallback<String> callback) {
        // Built as Map<String, Object> with its own BaseRequestData instead of
        // generateRequestData. Only the verification code and user role are fixed here; every
        // other value comes from the caller.
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("verificationCode", "6666");
        map.put("password", password);
        map.put("name", name);
        map.put("age", age);
        map.put("userRole", "0");  // 0:普通用户 1：Anchor
        map.put("gender", gender);  // 1:male 2:female
        map.put("avatar", avatar);
        map.put("photos", photos);
        // intro is the one optional field: a null or empty string leaves the key out. The other
        // fields are put even when null, because HashMap accepts null values.
        if (!TextUtils.isEmpty(intro)) map.put("intro", intro);
        BaseRequestData<Map<String, Object>> requestData = new BaseRequestData<>(map, HeaderUtil.getHeaders());
        getDataFromServer(getApiService().emailRegister(requestData), new BaseObserver() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess("success");
                } else {
                    // Rejections are reported directly to the caller without the 401 handling of
                    // handleError. On success the caller gets the literal "success" rather than
                    // response data.
                    callback.onFailure(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                callback.onFailure(e);
            }
        });

    }

    /**
     * 忘记密码 发送邮件
     */
    public static void forgetPassword(String email,
                                      RequestManagerCallback<String> callback) {
        // Needs only the email. On success the caller receives fixed text, and rejections skip
        // handleError as in the other email-flow methods.
        Map<String, String> map = getParams();
        map.put("email", email);
        getDataFromServer(getApiService().forgetPassword(generateRequestData(map)), new BaseObserver() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess("已发送邮件");
                } else {
                    callback.onFailure(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                callback.onFailure(e);
            }
        });

    }

    /**
     * 邮箱登录
     */
    public static void login(String email, String password, RequestManagerCallback<User> callback) {
        // Email and password go in the same flat string map. A rejected login goes through
        // handleError, so code 401 triggers the expired flow, while transport failures in
        // onFailure only reach the callback.
        Map<String, String> map = getParams();
        map.put("email", email);
        map.put("password", password);
        getDataFromServer(getApiService().emailLogin(generateRequestData(map)), new BaseObserver<User>() {
            @Override
            public void onSuccess(BaseResponse<User> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    // Errors here are wrapped with the server's own code and message, so the
                    // caller can tell a wrong password from other rejections by code.
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * App 进入的是游客 游客登录
     */
    public static void visitorLogin(String deviceToken, RequestManagerCallback<User> callback) {
        // Only the device identifier is sent. The User from getData is passed on unchanged, and
        // error routing matches login.
        Map<String, String> map = getParams();
        map.put("deviceToken", deviceToken);
        getDataFromServer(getApiService().visitorLogin(generateRequestData(map)), new BaseObserver<User>() {
            @Override
            public void onSuccess(BaseResponse<User> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * 第三方登录
     *
     * @param createType    创建渠道: 1:iOS 2:H5 3:Android
     * @param loginType     登录类型： 1:Facebook 2:Google 3: Apple
     * @param identityToken 三方登录token验证之后返回的token：
     * @param thirdAccount  三方登录账号非邮箱
     * @param deviceToken   用户设备唯一标识：
     */
    public static void thirdLogin(int createType, int loginType,
                                  String identityToken, String thirdAccount, String deviceToken,
                                  RequestManagerCallback<User> callback) {
        // Integer arguments are stringified before sending, e.g. createType 3 and loginType 2
        // become "3" and "2". All five third-party fields are put even when null.
        Map<String, String> map = getParams();
        map.put("createType", createType + "");
        map.put("loginType", loginType + "");
        map.put("identityToken", identityToken);
        map.put("thirdAccount", thirdAccount);
        map.put("deviceToken", deviceToken);
        // The media source recorded by SweetApplication is attached as sourceType only when it is
        // non-empty; otherwise the key is absent.
        String mediaSource = SweetApplication.getMediaSource();
        if (!TextUtils.isEmpty(mediaSource)) {
            map.put("sourceType", mediaSource); //渠道二维码来源
        }
        // The map is sent through the same ApiService method that visitorLogin uses, carrying the
        // extra third-party keys alongside deviceToken.
        getDataFromServer(getApiService().visitorLogin(generateRequestData(map)), new BaseObserver<User>() {
            @Override
            public void onSuccess(BaseResponse<User> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    // The server's code is replaced with 9999 and only its message is kept.
                    // handleError therefore never takes its 401 branch for this call, and the
                    // caller always sees 9999 for a rejected third-party login.
                    final HttpManagerException e = new HttpManagerException(9999, baseResponse.getMsg(), null);
                    handleError(e, callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * 主页Anchor列表
     *
     * @param queryType 1：默认，智能匹配规则 2：最新，最新注册用户 3: 最近登录（非用户） 4：钱包排行总榜 5：附近 6女神推荐
     */
    public static void getAnchorList(int queryType, int page, int rows,
                                     RequestManagerCallback<List<UserDetailsBean>> callback) {
        // Paging values are stringified, e.g. queryType 2, page 1, rows 20 are sent as "2", "1",
        // "20". The list from getData is passed on unchanged, empty or not.
        Map<String, String> map = getParams();
        map.put("queryType", queryType + "");
        map.put("page", page + "");
        map.put("rows", rows + "");
        getDataFromServer(getApiService().getAnchorList(generateRequestData(map)),
                new BaseObserver<List<UserDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UserDetailsBean>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                        }
                    }

                    @Override
                    public void onFailure(HttpManagerException e, boolean isNetworkError) {
                        // Unlike the login calls, transport failures here also go through
                        // handleError, so every failure path gets the 401 handling.
                        handleError(e, callback);
                    }
                });

    }

    /**
     * 获取通话记录
     *
     * @param rows 默认20，超过20条不展示
     */
    public static void getCallHistory(int page, int rows, int source, RequestManagerCallback<List<CallHistoryBean>> callback) {
        // page and rows are always sent, stringified.
        Map<String, String> map = getParams();
        map.put("page", page + "");
        map.put("rows", rows + "");
        // The value -1 means no source filter, and the key is left out. Any other value, 0
        // included, is sent, so source 0 becomes "source" = "0".
        if (source != -1) {
            map.put("source", source + "");
        }
        getDataFromServer(getApiService().getCallList(generateRequestData(map)), new BaseObserver<List<CallHistoryBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<CallHistoryBean>> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });

    }

    /**
     * 离开界面通知服务器
     *
     * @param roomName       房间号
     * @param callHungUpType 发起的通话类型： 1：用户挂, 2：主播挂
     */
    public static void leaveRoom(String roomName, int callHungUpType, RequestManagerCallback<CallEndBean> callback) {
        // The room name and the hang-up side are sent; callHungUpType 2 becomes "2". The
        // CallEndBean from getData is forwarded to the caller.
        Map<String, String> map = getParams();
        map.put("roomName", roomName);
        map.put("callHungUpType", callHungUpType + "");
        getDataFromServer(getApiService().leaveRoom(generateRequestData(map)), new BaseObserver<CallEndBean>() {
            @Override
            public void onSuccess(BaseResponse<CallEndBean> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 正式视频通话开始
     *
     * @param roomName 房间号
     * @param source   发起的入口 全部：0 Always：1用户精选推荐 第一个模块 Match:2第二个模块 Call：3第四个模块 Chat 4 ->余额不足，主播匹配结束页
     */
    public static void startCallDuration(String roomName, String source,
                                         RequestManagerCallback<String> callback) {
        // source is already a String and is put as given, without checks, next to the room name.
        Map<String, String> map = getParams();
        map.put("roomName", roomName);
        map.put("source", source);
        getDataFromServer(getApiService().startCallDuration(generateRequestData(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    // The String payload of the response, if any, is forwarded; the caller does
                    // not see the response code on success.
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 音频视频切换
     */
    public static void changeAudioToVideo(String roomName, RequestManagerCallback<String> callback) {
        // Only the room name is needed. Both a rejected response and a transport failure go
        // through handleError.
        Map<String, String> map = getParams();
        map.put("roomName", roomName);
        getDataFromServer(getApiService().changeAudioToVideo(generateRequestData(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 获取房间号
     *
     * @param toUserId 对方IMID
     * @param type     1：语音 2：视频
     */
    public static void getRoomName(String toUserId, String type, RequestManagerCallback<BaseResponse<Map<String, String>>> callback) {
        // Shorthand for a plain direct call: it delegates with callType 0 and the same callback.
        getRoomName(0, toUserId, type, callback);
    }

    /**
     * 获取房间号
     *
     * @param callType 0：直接呼叫（有可能是随机匹配过来的） 3：选中新用户直接看爱享功能
     */
    public static void getRoomName(int callType, String toUserId, String type, RequestManagerCallback<BaseResponse<Map<String, String>>> callback) {
        // callType is stringified, so 3 becomes "3"; toUserId and type are put as given.
        Map<String, String> map = getParams();
        map.put("callType", callType + "");
        map.put("toUserId", toUserId);
        map.put("type", type);

        getDataFromServer(getApiService().getRoomName(generateRequestData(map)), new BaseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, String>> baseResponse) {
                // Unlike most calls, the whole BaseResponse is forwarded without checking
                // isSuccess. The caller must read code and msg itself, and the map from getData
                // may be absent on a rejection.
                callback.onSuccess(baseResponse);
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                // Only transport failures reach handleError for this call; rejections arrive
                // through onSuccess.
                handleError(e, callback);
            }
        });
    }

    /**
     * 获取用户详细资料
     *
     * @param imUserMark 冗余字段，二维码ID
     * @param otherUserId 用id请求  两个参数二选一
     * @param queryType 1：请求给对方 2请求自己信息 默认1，如果是查看我的信息，默认传2
     */
    public static void getUserInfo(String imUserMark, String otherUserId, int queryType, RequestManagerCallback<UserDetailsBean> callback) {
        // imUserMark and otherUserId are each sent only when non-empty, so the caller can supply
        // either one. queryType is always sent, e.g. 2 becomes "2".
        Map<String, String> map = getParams();
        if (!TextUtils.isEmpty(imUserMark)) map.put("imUserMark", imUserMark);
        if (!TextUtils.isEmpty(otherUserId)) map.put("otherUserId", otherUserId);
        map.put("queryType", queryType + "");
        getDataFromServer(getApiService().getUserInfo(generateRequestData(map)), new BaseObserver<UserDetailsBean>() {
            @Override
            public void onSuccess(BaseResponse<UserDetailsBean> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 获取指定用户的story列表
     *
     * @param type 1:动态 2 为历史资料
     */
    public static void getStoryListOfPersonal(String toUserId, int type, int page, int rows,
                                              RequestManagerCallback<List<StoriesBean>> callback) {
        Map<String, String> map = getParams();
        // toUserId is optional and omitted when empty. type, page and rows are always sent as
        // strings.
        if (!TextUtils.isEmpty(toUserId)) map.put("toUserId", toUserId);
        map.put("type", type + "");
        map.put("page", page + "");
        map.put("rows", rows + "");
        getDataFromServer(getApiService().getStoryListOfPersonal(generateRequestData(map)),
                new BaseObserver<List<StoriesBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<StoriesBean>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                        }
                    }

                    @Override
                    public void onFailure(HttpManagerException e, boolean isNetworkError) {
                        handleError(e, callback);
                    }
                });
    }

    /**
     * 获取关注列表
     *
     * <p>
     * 返回关系（1喜欢，2被喜欢 3相互喜欢） ）
     */
    public static void getFollowList(int followType, int page, int rows,
                                     RequestManagerCallback<List<UserDetailsBean>> callback) {
        // followType selects which relation list the server returns; it is sent with page and
        // rows, all stringified.
        Map<String, String> map = getParams();
        map.put("followType", followType + "");
        map.put("page", page + "");
        map.put("rows", rows + "");
        getDataFromServer(getApiService().getFollowList(generateRequestData(map)),
                new BaseObserver<List<UserDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UserDetailsBean>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                        }
                    }

                    @Override
                    public void onFailure(HttpManagerException e, boolean isNetworkError) {
                        handleError(e, callback);
                    }
                });
    }

    /**
     * 收藏更新
     *
     * @param blackType 黑名单类型: 1一般 2高级8.跟随
     */
    public static void doFollow(long toUserId, int blackType, RequestManagerCallback<String> callback) {
        // The long user id is turned into text, so 42L becomes "42". blackType is sent the same
        // way.
        Map<String, String> map = getParams();
        map.put("toUserId", toUserId + "");
        map.put("blackType", blackType + "");
        getDataFromServer(getApiService().doFollow(generateRequestData(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 访客
     */
    public static void getVisitors(int page, int rows,
                                   RequestManagerCallback<List<UserDetailsBean>> callback) {
        // Only paging is sent. The visitor list from getData goes to the caller, and both failure
        // kinds use handleError.
        Map<String, String> map = getParams();
        map.put("page", page + "");
        map.put("rows", rows + "");
        getDataFromServer(getApiService().getVisitors(generateRequestData(map)),
                new BaseObserver<List<UserDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UserDetailsBean>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                        }
                    }

                    @Override
                    public void onFailure(HttpManagerException e, boolean isNetworkError) {
                        handleError(e, callback);
                    }
                });
    }

    /**
     * 喜欢我的
     */
    public static void getLikesList(int followType, int page, int rows,
                                    RequestManagerCallback<List<UserDetailsBean>> callback) {
        // Sends the same three keys as getFollowList but to a different endpoint. The HashMap does
        // not keep insertion order, so the order of the puts has no effect on the request.
        Map<String, String> map = getParams();
        map.put("page", page + "");
        map.put("rows", rows + "");
        map.put("followType", followType + "");
        getDataFromServer(getApiService().getLikesList(generateRequestData(map)),
                new BaseObserver<List<UserDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UserDetailsBean>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                        }
                    }

                    @Override
                    public void onFailure(HttpManagerException e, boolean isNetworkError) {
                        handleError(e, callback);
                    }
                });
    }

    /**
     * 请求点击了我的用户列表   主播专用
     */
    public static void getClickUserList(int page, int rows,
                                        RequestManagerCallback<List<UserDetailsBean>> callback) {
        // Plain paged request; page and rows are stringified, and the returned user list is passed
        // through.
        Map<String, String> map = getParams();
        map.put("page", page + "");
        map.put("rows", rows + "");
        getDataFromServer(getApiService().getClickUserList(generateRequestData(map)),
                new BaseObserver<List<UserDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UserDetailsBean>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                        }
                    }

                    @Override
                    public void onFailure(HttpManagerException e, boolean isNetworkError) {
                        handleError(e, callback);
                    }
                });
    }

    /**
     * 请求未读数量
     */
    public static void getLikesNum(RequestManagerCallback<Integer> callback) {
        // Passes a null map, so the request body carries only the headers. The Integer from
        // getData is forwarded and may be null on an odd response.
        getDataFromServer(getApiService().getLikesNum(generateRequestData(null)),
                new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                        }
                    }

                    @Override
                    public void onFailure(HttpManagerException e, boolean isNetworkError) {
                        handleError(e, callback);
                    }
                });
    }

    /**
     * 用户喜欢点赞
     *
     * @param likeUid 被点赞的用户
     * @param type    点赞 喜欢
     */
    public static void submitLikes(long likeUid, int type, RequestManagerCallback<String> callback) {
        // likeUid is a long here and is stringified, e.g. 7L becomes "7"; type becomes text the
        // same way.
        Map<String, String> map = getParams();
        map.put("likeUid", likeUid + "");
        map.put("type", type + "");
        getDataFromServer(getApiService().submitLikes(generateRequestData(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 钻石收入
     * rows 默认20
     */
    public static void getCoinsRecord(int page, int rows,
                                      RequestManagerCallback<List<CoinsRecordBean>> callback) {
        // page and rows are always sent; the caller supplies the row count, and nothing is filled
        // in for it here.
        Map<String, String> map = getParams();
        map.put("page", page + "");
        map.put("rows", rows + "");
        getDataFromServer(getApiService().getCoinsRecord(generateRequestData(map)),
                new BaseObserver<List<CoinsRecordBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<CoinsRecordBean>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                        }
                    }

                    @Override
                    public void onFailure(HttpManagerException e, boolean isNetworkError) {
                        handleError(e, callback);
                    }
                });
    }

    /**
     * Anchor 钱包page
     */
    public static void getAnchorWallet(RequestManagerCallback<AnchorWalletBean> callback) {
        // This ApiService method takes no argument, so no BaseRequestData and no HeaderUtil
        // headers are built by this method.
        getDataFromServer(getApiService().getAnchorWallet(), new BaseObserver<AnchorWalletBean>() {
            @Override
            public void onSuccess(BaseResponse<AnchorWalletBean> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }


    /**
     * 匹配用户
     *
     * @param matchType 匹配类型： 1:摇一摇  2：随机匹配
     */

    public static void matchUser(int matchType, RequestManagerCallback<MatchUserBean> callback) {
        // Only matchType is sent, e.g. 1 becomes "1". The matched user bean from getData goes to
        // the caller.
        Map<String, String> map = getParams();
        map.put("matchType", matchType + "");
        getDataFromServer(getApiService().matchUser(generateRequestData(map)), new BaseObserver<MatchUserBean>() {
            @Override
            public void onSuccess(BaseResponse<MatchUserBean> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 修改个人信息
     */
    public static void updateUserInfo(String avatar, String photos, String name, String age,
                                      String gender, List<String> languages, String profession,
                                      String intro, List<String> interests,
                                      RequestManagerCallback<String> callback) {
        // Partial update: each string field is sent only when non-empty, so the server sees only
        // the fields the caller changed. The Object map lets the two lists travel as lists rather
        // than strings.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(avatar)) map.put("avatar", avatar);
        if (!TextUtils.isEmpty(photos)) map.put("photos", photos);
        if (!TextUtils.isEmpty(name)) map.put("name", name);
        if (!TextUtils.isEmpty(age)) map.put("age", age);
        if (!TextUtils.isEmpty(gender)) map.put("gender", gender); // 1:male 2:female
        // Lists are checked only for null, not for emptiness, so an empty list is still sent as an
        // empty value.
        if (languages != null) map.put("languages", languages);
        if (!TextUtils.isEmpty(profession)) map.put("profession", profession);
        if (!TextUtils.isEmpty(intro)) map.put("intro", intro);
        if (interests != null) map.put("interests", interests);
        // Built directly rather than through generateRequestData because that helper accepts only
        // String values.
        BaseRequestData<Map<String, Object>> requestData = new BaseRequestData<>(map, HeaderUtil.getHeaders());
        getDataFromServer(getApiService().updateUserInfo(requestData), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    final HttpManagerException e = new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null);
                    handleError(e, callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });

    }

    /**
     * 送礼物的列表
     */
    public static void getGiftList(RequestManagerCallback<List<GiftDataBean>> callback) {
        // page and rows are fixed at "0" here; the caller has no paging control over the gift
        // list.
        Map<String, String> map = getParams();
        map.put("page", "0");
        map.put("rows", "0");
        getDataFromServer(getApiService().getGiftList(generateRequestData(map)), new BaseObserver<List<GiftDataBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<GiftDataBean>> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 请求公共数据
     */
    public static void getCommonData(RequestManagerCallback<CommonDataBean> callback) {
        // No parameters are needed, so the body holds only headers; the CommonDataBean from
        // getData is forwarded.
        getDataFromServer(getApiService().getCommonData(generateRequestData(null)), new BaseObserver<CommonDataBean>() {
            @Override
            public void onSuccess(BaseResponse<CommonDataBean> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 版本更新接口
     */
    public static void getAppVersionData(RequestManagerCallback<AppVersionData> callback) {
        // Same shape as getCommonData: a header-only body, and the version bean is returned
        // through the callback.
        getDataFromServer(getApiService().getAppVersionData(generateRequestData(null)), new BaseObserver<AppVersionData>() {
            @Override
            public void onSuccess(BaseResponse<AppVersionData> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 发布story
     */
    public static void submitStory(String title, String images,
                                   RequestManagerCallback<String> callback) {
        // title and images are both plain strings, so any list of images must already be joined by
        // the caller.
        Map<String, String> map = getParams();
        map.put("title", title);
        map.put("images", images);
        getDataFromServer(getApiService().submitStory(generateRequestData(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 主播story点赞
     *
     * @param storyId 提交story的返回的id
     * @param type    1 点赞 0 取消点赞
     */
    public static void doLikeStory(long storyId, int type, RequestManagerCallback<String> callback) {
        // The story id comes from a submitted story and is stringified; type is sent as text, e.g.
        // 1 becomes "1".
        Map<String, String> map = getParams();
        map.put("storyId", storyId + "");
        map.put("type", type + "");
        getDataFromServer(getApiService().doLikeStory(generateRequestData(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * Anchor修改状态
     */
    public static void changeAnchorOnlineState(int onlineState, RequestManagerCallback<String> callback) {
        // The new state is stringified, e.g. onlineState 0 becomes "0"; the server's String reply
        // is forwarded.
        Map<String, String> map = getParams();
        map.put("onlineState", onlineState + "");
        getDataFromServer(getApiService().changeAnchorOnlineState(generateRequestData(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }


    /**
     * Anchor 钱包提现
     */
    public static void submitWithdraw(String bankAccount, String dollar, int withdrawType, RequestManagerCallback<String> callback) {
        // The amount is sent as the caller's string, without parsing or range checks here;
        // withdrawType is stringified.
        Map<String, String> map = getParams();
        map.put("bankAccount", bankAccount);
        map.put("dollar", dollar);
        map.put("withdrawType", withdrawType+"");
        getDataFromServer(getApiService().submitWithdraw(generateRequestData(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 提现记录
     */
    public static void getWithdrawRecord(int page, int rows,
                                         RequestManagerCallback<List<WithdrawRecordBean>> callback) {
        // Paged history request; the list of records from getData is passed through unchanged.
        Map<String, String> map = getParams();
        map.put("page", page + "");
        map.put("rows", rows + "");
        getDataFromServer(getApiService().getWithdrawRecord(generateRequestData(map)),
                new BaseObserver<List<WithdrawRecordBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<WithdrawRecordBean>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                        }
                    }

                    @Override
                    public void onFailure(HttpManagerException e, boolean isNetworkError) {
                        handleError(e, callback);
                    }
                });
    }

    /**
     * Anchor首页数据 主播首页界面专用
     *
     * @param queryType 1：当天 2：本周 3：本月 4：总
     */
    public static void getAnchorData(int queryType, RequestManagerCallback<AnchorStatisticsBean> callback) {
        // A single stringified queryType picks the period, e.g. 3 becomes "3". The statistics bean
        // is returned.
        Map<String, String> map = getParams();
        map.put("queryType", queryType + "");
        getDataFromServer(getApiService().getAnchorData(generateRequestData(map)), new BaseObserver<AnchorStatisticsBean>() {
            @Override
            public void onSuccess(BaseResponse<AnchorStatisticsBean> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 获取举报理由列表
     */
    public static void getReportTypeList(RequestManagerCallback<List<ReportReasonBean>> callback) {
        // Like getGiftList, page and rows are fixed at "0", so the whole reason list is requested
        // in one call.
        Map<String, String> map = getParams();
        map.put("page", "0");
        map.put("rows", "0");
        getDataFromServer(getApiService().getReportTypeList(generateRequestData(map)), new BaseObserver<List<ReportReasonBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<ReportReasonBean>> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 提交举报结果
     */
    public static void submitReport(String reason, String toUserId, RequestManagerCallback<String> callback) {
        // reason and toUserId are sent as given. Rejections and transport failures both go through
        // handleError.
        Map<String, String> map = getParams();
        map.put("reason", reason);
        map.put("toUserId", toUserId);
        getDataFromServer(getApiService().submitReport(generateRequestData(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    final HttpManagerException e = new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null);
                    handleError(e, callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 请求点击了我的用户
     * 4. 进入主播界面，发送IMsdk消息同时，服务器也需要记录，服务器需要支持多次记录
     */
    public static void clickUser(String likeUid, RequestManagerCallback<String> callback) {
        // likeUid is a String here, unlike the long in submitLikes, and is sent without
        // conversion.
        Map<String, String> map = getParams();
        map.put("likeUid", likeUid);
        getDataFromServer(getApiService().clickUser(generateRequestData(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 拉黑用户
     *
     * @param blackType  黑名单类型: 1一般 2高级
     * @param fromUserId 来源用户id
     * @param toUserId   目标用户id
     */
    public static void submitBlack(String blackType, String fromUserId, String toUserId,
                                   RequestManagerCallback<String> callback){
        // All three values are strings supplied by the caller, including fromUserId; no
        // current-user id is filled in here.
        Map<String, String> map = getParams();
        map.put("blackType", blackType);
        map.put("fromUserId", fromUserId);
        map.put("toUserId", toUserId);
        getDataFromServer(getApiService().submitBlack(generateRequestData(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });

    }

    /**
     * 获取黑名单列表
     */
    public static void getBlackList(int page, int rows,
                                    RequestManagerCallback<List<BlockListBean>> callback) {
        // Plain paged request for blocked users; the BlockListBean list is passed through.
        Map<String, String> map = getParams();
        map.put("page", page + "");
        map.put("rows", rows + "");
        getDataFromServer(getApiService().getBlackList(generateRequestData(map)),
                new BaseObserver<List<BlockListBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<BlockListBean>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                        }
                    }

                    @Override
                    public void onFailure(HttpManagerException e, boolean isNetworkError) {
                        handleError(e, callback);
                    }
                });
    }

    /**
     * 主播视频列表
     *
     * @param queryType 1 滑动数据获取，2分页查询
     */
    public static void getVideoList(String queryType, String toUserId, int page, int rows,
                                    RequestManagerCallback<List<AnchorVideoBean>> callback){
        // queryType is already a string. toUserId is optional and dropped when empty, and page and
        // rows are stringified.
        Map<String, String> map = getParams();
        map.put("queryType", queryType);
        if (!TextUtils.isEmpty(toUserId)) map.put("toUserId", toUserId);
        map.put("page", page+"");
        map.put("rows", rows+"");
        getDataFromServer(getApiService().getVideoList(generateRequestData(map)), new BaseObserver<List<AnchorVideoBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<AnchorVideoBean>> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });

    }

    /**
     * 点赞视频
     */
    public static void likeVideo(String videoId, RequestManagerCallback<String> callback){
        // Only the video id is sent; the server's String reply goes to the caller on success.
        Map<String, String> map = getParams();
        map.put("videoId", videoId);
        getDataFromServer(getApiService().likeVideo(generateRequestData(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });

    }

    /**
     * 解锁主播视频
     */
    public static void unlockVideo(String anchorId, RequestManagerCallback<BaseResponse<Map<String, String>>> callback){
        // Sends the anchor id. The observer forwards the full BaseResponse without checking
        // isSuccess, so the caller reads the code to learn whether the unlock went through.
        Map<String, String> map = getParams();
        map.put("anchorId", anchorId);
        getDataFromServer(getApiService().unlockVideo(generateRequestData(map)), new BaseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, String>> baseResponse) {
                callback.onSuccess(baseResponse);
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                // Only transport failures reach handleError for this call; rejections arrive
                // through onSuccess.
                handleError(e, callback);
            }
        });

    }

    /**
     * 获取排行榜
     */
    public static void getRankingList(String userType, String dateType, int rows, int page,
                                      RequestManagerCallback<RankingBean> callback){
        // userType and dateType are put as given, while rows and page are stringified. A
        // RankingBean, not a list, is returned.
        Map<String, String> map = getParams();
        map.put("userType", userType);
        map.put("dateType", dateType);
        map.put("rows", rows+"");
        map.put("page", page+"");
        getDataFromServer(getApiService().getRankingList(generateRequestData(map)), new BaseObserver<RankingBean>() {
            @Override
            public void onSuccess(BaseResponse<RankingBean> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });

    }

    /**
     * 排行榜曝光按钮点击
     */
    public static void updateRankingState(int reqType, RequestManagerCallback<String> callback) {
        // reqType is stringified, e.g. 1 becomes "1"; the server's String reply is forwarded.
        Map<String, String> map = getParams();
        map.put("reqType", reqType+"");
        getDataFromServer(getApiService().updateRankingState(generateRequestData(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });

    }

    /**
     * 请求反馈类型列表
     */
    public static void getFeedBackTypeList(RequestManagerCallback<List<FeedBackTypeBean>> callback) {
        // Header-only request; the list of feedback types is returned as is.
        getDataFromServer(getApiService().getFeedBackTypeList(generateRequestData(null)), new BaseObserver<List<FeedBackTypeBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<FeedBackTypeBean>> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });

    }

    /**
     * 提交反馈
     */
    public static void submitFeedBack(String type, String reason, List<String> images, RequestManagerCallback<String> callback) {
        // An Object map is used because images is a list. type and reason are always put, while
        // images is left out only when null.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("reason", reason);
        if (images != null) map.put("images", images);
        // Built directly instead of through generateRequestData, which only takes String maps.
        BaseRequestData<Map<String, Object>> requestData = new BaseRequestData<>(map, HeaderUtil.getHeaders());
        getDataFromServer(getApiService().submitFeedBack(requestData), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });

    }

    /**
     * 请求指定主播礼物
     *
     * @param anchorUserId 主播用户id
     */
    public static void getAnchorGifts(String anchorUserId, RequestManagerCallback<List<GiftDataBean>> callback) {
        // qtype is fixed at "0" for this call; only the anchor id comes from the caller.
        Map<String, String> map = getParams();
        map.put("anchorUserId", anchorUserId);
        map.put("qtype", 0+"");
        getDataFromServer(getApiService().getAnchorGifts(generateRequestData(map)), new BaseObserver<List<GiftDataBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<GiftDataBean>> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });

    }

    /**
     * 送礼物请求
     *
     * @param giftId   礼物ID
     * @param giftNum  1个
     * @param toUserId 对方 imId
     * @param roomName 房间名称
     */
    public static void sendGift(String giftId, String giftNum, String toUserId, String roomName, RequestManagerCallback<BaseResponse<String>> callback) {
        // giftId, giftNum and toUserId are always sent, while roomName is added only when
        // non-empty, so the same call works inside and outside a room.
        Map<String, String> map = getParams();
        map.put("giftId", giftId);
        map.put("giftNum", giftNum);
        map.put("toUserId", toUserId);
        if (!TextUtils.isEmpty(roomName)) {
            map.put("roomName", roomName);
        }
        getDataFromServer(getApiService().sendGift(generateRequestData(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                // The full response is forwarded without checking isSuccess, so the caller
                // inspects code and msg.
                callback.onSuccess(baseResponse);
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 标签列表
     */
    public static void anchorTagList(int page, int rows, RequestManagerCallback<List<AnchorTagBean>> callback) {
        // Paged tag list; page and rows are stringified and the AnchorTagBean list is passed
        // through.
        Map<String, String> map = getParams();
        map.put("page", page+"");
        map.put("rows", rows+"");
        getDataFromServer(getApiService().anchorTagList(generateRequestData(map)), new BaseObserver<List<AnchorTagBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<AnchorTagBean>> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });

    }

    /**
     * 提交评论或者解锁主播视频
     *
     * @param callListId 客服记录id
     * @param tagId      标签id
     * @param type       2：treasure 3：unlock video
     */
    public static void review(String callListId, String tagId, int type, RequestManagerCallback<String> callback) {
        // callListId and type are always sent; tagId is optional and omitted when empty, e.g. for
        // a type that needs no tag.
        Map<String, String> map = getParams();
        map.put("callListId", callListId);
        if (!TextUtils.isEmpty(tagId)) {
            map.put("tagId", tagId);
        }
        map.put("type", type+"");
        getDataFromServer(getApiService().review(generateRequestData(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });

    }

    /**
     * 主播卡片列表
     * <p>
     * queryType 1：所有 2：全部男 3：全部女
     */
    public static void getAnchorCardList(int queryType, int page, int rows,
                                     RequestManagerCallback<List<UserDetailsBean>> callback) {
        // queryType, page and rows are stringified, e.g. 3, 1, 20 give "3", "1", "20".
        Map<String, String> map = getParams();
        map.put("queryType", queryType + "");
        map.put("page", page + "");
        map.put("rows", rows + "");
        getDataFromServer(getApiService().getAnchorCardList(generateRequestData(map)),
                new BaseObserver<List<UserDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UserDetailsBean>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                        }
                    }

                    @Override
                    public void onFailure(HttpManagerException e, boolean isNetworkError) {
                        handleError(e, callback);
                    }
                });
    }

    /**
     * 在线anchor列表
     */
    public static void getOnlineAnchorList(int page, int rows,
                                         RequestManagerCallback<List<UserDetailsBean>> callback) {
        // Only paging is sent; the online anchor list from getData goes to the caller.
        Map<String, String> map = getParams();
        map.put("page", page + "");
        map.put("rows", rows + "");
        getDataFromServer(getApiService().getOnlineAnchorList(generateRequestData(map)),
                new BaseObserver<List<UserDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UserDetailsBean>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                        }
                    }

                    @Override
                    public void onFailure(HttpManagerException e, boolean isNetworkError) {
                        handleError(e, callback);
                    }
                });
    }

    /**
     * 女回头推荐 用户邮箱注册 以及谷歌登录用
     *
     * @param tagType 标签类型 默认0 ，1谷歌登录列表
     */
    public static void getBackUsers(int tagType, RequestManagerCallback<List<UserDetailsBean>> callback) {
        // tagType is the only parameter, stringified, e.g. 0 becomes "0".
        Map<String, String> map = getParams();
        map.put("tagType", tagType+"");
        getDataFromServer(getApiService().getBackUsers(generateRequestData(map)),
                new BaseObserver<List<UserDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UserDetailsBean>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                        }
                    }

                    @Override
                    public void onFailure(HttpManagerException e, boolean isNetworkError) {
                        handleError(e, callback);
                    }
                });
    }

    /**
     * 配对列表
     */
    public static void getAnchorMatchedList(int page, int rows,
                                            RequestManagerCallback<List<UserDetailsBean>> callback) {
        Map<String, String> map = getParams();
        // page and rows are sent only when positive; zero or negative values leave the key out.
        // Example: page 0 and rows 20 send only "rows" = "20".
        if (page > 0) {
            map.put("page", page + "");
        }
        if (rows > 0) {
            map.put("rows", rows + "");
        }

        getDataFromServer(getApiService().getAnchorMatchedList(generateRequestData(map)),
                new BaseObserver<List<UserDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UserDetailsBean>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                        }
                    }

                    @Override
                    public void onFailure(HttpManagerException e, boolean isNetworkError) {
                        handleError(e, callback);
                    }
                });
    }

    /**
     * 解锁发消息
     */
    public static void unlockSendMessage(String anchorId, RequestManagerCallback<String> callback) {
        // Sends the anchor id; the String result goes to the caller on success, and every failure
        // goes through handleError.
        Map<String, String> map = getParams();
        map.put("anchorId", anchorId);
        getDataFromServer(getApiService().unlockSendMessage(generateRequestData(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });

    }

    /**
     * 去消息界面的弹窗通知服务器
     */
    public static void unlockFreeChance(String anchorId, RequestManagerCallback<UnlockFreeChanceTimeBean> callback) {
        // Same input as unlockSendMessage, but the reply is parsed into an
        // UnlockFreeChanceTimeBean.
        Map<String, String> map = getParams();
        map.put("anchorId", anchorId);
        getDataFromServer(getApiService().unlockFreeChance(generateRequestData(map)), new BaseObserver<UnlockFreeChanceTimeBean>() {
            @Override
            public void onSuccess(BaseResponse<UnlockFreeChanceTimeBean> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });

    }

    /**
     * 查询我的访客数
     */
    public static void getVisitorsNum(RequestManagerCallback<Integer> callback){
        // Passes an empty map rather than null, unlike getLikesNum; the Integer count is
        // forwarded.
        Map<String, String> map = getParams();
        getDataFromServer(getApiService().getVisitorsNum(generateRequestData(map)), new BaseObserver<Integer>() {
            @Override
            public void onSuccess(BaseResponse<Integer> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 钻石充值界面
     */
    public static void getChargePageInfo(RequestManagerCallback<CoinsStoreBean> callback) {
        // page and rows are fixed at "0" for the store page request.
        Map<String, String> map = getParams();
        map.put("page", 0 + "");
        map.put("rows", 0 + "");
        getDataFromServer(getApiService().getChargePageInfo(generateRequestData(map)), new BaseObserver<CoinsStoreBean>() {
            @Override
            public void onSuccess(BaseResponse<CoinsStoreBean> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    // A rejected response goes straight to the callback, so a 401 here is not
                    // acted on, while transport failures below still go through handleError.
                    callback.onFailure(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 钻石充值列表(iap)
     */
    public static void getChargePageInfoV3(RequestManagerCallback<CoinsStoreBean> callback) {
        // Same request shape and error routing as getChargePageInfo, sent to a separate endpoint.
        Map<String, String> map = getParams();
        map.put("page", 0 + "");
        map.put("rows", 0 + "");
        getDataFromServer(getApiService().getChargePageInfoV3(generateRequestData(map)), new BaseObserver<CoinsStoreBean>() {
            @Override
            public void onSuccess(BaseResponse<CoinsStoreBean> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    callback.onFailure(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 钻石充值验签
     *
     * @param chargeId     指定id
     * @param purchaseData 返回数据
     * @param signature    返回数据签名
     * @param token        服务器的token订阅=15，非订阅 = 14
     * @param isVip        是否是VIP， 0：否，1：是
     */
    public static void googlePaySign(String chargeId, String purchaseData, String signature, String token,
                                     String isVip, RequestManagerCallback<String> callback) {
        // chargeId, purchaseData and token are always put. signature is added only when non-empty.
        Map<String, String> map = getParams();
        map.put("chargeId", chargeId);
        map.put("purchaseData", purchaseData);
        if (!TextUtils.isEmpty(signature)) map.put("signature", signature);
        // isVip falls back to "0" when null or empty, so the key is always present. Example: isVip
        // null is sent as "0", and "1" is sent as "1".
        if (!TextUtils.isEmpty(isVip)) {
            map.put("isVip", isVip);
        } else {
            map.put("isVip", "0");
        }
        map.put("token", token);

        getDataFromServer(getApiService().googlePaySign(generateRequestData(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    handleError(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null), callback);
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 钻石充值验签，isVip 默认为 0
     */
    public static void googlePaySign(String chargeId, String purchaseData, String signature, String token,
                                     RequestManagerCallback<String> callback) {
        // Convenience overload that fixes isVip to "0" and delegates to the full version.
        googlePaySign(chargeId, purchaseData, signature, token, "0", callback);
    }

    /**
     * 更新 创建渠道和来源
     *
     * @param appsflyerId    AppFlyer 广告id
     * @param createType     创建渠道: 1:iOS 2:H5 3:Android
     * @param sourceType     二维码来源渠道id
     */
    public static void updateCreateType(String appsflyerId, String createType, String sourceType,
                                        RequestManagerCallback<String> callback){
        // appsflyerId and createType are always sent; sourceType is added only when non-empty. A
        // rejection skips handleError.
        Map<String, String> map = getParams();
        map.put("appsflyerId", appsflyerId);
        map.put("createType", createType);
        if (!TextUtils.isEmpty(sourceType)) {
            map.put("sourceType", sourceType);
        }
        getDataFromServer(getApiService().updateCreateType(generateRequestData(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    callback.onFailure(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });

    }

    /**
     * 用户信息
     */
    public static void getMJUserV2(RequestManagerCallback<UserDetailsBean> callback) {
        // Header-only request for the user's own details. Rejections go straight to the callback,
        // while transport failures use handleError.
        getDataFromServer(getApiService().getMJUserV2(generateRequestData(null)), new BaseObserver<UserDetailsBean>() {
            @Override
            public void onSuccess(BaseResponse<UserDetailsBean> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    callback.onFailure(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 开启惊喜
     *
     * @param id            免费一次，只能点一次
     * @param description   见枚举 :奖励 直接弹框展示归，获得 x 金币， 间隔 4 秒在展开拆红包入口
     */
    public static void randomSurprise(String id, String description, RequestManagerCallback<BaseResponse<LotteryAwardBean>> callback) {
        // Sends id and description as given. The whole BaseResponse is forwarded without checking
        // isSuccess, so the caller reads the code and the award bean itself.
        Map<String, String> map = getParams();
        map.put("id", id);
        map.put("description", description);
        getDataFromServer(getApiService().randomSurprise(generateRequestData(map)), new BaseObserver<LotteryAwardBean>() {
            @Override
            public void onSuccess(BaseResponse<LotteryAwardBean> baseResponse) {
                callback.onSuccess(baseResponse);
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 确认惊喜中奖状态
     */
    public static void confirmSurprise(String id, String description,
                                       RequestManagerCallback<LotteryAwardBean> callback) {
        // Same parameters as randomSurprise, but only a successful response yields data, and
        // rejections go straight to the callback.
        Map<String, String> map = getParams();
        map.put("id", id);
        map.put("description", description);
        getDataFromServer(getApiService().confirmSurprise(generateRequestData(map)), new BaseObserver<LotteryAwardBean>() {
            @Override
            public void onSuccess(BaseResponse<LotteryAwardBean> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    callback.onFailure(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 查询剩余中奖次数和机会
     */
    public static void getLeftTimes(String id, String description,
                                    RequestManagerCallback<LotteryLeftTimesBean> callback) {
        // Sends the same id/description pair; the remaining-times bean is forwarded on success.
        Map<String, String> map = getParams();
        map.put("id", id);
        map.put("description", description);
        getDataFromServer(getApiService().getLeftTimes(generateRequestData(map)), new BaseObserver<LotteryLeftTimesBean>() {
            @Override
            public void onSuccess(BaseResponse<LotteryLeftTimesBean> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    callback.onFailure(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 检查设备更新安装逻辑
     */
    public static void checkDevice(RequestManagerCallback<String> callback) {
        // Header-only request. A rejection is reported directly, without the 401 handling.
        getDataFromServer(getApiService().checkDevice(generateRequestData(null)), new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (baseResponse.isSuccess()) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    callback.onFailure(new HttpManagerException(baseResponse.getCode(), baseResponse.getMsg(), null));
                }
            }

            @Override
            public void onFailure(HttpManagerException e, boolean isNetworkError) {
                handleError(e, callback);
            }
        });
    }

    /**
     * 文本翻译
     */
    public static void translate(String content, final String toTranslateLang,
                                 RequestManagerCallback<TranslateResponse.TransResultBean> callback){
        // This call does not go through getDataFromServer, so it repeats the network check here
        // and reports code -1 through the single-argument onFailure.
        if (!NetWorkUtils.isNetworkEnable(SweetApplication.getApp())) {
            callback.onFailure(new HttpManagerException(-1, "The network connection is not available", null));
            return;
        }

        // The app id and salt are sent both as query values and inside the signature, so the same
        // strings must be used in both places.
        String appid = "YOUR_TRANSLATE_APP_ID";
        String salt = "1435660266";
        String key = "YOUR_TRANSLATE_SECRET_KEY"; //百度翻译密钥
        String to = toTranslateLang;
        String from = "auto";
        // The signature is the MD5 of appid, content, salt and key joined in that exact order;
        // changing the order or any part breaks the signature check. Example: for content "hi" the
        // hashed string is appid + "hi" + salt + key.
        String sign = MD5Utils.getMD5String(appid + content + salt + key);

        // A separate service is created with its own base address for each call and is not cached
        // in sApiService. It uses the same io/main scheduler pair as getDataFromServer.
        HttpManager.getInstance().getService("http://api.fanyi.baidu.com/", null, ApiTranslate.class)
                .translate(content, from, to, appid, salt, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TranslateResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TranslateResponse translateResponse) {
                        // errorCode 0 counts as success, and the first translation result is
                        // returned.
                        if (translateResponse.errorCode == 0) {
                            callback.onSuccess(translateResponse.transResult.get(0));
                        } else {
                            // On a non-zero errorCode, the code itself is used both as the
                            // exception code and, as text, as its message.
                            callback.onFailure(new HttpManagerException(translateResponse.errorCode, translateResponse.errorCode + "", null));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors become code -1 with the throwable kept as
                        // the cause. They never pass through handleError, so no 401 handling
                        // applies.
                        callback.onFailure(new HttpManagerException(-1, e.getMessage(), e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Result contract for callers of this class. On the BaseObserver paths above, both methods are
     * invoked on the main thread, except for the no-network failure, which runs on the caller's
     * thread.
     */
    public interface RequestManagerCallback<T> {
        void onSuccess(T t);
        /**
         * Unlike BaseObserver, there is no network flag; a missing connection shows up as code -1.
         */
        void onFailure(HttpManagerException e);
    }
}
