/*
 * Runs a one-to-one voice call from ringing to the call-end screen, with three event sources that
 * all meet on the main looper: engine callbacks posted as handler codes, IM signalling and billing
 * messages arriving on LiveDataBus keys, and view model results. Nothing starts until permissions
 * are granted; parseIntentData then reads the call, shows the ringing layout, creates the engine
 * and arms the missed-call countdown. Boolean flags record who ended the call and why, and the
 * leave-room observer reads them to pick the toast, so end paths set them before leaving. A
 * connected call ends through leaveChannel, whose leave result becomes a handler code that calls
 * leaveRoom, and the non-null room result opens the call-end screen.
 */
package com.ixvitix.sweet.ui.activity.voice;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.daimajia.androidanimations.library.YoYo;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.UserDetailsPhotoAdapter;
import com.ixvitix.sweet.adapter.VideoCallChatAdapter;
import com.ixvitix.sweet.animator.MyLineBottomProView;
import com.ixvitix.sweet.animator.ProgressAnimator;
import com.ixvitix.sweet.animator.ProgressFinishAnimator;
import com.ixvitix.sweet.bean.CallEndBean;
import com.ixvitix.sweet.bean.GiftDataBean;
import com.ixvitix.sweet.bean.SendGiftBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.bean.VideoCallChatBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.databinding.ActivityVoiceCallBinding;
import com.ixvitix.sweet.databinding.ItemPictureMagicIndicatorBinding;
import com.ixvitix.sweet.magicindicator.helper.ViewPager2Helper;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.service.ForgroundService;
import com.ixvitix.sweet.ui.activity.CallEndActivity;
import com.ixvitix.sweet.ui.activity.VideoCallActivity;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.ui.dialog.GiftListDialog;
import com.ixvitix.sweet.ui.dialog.NormalCommonDialog;
import com.ixvitix.sweet.ui.dialog.PermissionRequiredDialog;
import com.ixvitix.sweet.utils.CallTimeUtils;
import com.ixvitix.sweet.utils.DensityUtil;
import com.ixvitix.sweet.utils.KeyboardUtils;
import com.ixvitix.sweet.utils.LiveDataBus;
import com.ixvitix.sweet.utils.SpaceItemDecoration;
import com.ixvitix.sweet.utils.TUIKitUtils;
import com.ixvitix.sweet.viewmodel.VideoCallViewModel;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;
import com.nornetor.lib_logger.manager.LoggerManager;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * One-to-one voice call screen for incoming and outgoing calls, the audio-only twin of
 * VideoCallActivity. Signalling goes through TUIKitUtils, audio through RtcEngine with local video
 * off, and room and billing state through the view model. The call counts as connected when the
 * peer is seen in the channel, and ends on the peer leaving it. During the call either side can
 * switch it to video: this screen then leaves the voice channel without ending the room and hands
 * the same room to VideoCallActivity. End paths go through leaveChannel, leaveRoom and
 * exitVoiceCallActivity, each of which acts once.
 */
