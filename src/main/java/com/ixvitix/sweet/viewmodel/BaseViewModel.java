/*
 * Shared base for the app's view models. It owns the loading and toast LiveData channels, plus
 * result channels for requests used across screens: user profiles, room names, gifts, follows,
 * reports, blocking, app configuration, recharge prices and Google payment checks. Each request
 * method passes an anonymous RequestManager callback to the network layer. On success the result
 * is written into one LiveData; on failure the exception message always goes to the toast channel,
 * and in most cases loading is also cleared. No method here calls showLoading, so screens switch
 * loading on before a request, and the callbacks switch it off.
 */
package com.ixvitix.sweet.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixvitix.sweet.bean.AppVersionData;
import com.ixvitix.sweet.bean.CallEndBean;
import com.ixvitix.sweet.bean.CoinsStoreBean;
import com.ixvitix.sweet.bean.CommonDataBean;
import com.ixvitix.sweet.bean.GiftDataBean;
import com.ixvitix.sweet.bean.ReportReasonBean;
import com.ixvitix.sweet.bean.SendGiftBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.net.RequestManager;
import com.google.gson.Gson;
import com.nornetor.lib_mmkv.manager.MMKVManager;
import com.nornetor.lib_network.exception.HttpManagerException;
import com.nornetor.lib_network.response.BaseResponse;

import java.util.List;
import java.util.Map;

/**
 * Keeps no request state beyond its LiveData fields; each request method fires one call and
 * reports back through one channel.
 */
public class BaseViewModel extends ViewModel {
    /**
     * Holds true after showLoading and false after dismissLoading. Many failure callbacks write
     * false even when loading was never shown.
     */
    private MutableLiveData<Boolean> mLoadingLiveData = new MutableLiveData<>();  //loading 框
    /**
     * Carries messages for the screen to display; every failure callback below writes the
     * exception message here through showToast.
     */
    private MutableLiveData<String> mToastLiveData = new MutableLiveData<>();
    private MutableLiveData<UserDetailsBean> mUserLiveData = new MutableLiveData<>();
    /**
     * Shared by getRoomName and getVoiceRoomName, so an observer cannot tell from the value which
     * request produced it; both write null on failure.
     */
    private MutableLiveData<BaseResponse<Map<String, String>>> mRoomNameLiveData = new MutableLiveData<>();
    private MutableLiveData<List<GiftDataBean>> mGiftLiveData = new MutableLiveData<>();
    /**
     * Receives true after a successful state change and false after a failed one.
     */
    private MutableLiveData<Boolean> mChangeAnchorState = new MutableLiveData<>();
    private MutableLiveData<Boolean> mDoFollowLiveData = new MutableLiveData<>();
    private MutableLiveData<List<ReportReasonBean>> mReportReasonLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mSubmitReportLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mSubmitBlackLiveData = new MutableLiveData<>();
    /**
     * Receives the raw string the server returns for a recorded click.
     */
    private MutableLiveData<String> mClickUserLiveData = new MutableLiveData<>();
    /**
     * Receives null on failure as well as data on success.
     */
    private MutableLiveData<CommonDataBean> mCommonDataLiveData = new MutableLiveData<>();
    private MutableLiveData<SendGiftBean> mSendGiftLiveData = new MutableLiveData<>();
    private MutableLiveData<AppVersionData> mAppVersionLiveData = new MutableLiveData<>();
    /**
     * Filled by getChargePageInfo. The V3 request writes the separate channel below, so the two
     * price lists never overwrite each other.
     */
    private MutableLiveData<CoinsStoreBean> mRechargeLiveData = new MutableLiveData<>();
    private MutableLiveData<CoinsStoreBean> mRechargeLiveDataV3 = new MutableLiveData<>();
    /**
     * Receives the server's reply string after a payment check succeeds.
     */
    private MutableLiveData<String> mGooglePayLiveData = new MutableLiveData<>();
    /**
     * Written by getOnlineAnchorList only on success.
     */
    private MutableLiveData<List<UserDetailsBean>> mOnlineAnchorLivedata = new MutableLiveData<>();
    //房间挂断结果
    private MutableLiveData<CallEndBean> mLeaveRoomLiveData = new MutableLiveData<>();
    //获取麦圈用户个人信息
    private MutableLiveData<UserDetailsBean> mMJUserLiveData = new MutableLiveData<>();

