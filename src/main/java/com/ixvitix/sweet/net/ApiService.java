/*
 * Declares the app's server endpoints as a Retrofit interface: each method maps to one HTTP POST
 * path, and Retrofit builds the implementation from the annotations. Nearly every call sends a
 * BaseRequestData wrapping a String or Object map as the request body. Each gets back a
 * BaseResponse of a typed payload inside an RxJava Observable. The two upload methods send
 * multipart parts instead, and getAnchorWallet sends no request payload at all. Paths are
 * relative, except googlePaySign and updateCreateType, which begin with a slash. Retrofit resolves
 * those two from the host root, so any path segment in the base URL would be dropped for them
 * only.
 */
package com.ixvitix.sweet.net;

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
import com.nornetor.lib_network.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Calling a method only builds an Observable; the HTTP request is made when it is subscribed to.
 * Each subscription issues its own request, so subscribing twice to the result of sendGift or
 * submitWithdraw sends that call twice. Network failures and non-success HTTP statuses reach the
 * subscriber's error path, while a successful reply arrives as a single decoded BaseResponse item.
 * The generic payload type in each signature, such as List<UserDetailsBean> or Map<String,
 * String>, is what the response JSON is decoded into. Changing a return type therefore changes how
 * that endpoint's reply is parsed.
 */
public interface ApiService {