public class VoiceCallActivity extends BaseActivity<VideoCallViewModel> implements GiftListDialog.GiftListDialogCallback,
        PermissionRequiredDialog.PermissionRequiredDialogCallback, NormalCommonDialog.NormalCommonDialogCallback {

    /**
     * Direction values carried in the intent extra. parseIntentData and noPermissionClose fall
     * back to outgoing when the extra is absent.
     */
    public static final int CALL_TYPE_INCOMING = 0; // 呼入
    public static final int CALL_TYPE_OUTGOING = 1; // 呼出
    /**
     * Exit types passed to the view model's leaveRoom as the reason the room ended. leaveRoom
     * sends only the first one it is given for a room.
     */
    private static final int CALL_HUNGUP_TYPE_NORMAL = 0; // 存在远端用户，对方正常结束通话
    private static final int CALL_HUNGUP_TYPE_CANCEL = 1; // 不存在远端用户，取消
    private static final int CALL_HUNGUP_TYPE_REFUSED = 2; // 呼入方拒绝
    private static final int CALL_HUNGUP_TYPE_MISSED = 3; // 超时未接听
    private static final int CALL_HUNGUP_TYPE_SYSTEM = 4; // 系统结束
    /**
     * Handler message codes. Engine callbacks only post these, and all view and state work for
     * them runs in mHandler.handleMessage on the activity's looper.
     */
    private static final int CODE_ON_LOCAL_JOIN_CHANNEL_SUCCESS = 10000;
    private static final int CODE_ON_LOCAL_LEAVE_CHANNEL_SUCCESS = 10001;
    private static final int CODE_ON_CONNECTION_LOST = 10002;
    private static final int CODE_ON_REMOTE_USER_JOINED = 10003;
    private static final int CODE_ON_ERROR = 10005;
    private static final int CODE_ON_CONNECTION_STATE_CHANGED = 10006;
    /**
     * Local hang-up covers the engine's own exit signals as well as the timer and error paths. Its
     * handler toasts only when no decline, refusal or peer departure explains the end.
     */
    private static final int CODE_ON_HANGUP_BY_LOCAL = 10007;
    private static final int CODE_ON_HANGUP_BY_REMOTE = 10008;
    /**
     * Posted from showIncomingOutgoingLayout for incoming calls and from onJoinChannelSuccess for
     * outgoing calls.
     */
    private static final int CODE_ON_PLAY_RINGTONE_START = 10010;
    /**
     * Re-posts itself every second while the call runs. stopLocalCallTime removes the pending
     * tick, which stops the count.
     */
    private static final int CODE_CALL_TIMER = 10011;
    private static final int CODE_OTHER_ERROR = 10012;
    /**
     * Id of the switch-to-video confirmation dialog. onYesClick checks it, so yes answers from
     * other NormalCommonDialogs are ignored.
     */
    private static final int AUDIO_CHANGE_VIDEO_DIALOG_ID = 20000;
    /**
     * How long the peer may be out of the channel before the call ends. A peer switching to video
     * leaves the voice channel and joins it again from its video screen, which must not end the
     * call here.
     */
    private static final long REMOTE_OFFLINE_WAIT_MILLIS = 3000;
    private int mCallType = CALL_TYPE_OUTGOING; // 通话类型：呼入/呼出
    /**
     * Seconds of connected call shown in the duration text. startLocalCallTime starts the count
     * only while this is 0.
     */
    private int mCallTime;
    private ActivityVoiceCallBinding mBinding;
    private YoYo.YoYoString mProgressYOYOString;
    private boolean mMicEnabled = true;
    /**
     * Taps on the mic button. While it is 0, engine error 1017 still raises a toast and leaves the
     * channel.
     */
    private int mMuteButtonClickCount;
    private RtcEngine mRtcEngine;
    /**
     * Missed-call countdown, started from the handler after setup and cancelled when the peer is
     * first seen in the channel.
     */
    private CountDownTimer mTimer;
    /**
     * Billing watchdog. Each wallet message re-arms it, and it ends the call if none arrives in
     * time.
     */
    private CountDownTimer mMoneyTimer;
    /**
     * Runs from the accept tap until the caller is seen in the channel.
     */
    private CountDownTimer mAcceptClickedTimer;
    /**
     * Set when this side accepts, locally or through the accept bus event. onJoinChannelSuccess
     * then skips the outgoing ringtone.
     */
    private boolean mAcceptedInvited;
    /**
     * Input line count at the last scroll, so the chat list scrolls only when the input gains or
     * loses a line.
     */
    private int mLastMsgLineCount;
    /**
     * Text before the latest edit. afterTextChanged re-renders emoji only when the text differs
     * from it.
     */
    private String mInputContent;
    private String mInviteId;
    private String mRoomName;
    /**
     * Stays null until showVoiceLayout, that is until the peer is first in the channel.
     */
    private VideoCallChatAdapter mVideoCallChatAdapter;
    private RequestOptions mIndicatorOptions;
    /**
     * Set when the engine itself reports an exit (error 123 or leave reason 5). It suppresses the
     * other-side-hung-up toast in the leave-room observer.
     */
    private boolean mSystemOut;
    /**
     * Set by every local end: decline, hang-up button and billing timeout. Later refuse and cancel
     * events are then ignored, and the peer-hang-up toast is skipped.
     */
    private boolean mUserDecline;
    private boolean mSelfHangup;
    /**
     * Set when the peer refused. The local hang-up handler then shows no extra toast.
     */
    private boolean mOtherRefuse;
    /**
     * True from the first time the peer is in the channel. It decides whether leaving the channel
     * leads to the call-end screen or to a system end.
     */
    private boolean mSuccessCall;
    private boolean mIMHungup; // 是否是IM挂断的
    private boolean mRemoteLeft; // 对方已离开频道
    /**
     * uid of the peer last seen joining. A delayed offline message for any other uid is ignored.
     */
    private int mRemoteUid;
    private UserDetailsBean mVideoCallUser;
    /**
     * Guards exitVoiceCallActivity so finish runs at most once.
     */
    private boolean mExited;
    /**
     * Guards leaveRoom. Only a non-null leave-room result clears it.
     */
    private boolean mLeavedRoomed;
    /**
     * Guards leaveChannel. It is never cleared, so the channel is left at most once per activity.
     */
    private boolean mLeavedChannel;
    /**
     * False until permissions are granted. Signalling observers and the onDestroy cleanup return
     * early while it is false.
     */
    private boolean mHasAllSystemPermission;
    /**
     * True from the switch request until the server answers. It blocks further requests and the
     * peer's invite dialog.
     */
    private boolean mChangingToVideo; // 转视频请求中
    /**
     * Once true, the handler drops every message, and onDestroy neither clears sOnCalling nor
     * leaves the channel or destroys the engine.
     */
    private boolean mChangedToVideo; // 已转为视频通话

    /**
     * Engine callbacks post messages here, so view work runs on the looper that created the
     * activity. Once the call has moved to the video screen every message is dropped, so nothing
     * late from the voice channel can end the room.
     */
    private final Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (mChangedToVideo) {
                return;
            }
            switch (msg.what) {
                case CODE_ON_LOCAL_JOIN_CHANNEL_SUCCESS: {
                    // Both directions start the countdown here, with Constants.sVideoCallCutDown
                    // seconds. At its starting value of 60, an unanswered call ends as missed
                    // after 60 s.
                    startCountDown(Constants.sVideoCallCutDown);
                }
                break;
                case CODE_ON_LOCAL_LEAVE_CHANNEL_SUCCESS: {
                    // Only calls that reached the peer leave the room here. Other calls get
                    // CODE_OTHER_ERROR from onLeaveChannel.
                    if (mSuccessCall) {
                        leaveRoom(CALL_HUNGUP_TYPE_NORMAL);
                    }
                }
                break;
                case CODE_ON_CONNECTION_LOST:  // 连接丢失
                case CODE_ON_CONNECTION_STATE_CHANGED:
                case CODE_ON_ERROR: {
                    // These three codes carry the toast text in msg.obj. Leaving the channel then
                    // ends the room normally or as a system end, depending on mSuccessCall.
                    toast(msg.obj.toString());
                    leaveChannel();
                }
                break;
                case CODE_ON_REMOTE_USER_JOINED: {
                    // The peer is (back) in the channel: a pending remote hang-up is dropped. The
                    // call screen opens only the first time.
                    mRemoteUid = (int) msg.obj;
                    // Cancels the hang-up queued by onUserOffline. A peer that drops out and
                    // rejoins within 3 s, for example while switching to video, keeps the call
                    // going.
                    mHandler.removeMessages(CODE_ON_HANGUP_BY_REMOTE);
                    if (mSuccessCall) {
                        return;
                    }
                    mSuccessCall = true;
                    // Both the accept timer and the missed-call countdown would otherwise end a
                    // call that has already connected.
                    cancelAcceptClickedCountDown();
                    cancelCountDown();
                    EventBus.getDefault().post(new ForgroundService.StopRingtoneEvent());
                    hideIncomingOutgoingLayout();
                    showVoiceLayout();
                    // Tells the view model that billing starts for this room. A false answer
                    // closes the screen.
                    startCallDuration();
                }
                break;
                case CODE_ON_HANGUP_BY_LOCAL:
                    // Toasts only a hang-up nothing else explains. A local decline, the peer
                    // refusing or the peer leaving already shows its own message or none.
                    if (!mUserDecline && !mOtherRefuse && !mRemoteLeft) {
                        toast(getString(R.string.ohayoo_local_hang_up)); // 主动断开
                    }
                    leaveChannel();
                    break;
                case CODE_ON_HANGUP_BY_REMOTE: {
                    // 对方离开频道，结束通话
                    if (!mSuccessCall || (int) msg.obj != mRemoteUid) {
                        return;
                    }
                    // Marks the departure, so the engine's later leave reason 5 is not taken as a
                    // system exit.
                    mRemoteLeft = true;
                    leaveChannel();
                }
                break;
                case CODE_ON_PLAY_RINGTONE_START: { // 开始播放来电、去电铃声
                    // The ringtone plays in ForgroundService. The event says whether this call is
                    // incoming.
                    EventBus.getDefault().post(new ForgroundService.StartRingtoneEvent(mCallType == CALL_TYPE_INCOMING));
                }
                break;
                case CODE_CALL_TIMER: {
                    // One tick per second. After 75 ticks the text shows 75 seconds in
                    // CallTimeUtils' format.
                    mCallTime++;
                    mBinding.voiceLayout.videoDurationTv.setText(CallTimeUtils.formatSecondsTo00(mCallTime));
                    mHandler.sendEmptyMessageDelayed(CODE_CALL_TIMER, 1000);
                }
                break;
                case CODE_OTHER_ERROR: {
                    // Reached when the channel is left before the peer was ever in it. The room
                    // ends as a system end and the screen closes without the call-end page.
                    leaveRoom(CALL_HUNGUP_TYPE_SYSTEM);
                    exitVoiceCallActivity();
                }
                break;
            }
        }
    };

    /**
     * Engine callbacks arrive on the engine's own thread. Each one logs and posts a handler code,
     * so view and call-state work stays on the looper.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            LoggerManager.getInstance().e("onJoinChannelSuccess uid = " + uid + ", channel = " + channel);
            // Only the caller hears the outgoing ringtone, and only until the call is accepted.
            // Incoming calls start ringing earlier, from the ringing layout.
            if (mCallType == CALL_TYPE_OUTGOING && !mAcceptedInvited) {
                mHandler.obtainMessage(CODE_ON_PLAY_RINGTONE_START).sendToTarget();// 播放去电铃声
            }
        }

        @Override
        public void onConnectionLost() {// SDK和服务器失去了连接
            // The text goes in msg.obj for the toast, and the handler then leaves the channel.
            mHandler.obtainMessage(CODE_ON_CONNECTION_LOST, getString(R.string.network_lost) + "connect lost").sendToTarget();
        }

        // With no video on either side, the peer entering the channel is what connects the call.
        @Override
        public void onUserJoined(int uid, int elapsed) {
            LoggerManager.getInstance().e("onUserJoined uid = " + uid);
            // The uid is boxed into msg.obj, and the handler unboxes it with a cast.
            mHandler.obtainMessage(CODE_ON_REMOTE_USER_JOINED, uid).sendToTarget();
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            LoggerManager.getInstance().e("onUserOffline uid = " + uid + ", reason = " + reason);
            // Delayed by REMOTE_OFFLINE_WAIT_MILLIS. For example, an offline at t = 0 followed by
            // a rejoin at t = 1.2 s removes the message before it fires at t = 3 s.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(CODE_ON_HANGUP_BY_REMOTE, uid), REMOTE_OFFLINE_WAIT_MILLIS);
        }

        @Override
        public void onError(int err) {
            if (err == 123) {
                // Set before posting, so the leave-room observer sees it when it picks the toast.
                mSystemOut = true;
                mHandler.obtainMessage(CODE_ON_HANGUP_BY_LOCAL, CALL_HUNGUP_TYPE_SYSTEM).sendToTarget();
            } else if (err == 18) {
                // 忽略该错误
            } else if (err == 1017) {
                if (mMuteButtonClickCount == 0) { // 只在未操作过麦克风按钮时提示
                    mHandler.obtainMessage(CODE_ON_ERROR, getString(R.string.network_media_error)).sendToTarget();
                }
            } else {
                // Any other engine error shows a toast and leaves the channel.
                mHandler.obtainMessage(CODE_ON_ERROR, getString(R.string.network_media_error)).sendToTarget();
            }
            LoggerManager.getInstance().e("onError err = " + err);
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            // reason 5 离开频道; reason 4 加入频道失败; reason 10 as in VideoCallActivity
            if (reason == 5 && !mIMHungup && !mRemoteLeft) {
                // 收到对方IM挂断或对方已离开后的离开频道不视为异常
                mSystemOut = true;
                mHandler.obtainMessage(CODE_ON_HANGUP_BY_LOCAL, CALL_HUNGUP_TYPE_SYSTEM).sendToTarget();
            } else if (reason == 10 || reason == 4) {
                // The handler toasts this text and leaves the channel.
                mHandler.obtainMessage(CODE_ON_CONNECTION_STATE_CHANGED, getString(R.string.network_anomalies) + " connect state").sendToTarget();
                LoggerManager.getInstance().e("state = " + state + ", reason = " + reason);
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            // The total channel duration from the stats travels in msg.obj, but neither handler
            // branch reads it.
            int time = stats.totalDuration;
            // A connected call ends the room normally. Any other call ends as a system end and the
            // screen finishes.
            if (mSuccessCall) {
                mHandler.obtainMessage(CODE_ON_LOCAL_LEAVE_CHANNEL_SUCCESS, time).sendToTarget();
            } else {
                mHandler.obtainMessage(CODE_OTHER_ERROR, time).sendToTarget();
            }
        }
    };

    /**
     * Marks a call as active before launching. onDestroy clears the mark, unless the call went on
     * as a video call. callType is the direction: CALL_TYPE_INCOMING or CALL_TYPE_OUTGOING.
     */
    public static void startVoiceCallActivity(Context context, int callType, String inviteId, String roomName, UserDetailsBean userDetailsBean) {
        // Set before the activity starts, so invites that arrive in the meantime are dropped.
        Constants.sOnCalling = true;
        Intent intent = new Intent(context, VoiceCallActivity.class);
        // parseIntentData and noPermissionClose read these extra keys back.
        intent.putExtra("intent_call_type", callType);
        intent.putExtra("intent_invite_id", inviteId);
        intent.putExtra("intent_room_name", roomName);
        intent.putExtra("intent_video_call_user", userDetailsBean);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        // keyboardEnable has ImmersionBar adjust the layout for the soft keyboard, so the chat
        // input stays visible.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    @Override
    protected void initView() {
        // FLAG_SECURE keeps the call screen out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        mBinding = ActivityVoiceCallBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The in-call layout shows once the peer is in the channel. The embedded video layout is
        // never used here: the switch to video opens VideoCallActivity.
        mBinding.voiceLayout.getRoot().setVisibility(View.GONE);
        mBinding.videoLayout.getRoot().setVisibility(View.GONE);
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean completeData) {
                updateBalanceView();
            }
        });
        mViewModel.getLeaveRoomLiveData().observe(this, new Observer<CallEndBean>() {
            @Override
            public void onChanged(CallEndBean callEndBean) {
                // A null result closes the screen without the call-end page.
                if (callEndBean == null) {
                    exitVoiceCallActivity();
                    return;
                }
                // Cleared so that leaveRoom can send again afterwards.
                mLeavedRoomed = false;
                // Calls that never connected get no call-end page here. Their end paths finish the
                // screen themselves.
                if (mSuccessCall) {
                    // The other-side-hung-up toast shows only when no local hang-up, engine exit
                    // or local decline flag is set.
                    if (!mSelfHangup && !mSystemOut && !mUserDecline) {
                        toast(getString(R.string.other_side_hang_up)); // 对方断开
                    }
                    LoggerManager.getInstance().e("退出房间成功 recordId = " + callEndBean.recordId);
                    LoggerManager.getInstance().e("退出房间成功 audio = " + callEndBean.audio);
                    LoggerManager.getInstance().e("退出房间成功 gift = " + callEndBean.gift);
                    // The call-end screen gets the peer and the server's totals for the call.
                    CallEndActivity.startCallEndActivity(mContext, mVideoCallUser, callEndBean);
                    exitVoiceCallActivity();
                }
            }
        });
        mViewModel.getStartCallDurationLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    LoggerManager.getInstance().e("startCallDuration 计费开始");
                } else {
                    LoggerManager.getInstance().e("startCallDuration 计费失败");
                    // A failed billing start closes the screen.
                    exitVoiceCallActivity();
                }
            }
        });
        // A null answer means the server refused the switch (the view model has toasted it), and
        // the call stays a voice call.
        mViewModel.getAudioChangeVideoLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s == null) {
                    mChangingToVideo = false;
                    mBinding.voiceLayout.voice2VideoLayout.setEnabled(true);
                    return;
                }
                // A non-null answer means the switch was granted, whichever side asked for it.
                changeToVideoCall();
            }
        });
        mViewModel.getGiftLiveData().observe(this, new Observer<List<GiftDataBean>>() {
            @Override
            public void onChanged(List<GiftDataBean> dataBeans) {
                // Hides the loading shown while the gift list was fetched, then opens the dialog
                // with the new list.
                dismssLoading();
                mGiftDataBeans = new ArrayList<>();
                mGiftDataBeans.addAll(dataBeans);
                showGiftDialog();
            }
        });
        mViewModel.getSendGiftLiveData().observe(this, new Observer<SendGiftBean>() {
            @Override
            public void onChanged(SendGiftBean sendGiftBean) {
                // A sent gift goes into the chat as a bubble with empty text and the gift image,
                // and then plays full screen.
                if (sendGiftBean.response.isSuccess()) {
                    UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
                    VideoCallChatBean videoCallChatBean = new VideoCallChatBean(
                            userDetailsBean.avatar,
                            userDetailsBean.name,
                            "",
                            sendGiftBean.giftData.image
                    );
                    mVideoCallChatAdapter.addNewMessage(videoCallChatBean);
                    scrollToEnd();
                    showGiftAnimation(sendGiftBean.giftData);
                } else {
                    toast(sendGiftBean.response.getMsg());
                    // A response code of 503 also opens the charge flow.
                    if (sendGiftBean.response.getCode() == 503) {
                        getChargeData(false, false, "live_data_bus_video_call_charge_close");
                    }
                }
            }
        });
        // Every signalling observer returns early until permissions are granted. Until then
        // parseIntentData has not run and the call fields are unset.
        LiveDataBus.get().with("live_data_bus_video_accept_key").observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!mHasAllSystemPermission) {
                    return;
                }
                // The accept bus event marks the invite accepted, which keeps a later channel join
                // from starting the outgoing ringtone.
                mAcceptedInvited = true;
            }
        });
        LiveDataBus.get().with("live_data_bus_video_hungup_key").observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!mHasAllSystemPermission) {
                    return;
                }
                LoggerManager.getInstance().e("电话被挂断");
                // Set before leaving, so the engine's leave reason 5 is not taken as a system
                // exit.
                mIMHungup = true;
                leaveChannel();
            }
        });
        LiveDataBus.get().with("live_data_bus_video_refuse_key").observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!mHasAllSystemPermission) {
                    return;
                }
                // A refuse that arrives after a local decline is ignored, because the decline
                // already ends the call.
                if (mUserDecline) {
                    return;
                }
                mOtherRefuse = true;
                endUpCallingByRejected(); // 对方拒绝接听
            }
        });
        LiveDataBus.get().with("live_data_bus_video_cancle_key").observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!mHasAllSystemPermission) {
                    return;
                }
                if (mUserDecline) {
                    return;
                }
                endUpCallingByCanceled(); // 对方主动取消
            }
        });
        LiveDataBus.get().with("live_data_bus_video_timeout_key").observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!mHasAllSystemPermission) {
                    return;
                }
                // Ends the call as missed, through the same path as the local countdown.
                endUpCallingByTimeOut(); // 超时未接听
            }
        });
        // The other side asks to turn the call into a video call (IM custom message 109). Only a
        // connected call that is not already switching asks the user.
        LiveDataBus.get().with("live_data_audio_change_video_key").observe(this, new Observer<V2TIMMessage>() {
            @Override
            public void onChanged(V2TIMMessage message) {
                if (!mHasAllSystemPermission || !mSuccessCall || mChangingToVideo || mChangedToVideo) {
                    return;
                }
                LoggerManager.getInstance().e("对方邀请转为视频通话");
                showAudioChangeVideoDialog();
            }
        });
        LiveDataBus.get().with("live_data_im_receive_new_message_key").observe(this, new Observer<V2TIMMessage>() {
            @Override
            public void onChanged(V2TIMMessage message) {
                // Messages before the call screen shows, and messages from anyone but the peer,
                // are dropped.
                if (mVideoCallChatAdapter == null || mVideoCallUser == null) {
                    return;
                }
                if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                        && message.getSender().equals(mVideoCallUser.imUserMark)) {
                    VideoCallChatBean videoCallChatBean = createVideoCallChatBean(message);
                    // Messages with no text are added at once. Text goes to translation first, and
                    // the translate observer adds the bean that comes back.
                    if (TextUtils.isEmpty(videoCallChatBean.textMessage)) {
                        mVideoCallChatAdapter.addNewMessage(videoCallChatBean);
                        scrollToEnd();
                    } else {
                        mViewModel.translate(videoCallChatBean);
                    }
                }
            }
        });
        // Billing ticks as in the video call: each wallet message refreshes the balance and
        // re-arms a 90-second timer. If the next message does not arrive within 90 s, the timer
        // ends the call as a local hang-up.
        LiveDataBus.get().with("live_data_bus_wallet_key").observe(this, new Observer<V2TIMMessage>() {
            @Override
            public void onChanged(V2TIMMessage message) {
                // The first wallet message starts the local duration clock. Later ones return
                // early because mCallTime is above 0.
                startLocalCallTime();
                getSelfInfo();
                cancelMoneyTimer();
                startMoneyTimer(90);
            }
        });
        LiveDataBus.get().with("live_data_bus_video_coins_not_enough_key").observe(this, new Observer<V2TIMMessage>() {
            @Override
            public void onChanged(V2TIMMessage message) {
                // Low coins open the charge flow, and the call itself goes on.
                getChargeData(false, false, "live_data_bus_video_call_charge_close");
            }
        });
        LiveDataBus.get().with("live_data_bus_video_call_remain_key").observe(this, new Observer<V2TIMMessage>() {
            @Override
            public void onChanged(V2TIMMessage message) {
                getChargeData(false, false, "live_data_bus_video_call_charge_close");
            }
        });
        // Only custom messages whose JSON has version 103 are shown as gifts.
        LiveDataBus.get().with("live_data_bus_gift_vo_key").observe(this, new Observer<V2TIMMessage>() {
            @Override
            public void onChanged(V2TIMMessage message) {
                if (mVideoCallChatAdapter == null) {
                    return;
                }
                try {
                    String data = new String(message.getCustomElem().getData(), StandardCharsets.UTF_8);
                    JSONObject jsonObject = new JSONObject(data);
                    LoggerManager.getInstance().e("自定义消息 data = " + data);
                    // A message without a version, or with any other version, is ignored, and a
                    // JSON parse error is only printed.
                    if (jsonObject.has("version") && jsonObject.getInt("version") == 103) {
                        String mData = jsonObject.getString("data");
                        GiftDataBean giftDataBean = new Gson().fromJson(mData, GiftDataBean.class);
                        final VideoCallChatBean videoCallChatBean = createVideoCallChatBean(message);
                        // The gift image comes from the gift bean, while the sender's name and
                        // avatar come from the message.
                        videoCallChatBean.giftUrl = giftDataBean.image;
                        mVideoCallChatAdapter.addNewMessage(videoCallChatBean);
                        scrollToEnd();
                        showGiftAnimation(giftDataBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        LiveDataBus.get().with("live_data_bus_pay_key").observe(this, new Observer<V2TIMMessage>() {
            @Override
            public void onChanged(V2TIMMessage message) {
                // A payment message refetches the user info, and the user observer then redraws
                // the balance.
                getSelfInfo();
            }
        });
        mViewModel.getTranslateLiveData().observe(this, new Observer<VideoCallChatBean>() {
            @Override
            public void onChanged(VideoCallChatBean videoCallChatBean) {
                if (mVideoCallChatAdapter == null) {
                    return;
                }
                // The translated bean replaces nothing. It is added as a new bubble and the list
                // scrolls to it.
                mVideoCallChatAdapter.addNewMessage(videoCallChatBean);
                scrollToEnd();
            }
        });
    }

    private void startMoneyTimer(long time) {
        // time is in seconds and ticks do nothing, so startMoneyTimer(90) acts once, 90 000 ms
        // later.
        mMoneyTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Sets the same flags as the hang-up button, so the observers treat the timeout as
                // a local hang-up.
                mUserDecline = true;
                mBinding.voiceLayout.endVoiceCallIv.setEnabled(false);
                mSelfHangup = true;
                leaveChannel();
            }
        };
        mMoneyTimer.start();
    }

    private void cancelMoneyTimer() {
        if (mMoneyTimer != null) {
            mMoneyTimer.cancel();
            mMoneyTimer = null;
        }
    }

    @Override
    protected void initListener() {
        initIncomingOutgoingListeners();
        initVoiceLayoutListeners();
    }

    @Override
    protected void initData() {
        // Intent parsing and call setup run only once permissions are granted. On denial, the
        // dialog's buttons end the call.
        if (hasAppAllPermission()) {
            // Set before parseIntentData, so signalling events that arrive afterwards are handled.
            mHasAllSystemPermission = true;
            parseIntentData();
        } else {
            requestAppAllPermission();
        }
    }

    @Override
    protected void doAppAllPermission() {
        mHasAllSystemPermission = true;
        parseIntentData();
    }

    @Override
    protected void deniedAppAllPermission(List<String> deniedList) {
        mHasAllSystemPermission = false;
        // The dialog's two buttons both end the call through noPermissionClose.
        PermissionRequiredDialog.showDialogInActivity(getSupportFragmentManager(), "permission_dialog", deniedList);
    }

    /**
     * Runs without parseIntentData, so the call is read straight from the intent. An incoming
     * call is rejected, an outgoing one (the voice call has no permission gate before it starts)
     * is cancelled.
     */
    private void noPermissionClose() {
        // 没有权限，直接结束通话
        mCallType = getIntent().getIntExtra("intent_call_type", CALL_TYPE_OUTGOING);
        mInviteId = getIntent().getStringExtra("intent_invite_id");
        mRoomName = getIntent().getStringExtra("intent_room_name");
        V2TIMCallback callback = new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        };
        if (mCallType == CALL_TYPE_INCOMING) {
            TUIKitUtils.rejectVideoCall(mInviteId, callback);
            leaveRoom(CALL_HUNGUP_TYPE_REFUSED); // 结束房间，原因为拒绝
        } else {
            TUIKitUtils.cancelVideoCall(mInviteId, callback);
            leaveRoom(CALL_HUNGUP_TYPE_CANCEL); // 结束房间，原因为取消
        }
        // Finishes directly. No engine was created, and onDestroy returns early because
        // permissions were not granted.
        finish();
    }

    @Override
    public void onPermissionRequiredDialogOpenPermissionClick() {
        // Both buttons of the permission dialog end the call the same way.
        noPermissionClose();
    }

    @Override
    public void onPermissionRequiredDialogCloseClick() {
        noPermissionClose();
    }

    // 聊天气泡相关
    private void initChatRecyclerview() {
        mBinding.voiceLayout.recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Places 10 dp of spacing between chat bubbles.
        SpaceItemDecoration recycleSpace = new SpaceItemDecoration(DensityUtil.dip2px(mContext, 10));
        recycleSpace.setDividerBottom(true);
        mBinding.voiceLayout.recyclerview.addItemDecoration(recycleSpace);
        mVideoCallChatAdapter = new VideoCallChatAdapter();
        mBinding.voiceLayout.recyclerview.setAdapter(mVideoCallChatAdapter);
    }

    private void initIncomingOutgoingListeners() {
        // 拒绝来电、取消去电
        mBinding.incomingOutgoingLayout.incomingOutgoingCallDeclineIv.setOnClickListener(v -> {
            // Set first so later refuse and cancel bus events, and the leave-result toast, see the
            // local decline.
            mUserDecline = true;
            // The direction decides the signal: the callee rejects the invite, the caller cancels
            // it.
            if (mCallType == CALL_TYPE_INCOMING) {
                trackEvent("event_callinPage_clickdecline");
                rejectVoiceCall(); // 拒绝接听
            } else {
                trackEvent("event_calloutPage_clickCancel");
                cancelVoiceCall(); // 取消通话
            }
            // Stops the ringtone for both directions.
            EventBus.getDefault().post(new ForgroundService.StopRingtoneEvent()); // 结束通话，关掉铃声
        });

        // 接听来电
        mBinding.incomingOutgoingLayout.incomingOutgoingCallAcceptIv.setOnClickListener(v -> {
            trackEvent("event_callinPage_clickaccept");
            mBinding.incomingOutgoingLayout.incomingOutgoingCallAcceptIv.setEnabled(false);// 防重复点击
            accpetVoiceCall(); // 接听来电
            // Replaces the accept and decline buttons with an animated progress bar while the
            // channel is joined.
            showWaitingProgress();
            // If the caller is not seen in the channel 15 s after accepting, the call ends. The
            // remote-join handler cancels this timer.
            startAcceptClickedCountDown();// 点击接听的倒计时，15秒
        });
    }

    private void showWaitingProgress() {
        // The decline and accept row gives way to a progress bar with a status text that changes
        // in stages.
        mBinding.incomingOutgoingLayout.declineAcceptLayout.setVisibility(View.GONE);
        mBinding.incomingOutgoingLayout.progressLayout.setVisibility(View.VISIBLE);
        mBinding.incomingOutgoingLayout.progressTextTv.setText(getString(R.string.waiting_progress_pareparing));
        mBinding.incomingOutgoingLayout.lineProgress.setCurProgress(1);
        mBinding.incomingOutgoingLayout.lineProgress.setOnProgressChangeListener(new MyLineBottomProView.OnProgressChangeListener() {
            @Override
            public void onProgressChange(float progress) {
                // The text changes in steps: up to 25 preparing, up to 50 creating the room, up to
                // 75 establishing the connection, then joining the room. A progress of 60, for
                // example, shows establishing the connection.
                if (progress > 0 && progress <= 25) {
                    mBinding.incomingOutgoingLayout.progressTextTv.setText(getString(R.string.waiting_progress_pareparing));
                } else if (progress > 25 && progress <= 50) {
                    mBinding.incomingOutgoingLayout.progressTextTv.setText(getString(R.string.waiting_progress_creating_room));
                } else if (progress >= 50 && progress <= 75) {
                    mBinding.incomingOutgoingLayout.progressTextTv.setText(getString(R.string.waiting_progress_establishing_connection));
                } else if (progress >= 75 && progress <= 100) {
                    mBinding.incomingOutgoingLayout.progressTextTv.setText(getString(R.string.waiting_progress_joining_room));
                }
            }
        });
        // One 1.2 s pass of ProgressAnimator on the bar. hideIncomingOutgoingLayout stops it and
        // plays the finish animation from the current progress.
        mProgressYOYOString = YoYo.with(new ProgressAnimator())
                .duration(1200)//动画持续时间（时间）。
                .repeat(0)//重复次数（不包括第一次）。
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)//设置旋转和缩放的枢轴。
                .interpolate(new AccelerateDecelerateInterpolator())
                .playOn(mBinding.incomingOutgoingLayout.lineProgress);
    }

    private void initVoiceLayoutListeners() {
        // 显示余额、充值界面
        mBinding.voiceLayout.balanceLayout.setOnClickListener(v -> {
            trackEvent("event_voicecallpage_clickcoinsbtn");
            // Opens the charge flow from the balance view.
            getChargeData(true, true, "live_data_bus_video_call_charge_close");
        });

        // 显示表情
        mBinding.voiceLayout.showEmojiIv.setOnClickListener(v -> showFaceViewGroup());

        // 显示礼物
        mBinding.voiceLayout.showGiftIv.setOnClickListener(v -> {
            trackEvent("event_voicecallpage_clickgiftbtn");
            KeyboardUtils.hideSoftInput(mBinding.voiceLayout.showGiftIv);
            // The soft keyboard is hidden first, so it does not cover the gift dialog.
            showGiftDialog();
        });

        mBinding.voiceLayout.voiceCallMicToggleIv.setOnClickListener(v -> {
            trackEvent("event_voicecallpage_clickmicbtn");
            micToggle();
        });

        // 转为视频通话
        mBinding.voiceLayout.voice2VideoLayout.setOnClickListener(v -> {
            trackEvent("event_voicecallpage_clickturnvideobtn");
            // Sends the same request as the confirm button of the peer's invite dialog.
            // requestAudioChangeVideo ignores taps before the call connects or while a switch is
            // pending.
            requestAudioChangeVideo();
        });

        mBinding.voiceLayout.endVoiceCallIv.setOnClickListener(v -> {
            // The flags are set before leaveChannel because the leave result reaches the
            // leave-room observer, which reads mUserDecline and mSelfHangup to pick the toast.
            mUserDecline = true;
            mBinding.voiceLayout.endVoiceCallIv.setEnabled(false);// 防重复点击
            trackEvent("event_callingPage_clickhangup");
            mSelfHangup = true;
            leaveChannel();
        });
        // Sends the current input. Empty text is ignored in sendMessageContent.
        mBinding.voiceLayout.sendTv.setOnClickListener(v -> sendMessageContent(mBinding.voiceLayout.chatMessageEt.getText().toString())); // 发送消息
        mBinding.voiceLayout.chatMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                // Keeps the text from before each edit for the comparison in afterTextChanged.
                mInputContent = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Input made only of whitespace keeps the send button disabled.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    mBinding.voiceLayout.sendTv.setEnabled(false);
                } else {
                    mBinding.voiceLayout.sendTv.setEnabled(true);
                    if (mBinding.voiceLayout.chatMessageEt.getLineCount() != mLastMsgLineCount) {
                        mLastMsgLineCount = mBinding.voiceLayout.chatMessageEt.getLineCount();
                        scrollToEnd();
                    }
                    if (!TextUtils.equals(mInputContent, mBinding.voiceLayout.chatMessageEt.getText().toString())) {
                        // Emoji codes are re-rendered only when the text differs from the text
                        // before the edit.
                        FaceManager.handlerEmojiText(mBinding.voiceLayout.chatMessageEt, mBinding.voiceLayout.chatMessageEt.getText().toString(), true);
                    }
                }
            }
        });
        mBinding.voiceLayout.chatMessageEt.setOnTouchListener((v, event) -> {
            // Touching the input hides the emoji panel. Returning false lets the EditText handle
            // the touch as usual.
            mBinding.voiceLayout.voiceEmojiContent.setVisibility(View.GONE);
            mBinding.voiceLayout.chatMessageEt.requestFocus();
            mBinding.voiceLayout.chatMessageEt.postDelayed(this::scrollToEnd, 250);
            return false;
        });
        mBinding.voiceLayout.chatMessageEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // The keyboard's send action sends the message like the send button.
                if (id == EditorInfo.IME_ACTION_SEND) {
                    sendMessageContent(textView.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    private void parseIntentData() {
        // Reads the same keys that startVoiceCallActivity writes.
        mCallType = getIntent().getIntExtra("intent_call_type", CALL_TYPE_OUTGOING);
        mInviteId = getIntent().getStringExtra("intent_invite_id");
        mRoomName = getIntent().getStringExtra("intent_room_name");
        mVideoCallUser = getIntent().getParcelableExtra("intent_video_call_user");
        // The ringing layout needs mVideoCallUser, so the extras are read first.
        showIncomingOutgoingLayout();
        initEngineAndJoinChannel();
        // Starts the missed-call countdown through the handler for both directions. For incoming
        // calls no channel has been joined yet at this point.
        mHandler.obtainMessage(CODE_ON_LOCAL_JOIN_CHANNEL_SUCCESS).sendToTarget();
    }

    private void showIncomingOutgoingLayout() {
        ImageLoaderManager.getInstance().displayImageForView(mBinding.incomingOutgoingLayout.civAvatar, mVideoCallUser.avatar);
        mBinding.incomingOutgoingLayout.incomingOutgoingNicknameTv.setText(mVideoCallUser.name);

        ImageLoaderManager.getInstance().displayImageForView(mBinding.incomingOutgoingLayout.nationalIv, mVideoCallUser.nationFlag);
        mBinding.incomingOutgoingLayout.nationalNameTv.setText(mVideoCallUser.nation);

        // 语音单价
        mBinding.incomingOutgoingLayout.videoPriceTv.setText(mVideoCallUser.audioPrice + getString(R.string.video_price_unit));

        // The left button reads decline for incoming calls and cancel for outgoing ones, and its
        // click listener picks reject or cancel the same way.
        String declineText = mCallType == CALL_TYPE_INCOMING ?
                getString(R.string.video_call_incoming_outgoing_decline) : getString(R.string.video_call_outgoing_cancel);
        mBinding.incomingOutgoingLayout.declineTextTv.setText(declineText);
        startIncomingOutgoingTips();

        if (mCallType == CALL_TYPE_INCOMING) {
            // The layout's own call type text ("Voice call") stays for incoming calls.
            trackEvent("event_arrive_callinPage");
            mBinding.incomingOutgoingLayout.incomingOutgoingCallAcceptLayout.setVisibility(View.VISIBLE);
            // Incoming calls ring at once. Outgoing calls ring from onJoinChannelSuccess.
            mHandler.obtainMessage(CODE_ON_PLAY_RINGTONE_START).sendToTarget(); // 播放来电铃声
        } else {
            trackEvent("event_arrive_calloutPage");
            mBinding.incomingOutgoingLayout.callTypeTv.setText(getString(R.string.video_call_type_outgoing));
            mBinding.incomingOutgoingLayout.incomingOutgoingCallAcceptLayout.setVisibility(View.GONE);
        }
    }

    private void showVoiceLayout() {
        // Shown only once the peer is in the channel, after the ringing layout starts hiding.
        mBinding.voiceLayout.getRoot().setVisibility(View.VISIBLE);
        trackEvent("event_arrive_voicecallPage");
        updateBalanceView();

        mBinding.voiceLayout.videoCallNicknameTv.setText(mVideoCallUser.name);
        mBinding.voiceLayout.micTipLayout.setVisibility(mMicEnabled ? View.GONE : View.VISIBLE);

        initPhotoPager();
        // The chat adapter is created here, so mVideoCallChatAdapter is null before the call
        // screen shows. The message observers and scrollToEnd check for that.
        initChatRecyclerview();
    }

    /**
     * The peer's avatar, then the peer's other photos, in a pager with a thumbnail strip. The
     * user's own photo list is copied, not changed, since the bean goes on to the call end and
     * video screens.
     */
    private void initPhotoPager() {
        List<String> photos = new ArrayList<>();
        // The avatar comes first. A photo equal to the avatar or to an earlier photo is skipped,
        // so avatar A with photos [A, B, B] gives [A, B].
        if (!TextUtils.isEmpty(mVideoCallUser.avatar)) {
            photos.add(mVideoCallUser.avatar);
        }
        if (mVideoCallUser.photos != null) {
            for (String photo : mVideoCallUser.photos) {
                if (!TextUtils.isEmpty(photo) && !photos.contains(photo)) {
                    photos.add(photo);
                }
            }
        }
        // With no photos, the counter and the thumbnail strip are hidden and no pager adapter is
        // set.
        if (photos.isEmpty()) {
            mBinding.voiceLayout.pictureNumTv.setVisibility(View.GONE);
            mBinding.voiceLayout.indicatorLayout.setVisibility(View.GONE);
            return;
        }
        mBinding.voiceLayout.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mBinding.voiceLayout.viewPager2.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mBinding.voiceLayout.viewPager2.setAdapter(new UserDetailsPhotoAdapter(photos));

        mIndicatorOptions = ImageLoaderManager.getInstance().getRoundedOptions(R.drawable.indicator_loading_place_holder, (int) getResources().getDimension(R.dimen.qb_px_4));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        // The counter starts at 1/N, and the title view's onSelected keeps it up to date.
        mBinding.voiceLayout.pictureNumTv.setText("1/" + photos.size());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                ItemPictureMagicIndicatorBinding binding = ItemPictureMagicIndicatorBinding.inflate(LayoutInflater.from(mContext), null, false);
                // Thumbnails ask for an 80 by 80 fitted resize through the query suffix on the
                // image URL.
                String url = photos.get(index) + "?x-oss-process=image/resize,m_lfit,h_80,w_80";
                ImageLoaderManager.getInstance().displayImageWithRoundCorner(binding.imageIv, url, mIndicatorOptions);
                commonPagerTitleView.setContentView(binding.getRoot());
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        binding.itemLayout.setBackgroundResource(R.drawable.item_picture_magic_indicator_bg_checked);
                        mBinding.voiceLayout.pictureNumTv.setText((index + 1) + "/" + photos.size());
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        binding.itemLayout.setBackgroundResource(R.drawable.item_picture_magic_indicator_bg_normal);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // Tapping a thumbnail moves the pager. ViewPager2Helper keeps the strip in step
                // when the pager is swiped.
                commonPagerTitleView.setOnClickListener(v -> mBinding.voiceLayout.viewPager2.setCurrentItem(index));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn. The selected thumbnail is marked by its background
                // instead.
                return null;
            }
        });
        mBinding.voiceLayout.pictureMagicIndicator.setNavigator(commonNavigator);
        ViewPager2Helper.bind(mBinding.voiceLayout.pictureMagicIndicator, mBinding.voiceLayout.viewPager2);
    }

    private void updateBalanceView() {
        UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
        // Without a locally stored user the balance text is left as it is.
        if (userDetailsBean == null) {
            return;
        }
        mBinding.voiceLayout.coinsTv.setText(userDetailsBean.coins + "");
    }

    private void hideIncomingOutgoingLayout() {
        stopIncomingOutgoingTips();
        // Only incoming calls ran the progress animation, so only they finish it before hiding.
        // Outgoing calls hide at once.
        if (mCallType == CALL_TYPE_INCOMING && mProgressYOYOString != null) {
            if (mProgressYOYOString.isRunning()) {
                mProgressYOYOString.stop();
            }
            YoYo.with(new ProgressFinishAnimator(mBinding.incomingOutgoingLayout.lineProgress.getCurProgress()))//设置动画
                    .duration(200)//动画持续时间（时间）。
                    .repeat(0)//重复次数（不包括第一次）。
                    .pivot(Float.MAX_VALUE, Float.MAX_VALUE)//设置旋转和缩放的枢轴。
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                            // The ringing layout hides 100 ms after the finish animation ends.
                            mBinding.incomingOutgoingLayout.getRoot().postDelayed(() -> mBinding.incomingOutgoingLayout.getRoot().setVisibility(View.GONE), 100);
                        }
                    })
                    .playOn(mBinding.incomingOutgoingLayout.lineProgress);
        } else {
            mBinding.incomingOutgoingLayout.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up balance changes made on the charge screen.
        updateBalanceView();// 回到界面时刷新余额
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After a switch to video the call goes on in VideoCallActivity, which has already set
        // the mark again and owns the new engine.
        if (!mChangedToVideo) {
            // Cleared first, even on the permission-denied path, so new invites are taken again.
            Constants.sOnCalling = false;
        }
        // 权限相关
        if (!mHasAllSystemPermission) {
            // Without permissions none of the timers, tips or the engine below were set up.
            return;
        }
        cancelMoneyTimer();
        cancelCountDown();
        cancelAcceptClickedCountDown();
        stopIncomingOutgoingTips();
        if (mProgressYOYOString != null && mProgressYOYOString.isRunning()) {
            mProgressYOYOString.stop();
        }
        stopLocalCallTime();
        // A hang-up still queued for the peer must not fire after the screen is gone.
        mHandler.removeMessages(CODE_ON_HANGUP_BY_REMOTE);
        if (mChangedToVideo) {
            // changeToVideoCall already left the channel and destroyed the engine, and the video
            // screen now owns the ringtone and the call.
            return;
        }
        EventBus.getDefault().post(new ForgroundService.StopRingtoneEvent());// 关闭铃声

        // 先离开频道，再销毁引擎
        leaveChannel();
        // The engine is destroyed only after leaveChannel, so the leave request goes out first.
        RtcEngine.destroy();
    }

    private void startIncomingOutgoingTips() {
        // Rotates the tips from R.array.call_page_scroll_tip, each shown for 2 s with a 300 ms
        // change, until the layout hides or the screen is destroyed.
        String[] incomingOutgoingTips = mContext.getResources().getStringArray(R.array.call_page_scroll_tip);
        ArrayList<String> mVerticalScrollViewList = new ArrayList<>();
        mVerticalScrollViewList.addAll(Arrays.asList(incomingOutgoingTips));
        mBinding.incomingOutgoingLayout.tipTv.setTextList(mVerticalScrollViewList);
        mBinding.incomingOutgoingLayout.tipTv.setText(14, 5, mContext.getResources().getColor(R.color.color_waterloo));//设置属性
        mBinding.incomingOutgoingLayout.tipTv.setTextStillTime(2000);//设置停留时长间隔
        mBinding.incomingOutgoingLayout.tipTv.setAnimTime(300);//设置进入和退出的时间间隔
        TextView nextView = (TextView) mBinding.incomingOutgoingLayout.tipTv.getNextView();
        // The switcher's next view is centred as well, so every tip is centred.
        nextView.setGravity(Gravity.CENTER_HORIZONTAL);
        mBinding.incomingOutgoingLayout.tipTv.startAutoScroll();
    }

    private void stopIncomingOutgoingTips() {
        mBinding.incomingOutgoingLayout.tipTv.stopAutoScroll();
    }

    /**
     * second is in seconds. When the timer ends before the peer is in the channel, the call ends
     * as missed.
     */
    private void startCountDown(long second) {
        // second is in seconds and ticks do nothing, so a value of 60 acts once, after 60 000 ms.
        mTimer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Ends the call as missed for either direction. Only the caller has a channel to
                // leave.
                endUpCallingByTimeOut();
            }
        };
        mTimer.start();
    }

    private void cancelCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void startAcceptClickedCountDown() {
        mAcceptClickedTimer = new CountDownTimer(15000, 1000) { // 点击接听后15秒内未接通则结束
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Ends the call as a system end after a toast, since the accepted call never
                // connected.
                endUpAcceptClickedTimeOut();
            }
        };
        mAcceptClickedTimer.start();
    }

    private void cancelAcceptClickedCountDown() {
        if (mAcceptClickedTimer != null) {
            mAcceptClickedTimer.cancel();
            mAcceptClickedTimer = null;
        }
    }

    private void accpetVoiceCall() {
        // The channel is joined without waiting for the signalling result, and a signalling error
        // ends the call as cancelled.
        mAcceptedInvited = true;// 本地已接受邀请
        TUIKitUtils.accpetVideoCall(mInviteId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LoggerManager.getInstance().e("接受信令成功");
            }

            @Override
            public void onError(int i, String s) {
                // A failed accept ends the room as cancelled, even though the channel join below
                // may already be under way.
                endUpCallingByCanceled(); // 接收信令失败，则直接取消
                LoggerManager.getInstance().e("接受信令失败 i = " + i + ", s = " + s);
            }
        });
        // Incoming calls join here, using the engine parseIntentData created.
        joinChannel(mRoomName);
    }

    private void rejectVoiceCall() {
        TUIKitUtils.rejectVideoCall(mInviteId, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        // The callee has not joined the channel yet, so only the room is left.
        leaveRoom(CALL_HUNGUP_TYPE_REFUSED); // 结束房间，原因为拒绝
        exitVoiceCallActivity();
    }

    private void cancelVoiceCall() {
        TUIKitUtils.cancelVideoCall(mInviteId, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        // The caller joined the channel at setup, so it is left before the room ends as cancelled.
        leaveChannel();
        leaveRoom(CALL_HUNGUP_TYPE_CANCEL); // 结束房间，告知被叫，主叫已取消
        exitVoiceCallActivity();
    }

    private void endUpCallingByRejected() {
        toast(getString(R.string.the_other_side_decline));
        // The peer refused, so the caller leaves the channel and ends the room with the normal
        // exit type.
        leaveChannel();
        leaveRoom(CALL_HUNGUP_TYPE_NORMAL);
        exitVoiceCallActivity();
    }

    private void endUpCallingByCanceled() {
        // No leaveChannel here. A channel that was joined is left later in onDestroy.
        toast(getString(R.string.other_side_cancelled)); // 对方主动取消
        leaveRoom(CALL_HUNGUP_TYPE_CANCEL); // 对方已取消
        exitVoiceCallActivity();
    }

    private void endUpCallingByTimeOut() {
        if (mCallType == CALL_TYPE_OUTGOING) {
            // 呼出方已加入频道，需要先离开
            leaveChannel();
        }
        // leaveRoom and exitVoiceCallActivity both act only once, so a bus timeout after the local
        // countdown does nothing more.
        leaveRoom(CALL_HUNGUP_TYPE_MISSED); // 离开房间的原因是：超时未接听
        exitVoiceCallActivity();
    }

    private void endUpAcceptClickedTimeOut() {
        // Shows the peer-hung-up text, because the caller never appeared within the 15 s.
        toast(getString(R.string.other_side_hang_up));
        leaveChannel();
        leaveRoom(CALL_HUNGUP_TYPE_SYSTEM);
        exitVoiceCallActivity();
    }

    /**
     * Many paths end here: timers, bus events, handler codes, leave results and the switch to
     * video. Only the first finishes.
     */
    private void exitVoiceCallActivity() {
        // The second and later end paths return here without calling finish again.
        if (mExited) {
            return;
        }
        mExited = true;
        finish();
    }

    /**
     * Sends one exit type per room. The first call wins, and later ones return until a non-null
     * leave result clears mLeavedRoomed in the observer.
     */
    private void leaveRoom(int exitType) {
        // For example, a decline followed by a timeout sends only the refused type.
        if (mLeavedRoomed) {
            return;
        }
        mLeavedRoomed = true;
        mViewModel.leaveRoom(mRoomName, exitType);
    }

    private void startCallDuration() {
        // The result comes back in the start-call-duration observer.
        mViewModel.startCallDuration(mRoomName, "1");
    }

    private void startLocalCallTime() {
        // Only the first wallet message starts the clock. With mCallTime at 0 the text shows zero,
        // and the first tick follows one second later.
        if (mCallTime > 0) {
            return;
        }
        mBinding.voiceLayout.videoDurationTv.setText(CallTimeUtils.formatSecondsTo00(mCallTime));
        mHandler.sendEmptyMessageDelayed(CODE_CALL_TIMER, 1000);
    }

    private void stopLocalCallTime() {
        // Removing the pending tick stops the clock, because every tick schedules the next one.
        if (mHandler.hasMessages(CODE_CALL_TIMER)) {
            mHandler.removeMessages(CODE_CALL_TIMER);
        }
    }

    // 语音面板，通话中麦克风
    private void micToggle() {
        // After the first tap, error 1017 no longer raises a toast or leaves the channel.
        mMuteButtonClickCount++;
        mMicEnabled = !mMicEnabled;
        // enableLocalAudio turns local audio capture on or off, so the peer hears nothing while
        // the mic is off.
        mRtcEngine.enableLocalAudio(mMicEnabled); // true 开启
        int iconId = mMicEnabled ? R.drawable.video_call_opening_mic : R.drawable.video_call_closing_mic;
        mBinding.voiceLayout.voiceCallMicToggleIv.setImageResource(iconId);
        mBinding.voiceLayout.micTipLayout.setVisibility(mMicEnabled ? View.GONE : View.VISIBLE);
    }

    // 对方邀请转为视频通话的确认框，显示对方的视频单价
    private void showAudioChangeVideoDialog() {
        // The title names the peer, and the message shows the peer's video price with its unit.
        NormalCommonDialog.showDialogInActivity(getString(R.string.ohayoo_video_call_with) + " " + mVideoCallUser.name,
                mVideoCallUser.videoPrice + getString(R.string.video_price_unit),
                getString(R.string.confirm),
                getString(R.string.dialog_cancel),
                false,
                AUDIO_CHANGE_VIDEO_DIALOG_ID,
                getSupportFragmentManager(),
                "audio_change_video_dialog");
    }

    @Override
    public void onYesClick(int dialogId) {
        if (dialogId != AUDIO_CHANGE_VIDEO_DIALOG_ID) {
            return;
        }
        trackEvent("event_voicecallpage_alertclickSure");
        // Confirming sends the same request as the local button. The server's answer then runs
        // changeToVideoCall here.
        requestAudioChangeVideo();
    }

    @Override
    public void onCancelClick() {
        // 拒绝转为视频，继续语音通话
        trackEvent("event_voicecallpage_alertclickCancel");
    }

    /**
     * Asks the server to turn this room into a video call, from the button or from the peer's
     * request. The answer arrives in the audio-change-video observer.
     */
    private void requestAudioChangeVideo() {
        // The request is ignored before the call connects, while a request is pending, after a
        // switch and after exit.
        if (!mSuccessCall || mChangingToVideo || mChangedToVideo || mExited) {
            return;
        }
        mChangingToVideo = true;
        mBinding.voiceLayout.voice2VideoLayout.setEnabled(false);// 防重复点击
        showLoading();
        // The answer arrives in the audio-change-video observer.
        mViewModel.changeAudioToVideo(mRoomName);
    }

    /**
     * Hands the call over to VideoCallActivity without ending it: the room stays open on the
     * server and billing goes on there. The voice channel is left and the engine destroyed here,
     * before the video screen creates its own, so no leave callback can reach leaveRoom and the
     * later onDestroy cannot destroy the video call's engine. The video screen gets the same room
     * as an outgoing, already accepted call: it joins the channel at once, without ringing, and
     * connects when the peer's video starts.
     */
    private void changeToVideoCall() {
        if (mChangedToVideo || mExited) {
            return;
        }
        // Set first, so the handler drops every later voice-channel message, including the leave
        // result of the leaveChannel call below.
        mChangedToVideo = true;
        mChangingToVideo = false;
        cancelMoneyTimer();
        cancelCountDown();
        cancelAcceptClickedCountDown();
        stopLocalCallTime();
        // A queued peer hang-up must not end the room now that the call moves on.
        mHandler.removeMessages(CODE_ON_HANGUP_BY_REMOTE);
        leaveChannel();
        RtcEngine.destroy();
        // Cleared so leaveChannel, including the one in onDestroy, skips the destroyed engine.
        mRtcEngine = null;
        trackEvent("event_voicecallpage_arrivetoVideoPageSuccess");
        VideoCallActivity.startVideoCallActivity(mContext, VideoCallActivity.CALL_TYPE_OUTGOING, mInviteId, mRoomName,
                mVideoCallUser, true, false);
        // Finishes through the guarded exit, so no other end path can finish the screen again.
        exitVoiceCallActivity();
    }

    public void scrollToEnd() {
        // Does nothing before the chat adapter exists or while it is empty.
        if (mVideoCallChatAdapter != null && mVideoCallChatAdapter.getItemCount() > 0) {
            mBinding.voiceLayout.recyclerview.scrollToPosition(mVideoCallChatAdapter.getItemCount() - 1);
        }
    }

    private void sendMessageContent(String content) {
        // Empty content sends nothing and leaves the input as it is.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        trackEvent("event_voicecallpage_sendAmsg");
        sendMessage(content);
    }

    private void sendMessage(String content) {
        // Clears the input and hides the keyboard and emoji panel before sending.
        resetInputAndEmoji();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(content);
        sendV2TIMMessage(v2TIMMessage);
    }

    private void sendV2TIMMessage(V2TIMMessage v2TIMMessage) {
        // Sent as a one-to-one message to the peer's IM id. The bubble is added only after the
        // send succeeds, and a failure adds nothing.
        String id = mVideoCallUser.imUserMark;
        // onlineUserOnly is true, so the message reaches the peer only while the peer is online.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, id, null, 0, true, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                if (mVideoCallChatAdapter == null) {
                    return;
                }
                VideoCallChatBean info = createVideoCallChatBean(v2TIMMessage);
                mVideoCallChatAdapter.addNewMessage(info);
                scrollToEnd();
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    private VideoCallChatBean createVideoCallChatBean(V2TIMMessage v2TIMMessage) {
        String avatar = v2TIMMessage.getFaceUrl();
        String name = v2TIMMessage.getNickName();
        // Messages without a text element, such as custom faces, get an empty text.
        String textMessageStr = v2TIMMessage.getTextElem() != null ? v2TIMMessage.getTextElem().getText() : "";
        return new VideoCallChatBean(
                avatar,
                name,
                textMessageStr,
                ""
        );
    }

    private void resetInputAndEmoji() {
        mBinding.voiceLayout.chatMessageEt.setText("");
        KeyboardUtils.hideSoftInput(mBinding.voiceLayout.chatMessageEt);
        mBinding.voiceLayout.voiceEmojiContent.setVisibility(View.GONE);
        mBinding.voiceLayout.chatMessageEt.postDelayed(this::scrollToEnd, 250);
    }

    /**
     * Plays the gift effect over the whole screen and removes it after effectTime seconds.
     */
    private void showGiftAnimation(final GiftDataBean giftDataBean) {
        // The placeholder is also shown on error, until the view is removed.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.video_call_gift_load_place_holder_bg)
                .error(R.drawable.video_call_gift_load_place_holder_bg);
        final RelativeLayout root = mBinding.getRoot();
        final ImageView giftIv = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        giftIv.setLayoutParams(layoutParams);
        // Added as the last child of the root, so the effect covers the whole screen.
        root.addView(giftIv);
        Glide
                .with(mContext)
                .load(giftDataBean.effect)
                .apply(requestOptions)
                .optionalTransform(new CenterCrop())
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On load failure the view is removed right away.
                        root.post(() -> root.removeView(giftIv));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 特效播放完后移除
                        final int time = giftDataBean.effectTime * 1000;
                        root.postDelayed(() -> root.removeView(giftIv), time);
                        return false;
                    }
                })
                .skipMemoryCache(true)
                .into(giftIv);
    }

    private void showFaceViewGroup() {
        FragmentManager fm = getSupportFragmentManager();
        FaceFragment fragment = new FaceFragment();
        KeyboardUtils.hideSoftInput(mBinding.voiceLayout.showEmojiIv);
        mBinding.voiceLayout.voiceEmojiContent.setVisibility(View.VISIBLE);
        mBinding.voiceLayout.chatMessageEt.requestFocus();
        // 设置回调，处理表情的发送及删除
        fragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                // Nothing is deleted with the cursor at the start.
                int index = mBinding.voiceLayout.chatMessageEt.getSelectionStart();
                Editable editable = mBinding.voiceLayout.chatMessageEt.getText();
                if (index <= 0) {
                    return;
                }
                boolean isFace = false;
                // A face key ending right before the cursor is deleted whole, otherwise one
                // character goes.
                if (editable.charAt(index - 1) == ']') {
                    // Scans back from the ']' to the nearest '['. With "hi[smile]" and the cursor
                    // at the end, "[smile]" is checked as a face key.
                    for (int i = index - 2; i >= 0; i--) {
                        if (editable.charAt(i) == '[') {
                            String faceKey = editable.subSequence(i, index).toString();
                            if (FaceManager.isFaceChar(faceKey)) {
                                editable.delete(i, index);
                                isFace = true;
                            }
                            // Stops at the first '[' found, whether or not it forms a face key.
                            break;
                        }
                    }
                }
                if (!isFace) {
                    editable.delete(index - 1, index);
                }
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                int index = mBinding.voiceLayout.chatMessageEt.getSelectionStart();
                Editable editable = mBinding.voiceLayout.chatMessageEt.getText();
                // Inserts the emoji's text code at the cursor, then re-renders the whole text with
                // images.
                editable.insert(index, emoji.getFilter());
                // 加载表情
                FaceManager.handlerEmojiText(mBinding.voiceLayout.chatMessageEt, editable.toString(), true);
            }

            @Override
            public void onCustomFaceClick(int unicode, Emoji emoji) {
                // Custom faces are sent at once as their own message rather than typed into the
                // input.
                sendV2TIMMessage(MessageInfoUtil.buildCustomFaceMessage(unicode, emoji.getFilter()).getTimMessage());
            }
        });
        // commitAllowingStateLoss lets the panel open even after the activity's state was saved.
        fm.beginTransaction().replace(R.id.voice_emoji_content, fragment).commitAllowingStateLoss();
        mBinding.voiceLayout.voiceEmojiContent.postDelayed(this::scrollToEnd, 250);
    }

    @Override
    public void onGiftItemClick(GiftDataBean giftDataBean) {
        sendGift(giftDataBean);
    }

    @Override
    public void onGetCoinsClick() {
        getChargeData(true, false, "live_data_bus_video_call_charge_close");
    }

    // 发送礼物
    private void sendGift(GiftDataBean giftDataBean) {
        showLoading();
        // The peer's id and the room name go with the gift. The result comes to the send-gift
        // observer.
        mViewModel.sendGift(giftDataBean, mVideoCallUser.id + "", mRoomName);
    }

    private void getSelfInfo() {
        // The result reaches the user observer, which redraws the balance.
        mViewModel.getUserInfo("", "", 0);
    }

    /**
     * Only outgoing calls join here; incoming calls join in accpetVoiceCall.
     */
    private void initEngineAndJoinChannel() {
        initializeEngine();// 初始化引擎
        // The engine has to exist before the audio setup and the join, because both use
        // mRtcEngine.
        setupAudioConfig();// 只开启音频
        if (mCallType == CALL_TYPE_OUTGOING) {
            joinChannel(mRoomName);
        }
    }

    // 初始化 AgoraRtcEngine
    private void initializeEngine() {
        try {
            mRtcEngine = RtcEngine.create(mContext, "YOUR_AGORA_APP_ID", mRtcEventHandler);
        } catch (Exception e) {
            LoggerManager.getInstance().e(Log.getStackTraceString(e));
            // A failed creation is fatal: the stack trace is logged and rethrown as a
            // RuntimeException, which stops the screen.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Audio only: the video module is never enabled, local video capture is off, and the
     * microphone is on.
     */
    private void setupAudioConfig() {
        mRtcEngine.enableLocalVideo(false);
        mRtcEngine.enableLocalAudio(mMicEnabled);
    }

    private void joinChannel(String channelName) {
        UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
        // Joins with the own user id as the uid. The peer receives this id in its onUserJoined.
        mRtcEngine.joinChannel(null, channelName, null, (int) userDetailsBean.id);
    }

    /**
     * Acts once per activity, and does nothing before the engine exists.
     */
    private void leaveChannel() {
        // Also skips a second call after a leave, because mLeavedChannel is never reset.
        if (mRtcEngine != null && !mLeavedChannel) {
            mLeavedChannel = true;
            mRtcEngine.leaveChannel();
        }
    }

    /**
     * Back does nothing, so the call can only end through its buttons, timers or signalling.
     */
    @Override
    public void onBackPressed() {
        // 不响应返回键操作
    }
}