    public MutableLiveData<CallEndBean> getLeaveRoomLiveData() {
        return mLeaveRoomLiveData;
    }

    public MutableLiveData<CoinsStoreBean> getRechargeLiveData() {
        return mRechargeLiveData;
    }

    public MutableLiveData<CoinsStoreBean> getRechargeLiveDataV3() {
        return mRechargeLiveDataV3;
    }

    public MutableLiveData<String> getGooglePayLiveData() {
        return mGooglePayLiveData;
    }

    public MutableLiveData<String> getClickUserLiveData() {
        return mClickUserLiveData;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return mLoadingLiveData;
    }

    public MutableLiveData<String> getToastLiveData() {
        return mToastLiveData;
    }

    public MutableLiveData<BaseResponse<Map<String, String>>> getRoomNameLiveData() {
        return mRoomNameLiveData;
    }

    public MutableLiveData<UserDetailsBean> getUserLiveData() {
        return mUserLiveData;
    }

    public MutableLiveData<List<GiftDataBean>> getGiftLiveData() {
        return mGiftLiveData;
    }

    public MutableLiveData<Boolean> getDoFollowLiveData() {
        return mDoFollowLiveData;
    }

    public MutableLiveData<Boolean> getChangeAnchorState() {
        return mChangeAnchorState;
    }

    public MutableLiveData<String> getSubmitReportLiveData() {
        return mSubmitReportLiveData;
    }

    public MutableLiveData<String> getSubmitBlackLiveData() {
        return mSubmitBlackLiveData;
    }

    public MutableLiveData<CommonDataBean> getCommonDataLiveData() {
        return mCommonDataLiveData;
    }

    public MutableLiveData<List<ReportReasonBean>> getReportReasonLiveData() {
        return mReportReasonLiveData;
    }

    public MutableLiveData<SendGiftBean> getSendGiftLiveData() {
        return mSendGiftLiveData;
    }

    public MutableLiveData<AppVersionData> getAppVersionLiveData() {
        return mAppVersionLiveData;
    }

    public MutableLiveData<List<UserDetailsBean>> getOnlineAnchorLivedata() {
        return mOnlineAnchorLivedata;
    }

    public MutableLiveData<UserDetailsBean> getMJUserLiveData() {
        return mMJUserLiveData;
    }

    /**
     * LiveData keeps only the latest value, so a message that no observer has seen yet is replaced
     * by the next one.
     */
    protected void showToast(String msg) {
        mToastLiveData.setValue(msg);
    }

    //开始加载
    public void showLoading() {
        mLoadingLiveData.setValue(true);
    }

    //结束加载
    public void dismissLoading() {
        // Observers receive false again even when loading is already off.
        mLoadingLiveData.setValue(false);
    }

    /**
     * 获取用户信息，method 为 0 时保存到本地
     *
     * @param method
     */
    public void getUserInfo(String userId, String token, int method) {
        // method is sent to the server and also decides whether the result is stored locally
        // below.
        RequestManager.getUserInfo(userId, token, method, new RequestManager.RequestManagerCallback<UserDetailsBean>() {
            @Override
            public void onSuccess(UserDetailsBean userDetailsBean) {
                // With method 0 the profile is saved through UserManager before observers are
                // notified; any other value only publishes it. Success does not clear loading.
                if (method == 0) {
                    UserManager.saveUser(userDetailsBean);
                }
                mUserLiveData.setValue(userDetailsBean);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                // The profile channel receives nothing on failure, whereas getRoomName posts null.
                showToast(exception.getMessage());
            }
        });
    }