    /**
     * 邮箱密码登录接口
     *
     * @param args 参数信息
     */
    @POST("users/emailLogin")
    Observable<BaseResponse<User>> emailLogin(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 游客登录
     */
    @POST("users/login")
    Observable<BaseResponse<User>> visitorLogin(@Body BaseRequestData<Map<String, String>> args);

    /**
     * Takes the same string-map request body as the two login calls above. Its payload, however,
     * is typed as a plain String rather than a User.
     */
    @POST("users/refreshToken")
    Observable<BaseResponse<String>> refreshToken(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 发送验证码邮箱
     */
    @POST("users/sendVerificationCode")
    Observable<BaseResponse<String>> sendVerifyCode(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 核对邮箱验证码
     */
    @POST("users/verifyCode")
    Observable<BaseResponse<String>> verifyCode(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 邮箱注册接口
     */
    @POST("users/emailRegister")
    Observable<BaseResponse<String>> emailRegister(@Body BaseRequestData<Map<String, Object>> args);

    /**
     * 核对邮箱可用
     */
    @POST("users/verifyEmail")
    Observable<BaseResponse<String>> verifyEmail(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 忘记密码
     */
    @POST("users/forgetPassword")
    Observable<BaseResponse<String>> forgetPassword(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取feedback的下拉类型
     */
    @POST("commons/feedBackType/getFeedBackTypeList")
    Observable<BaseResponse<List<FeedBackTypeBean>>> getFeedBackTypeList(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取公共数据
     */
    @POST("commons/common/getCommonDataV2")
    Observable<BaseResponse<CommonDataBean>> getCommonData(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 提交反馈
     */
    @POST("commons/feedBackType/submitFeedBack")
    Observable<BaseResponse<String>> submitFeedBack(@Body BaseRequestData<Map<String, Object>> args);


    /**
     * 获取举报类型
     */
    @POST("commons/reportType/getReportTypeList")
    Observable<BaseResponse<List<ReportReasonBean>>> getReportTypeList(@Body BaseRequestData<Map<String, String>> args);


    /**
     * 用户登出
     */
    @POST("users/logout")
    Observable<BaseResponse<String>> logout(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 匹配用户
     */
    @POST("users/matchUser")
    Observable<BaseResponse<MatchUserBean>> matchUser(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 举报
     */
    @POST("users/report/submitReport")
    Observable<BaseResponse<String>> submitReport(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 喜欢
     */
    @POST("users/likes/submitLikes")
    Observable<BaseResponse<String>> submitLikes(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取用户信息
     */
    @POST("users/user/getUserInfo")
    Observable<BaseResponse<UserDetailsBean>> getUserInfo(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 修改用户信息
     */
    @POST("users/user/updateUserInfo")
    Observable<BaseResponse<String>> updateUserInfo(@Body BaseRequestData<Map<String, Object>> args);

    /**
     * 拉黑用户
     */
    @POST("users/blackList/submitBlack")
    Observable<BaseResponse<String>> submitBlack(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取点击用户列表
     */
    @POST("users/user/getClickUserList")
    Observable<BaseResponse<List<UserDetailsBean>>> getClickUserList(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取黑名单列表
     */
    @POST("users/blackList/getBlackList")
    Observable<BaseResponse<List<BlockListBean>>> getBlackList(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取访问用户列表
     */
    @POST("users/user/getVisitors")
    Observable<BaseResponse<List<UserDetailsBean>>> getVisitors(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 更新follow
     */
    @POST("users/follow/doFollow")
    Observable<BaseResponse<String>> doFollow(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取关注列表
     */
    @POST("users/follow/getFollowList")
    Observable<BaseResponse<List<UserDetailsBean>>> getFollowList(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取visitors
     */
    @POST("users/user/getVisitorsNum")
    Observable<BaseResponse<Integer>> getVisitorsNum(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取likes
     */
    @POST("users/likes/getLikesNum")
    Observable<BaseResponse<Integer>> getLikesNum(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取喜欢的用户
     */
    @POST("users/likes/getLikesList")
    Observable<BaseResponse<List<UserDetailsBean>>> getLikesList(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 更新上报型号和系统版本
     */
    @POST("users/checkDevice")
    Observable<BaseResponse<String>> checkDevice(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取通话列表
     */
    @POST("users/call/callList")
    Observable<BaseResponse<List<CallHistoryBean>>> getCallList(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取通话接口
     */
    @POST("users/call/getRoomName")
    Observable<BaseResponse<Map<String, String>>> getRoomName(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取MJ用户信息
     */
    @POST("users/user/getMjUserV2")
    Observable<BaseResponse<UserDetailsBean>> getMJUserV2(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 开启视频通话连线
     */
    @POST("users/call/start")
    Observable<BaseResponse<String>> startCallDuration(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 离开通话页面
     */
    @POST("users/call/leaveRoom")
    Observable<BaseResponse<CallEndBean>> leaveRoom(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 评价连线结果
     */
    @POST("users/call/review")
    Observable<BaseResponse<String>> review(@Body BaseRequestData<Map<String, String>> args);


    /**
     * 语音切换为视频
     */
    @POST("users/call/changeAudioToVideo")
    Observable<BaseResponse<String>> changeAudioToVideo(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取故事列表
     */
    @POST("users/story/getStoryListOfPersonal")
    Observable<BaseResponse<List<StoriesBean>>> getStoryListOfPersonal(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 点赞故事
     */
    @POST("users/story/doLikeStory")
    Observable<BaseResponse<String>> doLikeStory(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 解锁视频
     */
    @POST("users/user/unlockVideo")
    Observable<BaseResponse<String>> unlockVideo(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 提交故事
     */
    @POST("users/story/submitStory")
    Observable<BaseResponse<String>> submitStory(@Body BaseRequestData<Map<String, String>> args);


    /**
     * 用户上传文件
     */
    @Multipart
    @POST("commons/common/fileUpload")
    Observable<BaseResponse<UploadFileBean>> uploadSingleFile(@Part MultipartBody.Part file);

    /**
     * 多文件上传
     */
    @Multipart
    @POST("commons/common/multiUpload")
    Observable<BaseResponse<List<UploadFileBean>>> uploadMultiFile(@Part List<MultipartBody.Part> files);


    /**
     * 谷歌支付
     */
    @POST("/users/pay/googlePay")
    Observable<BaseResponse<String>> googlePaySign(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取好友推荐列表
     */
    @POST("users/anchor/getAnchorList")
    Observable<BaseResponse<List<UserDetailsBean>>> getAnchorList(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取在线列表
     */
    @POST("users/anchor/getOnlineAnchorList")
    Observable<BaseResponse<List<UserDetailsBean>>> getOnlineAnchorList(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取匹配列表
     */
    @POST("users/anchor/getAnchorMatchedList")
    Observable<BaseResponse<List<UserDetailsBean>>> getAnchorMatchedList(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 点赞视频
     */
    @POST("users/anchorVideo/likeVideo")
    Observable<BaseResponse<String>> likeVideo(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取视频列表
     */
    @POST("users/anchorVideo/getVideoList")
    Observable<BaseResponse<List<AnchorVideoBean>>> getVideoList(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 提交提现信息
     */
    @POST("users/withdraw/submitWithdraw")
    Observable<BaseResponse<String>> submitWithdraw(@Body BaseRequestData<Map<String, String>> args);


    /**
     * 会播获取礼物列表
     */
    @POST("users/anchor/getAnchorGifts")
    Observable<BaseResponse<List<GiftDataBean>>> getAnchorGifts(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 用户端获取礼物列表
     */
    @POST("commons/gift/getGiftList")
    Observable<BaseResponse<List<GiftDataBean>>> getGiftList(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 会播获取个人数据
     */
    @POST("users/anchor/getAnchorData")
    Observable<BaseResponse<AnchorStatisticsBean>> getAnchorData(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 会播获取顾客
     */
    @POST("users/backUser/getBackUsers")
    Observable<BaseResponse<List<UserDetailsBean>>> getBackUsers(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 会播提交排行榜开关
     */
    @POST("users/anchor/updateRankingState")
    Observable<BaseResponse<String>> updateRankingState(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 会播获取流水记录
     */
    @POST("users/wallet/getCoinsRecord")
    Observable<BaseResponse<List<CoinsRecordBean>>> getCoinsRecord(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 会播获取提现记录
     */
    @POST("users/withdraw/getWithdrawRecord")
    Observable<BaseResponse<List<WithdrawRecordBean>>> getWithdrawRecord(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 会播获取排行榜
     */
    @POST("users/anchor/getRankingList")
    Observable<BaseResponse<RankingBean>> getRankingList(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 会播获取标签
     */
    @POST("users/anchor/anchorTagList")
    Observable<BaseResponse<List<AnchorTagBean>>> anchorTagList(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 会播获取卡片
     */
    @POST("users/anchor/getAnchorCardList")
    Observable<BaseResponse<List<UserDetailsBean>>> getAnchorCardList(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 会播切换状态
     */
    @POST("users/user/changeAnchorOnlineState")
    Observable<BaseResponse<String>> changeAnchorOnlineState(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 会播获取钱包
     */
    @POST("users/wallet/getAnchorWallet")
    Observable<BaseResponse<AnchorWalletBean>> getAnchorWallet();

    /**
     * 随机抽奖
     */
    @POST("users/surprise/randomSurprise")
    Observable<BaseResponse<LotteryAwardBean>> randomSurprise(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 确认随机抽奖
     */
    @POST("users/surprise/confirmSurprise")
    Observable<BaseResponse<LotteryAwardBean>> confirmSurprise(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 抽奖信息
     */
    @POST("users/surprise/getLeftTimes")
    Observable<BaseResponse<LotteryLeftTimesBean>> getLeftTimes(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 发送礼物
     */
    @POST("users/user/sendGift")
    Observable<BaseResponse<String>> sendGift(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 点击用户
     */
    @POST("users/user/clickUser")
    Observable<BaseResponse<String>> clickUser(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 解锁免费机会
     */
    @POST("users/user/unlockFreeChance")
    Observable<BaseResponse<UnlockFreeChanceTimeBean>> unlockFreeChance(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 更新创建类型
     */
    @POST("/users/user/updateCreateType")
    Observable<BaseResponse<String>> updateCreateType(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取充值信息
     */
    @POST("commons/charge/getChargePageInfo")
    Observable<BaseResponse<CoinsStoreBean>> getChargePageInfo(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取充值信息V3
     */
    @POST("commons/charge/getChargePageInfoV3")
    Observable<BaseResponse<CoinsStoreBean>> getChargePageInfoV3(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 解锁发消息
     */
    @POST("users/user/unlockSendMessage")
    Observable<BaseResponse<String>> unlockSendMessage(@Body BaseRequestData<Map<String, String>> args);

    /**
     * 获取版本信息
     */
    @POST("commons/appVersion/getAppVersionData")
    Observable<BaseResponse<AppVersionData>> getAppVersionData(@Body BaseRequestData<Map<String, String>> args);

}