    /**
     * 获取房间信息
     *
     * @param userId
     * @param token
     */
    public void getRoomName(String userId, String token) {
        RequestManager.getRoomName(userId, token, new RequestManager.RequestManagerCallback<BaseResponse<Map<String, String>>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, String>> roomNameBean) {
                mRoomNameLiveData.setValue(roomNameBean);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                showToast(exception.getMessage());
                // Null is posted after the toast so that observers waiting on this channel also
                // get a result when the request fails.
                mRoomNameLiveData.setValue(null);
            }
        });
    }

    /**
     * 结束视频房间
     *
     * @param userId
     * @param source
     */
    public void leaveRoom(String userId, int source) {
        // userId and source are passed to the server unchanged.
        RequestManager.leaveRoom(userId, source, new RequestManager.RequestManagerCallback<CallEndBean>() {
            @Override
            public void onSuccess(CallEndBean roomNameBean) {
                mLeaveRoomLiveData.setValue(roomNameBean);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                // Unlike most failure paths here, loading is not cleared. Null marks the failed
                // hang-up for observers.
                showToast(exception.getMessage());
                mLeaveRoomLiveData.setValue(null);
            }
        });
    }

    /**
     * 获取语音房间信息
     *
     * @param userId
     * @param token
     */
    public void getVoiceRoomName(String userId, String token) {
        // Uses the RequestManager.getRoomName overload with an extra leading argument of 1.
        // Results and failures are handled exactly as in getRoomName and go to the same LiveData.
        RequestManager.getRoomName(1, userId, token, new RequestManager.RequestManagerCallback<BaseResponse<Map<String, String>>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, String>> roomNameBean) {
                mRoomNameLiveData.setValue(roomNameBean);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                showToast(exception.getMessage());
                mRoomNameLiveData.setValue(null);
            }
        });
    }

    public void getGiftList() {
        RequestManager.getGiftList(new RequestManager.RequestManagerCallback<List<GiftDataBean>>() {
            @Override
            public void onSuccess(List<GiftDataBean> list) {
                // Success neither clears loading nor caches the list; observers get it exactly as
                // returned.
                mGiftLiveData.setValue(list);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                showToast(exception.getMessage());
            }
        });
    }

    public void doFollow(long userId, int follow) {
        RequestManager.doFollow(userId, follow, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String str) {
                // Posts true whatever the follow value was, so observers learn only that the call
                // succeeded, not whether it followed or unfollowed.
                mDoFollowLiveData.setValue(true);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                showToast(exception.getMessage());
            }
        });
    }

    public void changeAnchorOnlineState(int callState) {
        RequestManager.changeAnchorOnlineState(callState, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String str) {
                // Success and failure share this channel as true and false, so one observer covers
                // both outcomes.
                mChangeAnchorState.setValue(true);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                mChangeAnchorState.setValue(false);
                showToast(exception.getMessage());
            }
        });
    }

    /**
     * 获取举报列表，并缓存到本地
     */
    public void getReportTypeList() {
        RequestManager.getReportTypeList(new RequestManager.RequestManagerCallback<List<ReportReasonBean>>() {
            @Override
            public void onSuccess(List<ReportReasonBean> list) {
                dismissLoading();
                // Stores the list as Gson JSON under the key report_type_list before publishing
                // it, so a later reader can restore it from MMKV without a new request.
                MMKVManager.getInstance().putString("report_type_list", new Gson().toJson(list));
                mReportReasonLiveData.setValue(list);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                showToast(exception.getMessage());
            }
        });
    }

    /**
     * 用户举报
     *
     * @param userId
     * @param data
     */
    public void sumbmitReport(String userId, String data) {
        // userId and data are sent as given; this method does not read data.
        RequestManager.submitReport(userId, data, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String str) {
                dismissLoading();
                // Publishes the fixed text Success. submitBlack publishes lowercase success, so
                // observers comparing the text must match each spelling.
                mSubmitReportLiveData.setValue("Success");
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                showToast(exception.getMessage());
            }
        });
    }

    /**
     * 拉黑用户
     */
    public void submitBlack(String userId, String blackType, String source) {
        // All three arguments are passed through unchanged.
        RequestManager.submitBlack(userId, blackType, source, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String str) {
                dismissLoading();
                mSubmitBlackLiveData.setValue("success");
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                showToast(exception.getMessage());
            }
        });
    }

    /**
     * 记录点击的用户
     *
     * @param targetId
     */
    public void clickUser(String targetId) {
        RequestManager.clickUser(targetId, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String str) {
                // Forwards the server's string without inspecting it.
                mClickUserLiveData.setValue(str);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                showToast(exception.getMessage());
            }
        });
    }

    /**
     * 获取公共配置信息
     */
    public void getCommonData() {
        // Clears loading in both outcomes before publishing.
        RequestManager.getCommonData(new RequestManager.RequestManagerCallback<CommonDataBean>() {
            @Override
            public void onSuccess(CommonDataBean data) {
                dismissLoading();
                mCommonDataLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                // Null lets observers of the configuration react when the request fails too.
                mCommonDataLiveData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }

    /**
     * 礼物发送
     *
     * @param giftData
     * @param roomId
     * @param targetName
     */
    public void sendGift(GiftDataBean giftData, String roomId, String targetName) {
        // The gift id is turned into text by concatenating it with an empty string, and the fixed
        // value "1" is sent as the second argument with every gift.
        RequestManager.sendGift("" + giftData.id, "1", roomId, targetName, new RequestManager.RequestManagerCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                dismissLoading();
                // Each callback holds its own giftData, so the observer learns which gift each
                // reply belongs to, even when sends overlap.
                SendGiftBean sendData = new SendGiftBean();
                sendData.giftData = giftData;
                sendData.response = data;
                mSendGiftLiveData.setValue(sendData);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                showToast(exception.getMessage());
            }
        });
    }

    /**
     * 获取APP的最新版本
     */
    public void getAppVersionData() {
        RequestManager.getAppVersionData(new RequestManager.RequestManagerCallback<AppVersionData>() {
            @Override
            public void onSuccess(AppVersionData data) {
                dismissLoading();
                mAppVersionLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                // Posting null means a version observer always receives an outcome, not only when
                // the request succeeds.
                mAppVersionLiveData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }

    /**
     * 获取支付的价格列表
     */
    public void getChargePageInfo() {
        // Results go to mRechargeLiveData; the message-only failure leaves the last price list in
        // place.
        RequestManager.getChargePageInfo(new RequestManager.RequestManagerCallback<CoinsStoreBean>() {
            @Override
            public void onSuccess(CoinsStoreBean data) {
                dismissLoading();
                mRechargeLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                showToast(exception.getMessage());
            }
        });
    }

    /**
     * 获取支付的价格列表 V3
     */
    public void getChargePageInfoV3() {
        // Same flow as getChargePageInfo, but results go to mRechargeLiveDataV3.
        RequestManager.getChargePageInfoV3(new RequestManager.RequestManagerCallback<CoinsStoreBean>() {
            @Override
            public void onSuccess(CoinsStoreBean data) {
                dismissLoading();
                mRechargeLiveDataV3.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                showToast(exception.getMessage());
            }
        });
    }

    /**
     * Google 支付校验，使用默认类型 "0"
     *
     * @param productId
     * @param tokenId
     * @param sign
     * @param orderId
     */
    public void googlePaySign(String productId, String tokenId, String sign, String orderId) {
        googlePaySign(productId, tokenId, sign, orderId, "0");
    }

    /**
     * Google 支付校验
     *
     * @param coinType
     */
    public void googlePaySign(String productId, String tokenId, String sign, String orderId, String coinType) {
        // coinType is passed through untouched. The server's reply string is published on success
        // without being inspected.
        RequestManager.googlePaySign(productId, tokenId, sign, orderId, coinType,
                new RequestManager.RequestManagerCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        dismissLoading();
                        mGooglePayLiveData.setValue(data);
                    }

                    @Override
                    public void onFailure(HttpManagerException exception) {
                        dismissLoading();
                        showToast(exception.getMessage());
                    }
                });
    }

    /**
     * 获取在线主播列表
     */
    public void getOnlineAnchorList(int page, int row) {
        // page and row come from the caller; unlike the list view models, no page counter is kept
        // here.
        RequestManager.getOnlineAnchorList(page, row, new RequestManager.RequestManagerCallback<List<UserDetailsBean>>() {
            @Override
            public void onSuccess(List<UserDetailsBean> list) {
                mOnlineAnchorLivedata.setValue(list);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                // Failure neither clears loading nor posts to the list channel, so observers keep
                // the previous list.
                showToast(exception.getMessage());
            }
        });
    }

    /**
     * 获取麦圈个人信息
     */
    public void getMJUserV2() {
        // Sends no arguments from this method. Success publishes the profile without clearing
        // loading.
        RequestManager.getMJUserV2(new RequestManager.RequestManagerCallback<UserDetailsBean>() {
            @Override
            public void onSuccess(UserDetailsBean data) {
                mMJUserLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                showToast(exception.getMessage());
            }
        });
    }

}
