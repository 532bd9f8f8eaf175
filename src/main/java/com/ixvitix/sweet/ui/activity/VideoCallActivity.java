/*
 * Runs one side of a one-to-one video call. It rings and lets the user accept, decline, cancel or
 * fold the call, then shows local and remote video, chat, gifts, the coin balance and a running
 * duration until the call ends. RTC engine callbacks only set flags or post codes to mHandler, so
 * the UI and teardown work runs on the handler's looper. IM signalling arrives through LiveDataBus
 * keys and view-model results arrive through LiveData. Both feed the same end steps (leaveChannel,
 * leaveRoom, exitVideoCallActivity), and each step is guarded by its own flag so that repeated
 * triggers act once. When the other user's userRole is 2, a recorded clip is played by a VOD
 * player instead of a live remote stream.
 */
package com.ixvitix.sweet.ui.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.fading_entrances.FadeInAnimator;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.VideoCallChatAdapter;
import com.ixvitix.sweet.animator.FadeOutAnimator;
import com.ixvitix.sweet.animator.MyLineBottomProView;
import com.ixvitix.sweet.animator.ProgressAnimator;
import com.ixvitix.sweet.animator.ProgressFinishAnimator;
import com.ixvitix.sweet.bean.CallEndBean;
import com.ixvitix.sweet.bean.GiftDataBean;
import com.ixvitix.sweet.bean.SendGiftBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.bean.VideoCallChatBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.databinding.ActivityVideoCallBinding;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.service.ForgroundService;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.ui.dialog.GiftListDialog;
import com.ixvitix.sweet.ui.dialog.PermissionRequiredDialog;
import com.ixvitix.sweet.ui.view.ViewHelper;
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
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;
import com.nornetor.lib_logger.manager.LoggerManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements the gift-dialog, permission-dialog and VOD-player listener interfaces, so those
 * components report straight back here. mViewModel comes from BaseActivity and makes the network
 * calls for leaving the room, starting billing, sending gifts, fetching the user and translating
 * chat. Each call's result comes back through an observer registered in initObserver.
 */
public class VideoCallActivity extends BaseActivity<VideoCallViewModel> implements GiftListDialog.GiftListDialogCallback,
        PermissionRequiredDialog.PermissionRequiredDialogCallback, ITXVodPlayListener {

    /**
     * Values of the intent_call_type extra. parseIntentData falls back to outgoing when the extra
     * is absent.
     */
    public static final int CALL_TYPE_INCOMING = 0; // 呼入
    public static final int CALL_TYPE_OUTGOING = 1; // 呼出
    /**
     * Exit reasons passed through leaveRoom to mViewModel.leaveRoom, and each end path picks one.
     * For example, the unanswered countdown passes MISSED, while an accept that never connects
     * within 15 seconds passes SYSTEM.
     */
    private static final int CALL_HUNGUP_TYPE_NORMAL = 0; // 存在远端用户，对方正常结束通话
    private static final int CALL_HUNGUP_TYPE_CANCEL = 1; // 不存在远端用户，取消
    private static final int CALL_HUNGUP_TYPE_REFUSED = 2; // 呼入方拒绝
    private static final int CALL_HUNGUP_TYPE_MISSED = 3; // 超时未接听
    private static final int CALL_HUNGUP_TYPE_SYSTEM = 4; // 系统结束
    /**
     * Message codes for mHandler. Engine callbacks, timers and signalling observers post these so
     * the matching step in handleMessage runs on the handler's thread. CODE_CALL_TIMER is also the
     * self-reposting one-second tick of the duration label.
     */
    private static final int CODE_ON_LOCAL_JOIN_CHANNEL_SUCCESS = 10000;
    private static final int CODE_ON_LOCAL_LEAVE_CHANNEL_SUCCESS = 10001;
    private static final int CODE_ON_CONNECTION_LOST = 10002;
    private static final int CODE_ON_REMOTE_VIDEO_STATE_STARTING = 10003;
    private static final int CODE_ON_REMOTE_USER_OFFLINE = 10004;
    private static final int CODE_ON_ERROR = 10005;
    private static final int CODE_ON_CONNECTION_STATE_CHANGED = 10006;
    private static final int CODE_ON_HANGUP_BY_LOCAL = 10007;
    private static final int CODE_ON_HANGUP_BY_REMOTE = 10008;
    private static final int CODE_ON_LEAVE_CHANNEL_REJECTED = 10009;
    private static final int CODE_ON_PLAY_RINGTONE_START = 10010;
    private static final int CODE_CALL_TIMER = 10011;
    private static final int CODE_OTHER_ERROR = 10012;
    private int mCallType = CALL_TYPE_OUTGOING; // 通话类型：呼入/呼出
    /**
     * Seconds shown in the duration label. Each CODE_CALL_TIMER message adds one, and
     * startLocalCallTime reads it to tell whether the ticker has already advanced.
     */
    private int mCallTime;
    private ActivityVideoCallBinding mBinding;
    private YoYo.YoYoString mProgressYOYOString;
    private TextureView mLocalView;
    private TextureView mRemoteView;
    /**
     * True here means the microphone is on: micToggle flips the value and passes it straight to
     * enableLocalAudio, so the first press turns audio off.
     */
    private boolean mMuted = true;
    /**
     * Starts false. setupVideoConfig calls cameraToggle once, which sets it to true and enables
     * local video before any button is pressed.
     */
    private boolean mEnableCamera;
    private RtcEngine mRtcEngine;
    private CountDownTimer mTimer;
    /**
     * Restarted on every wallet message. If it runs out before the next one arrives, the call ends
     * as a local hangup.
     */
    private CountDownTimer mMoneyTimer;
    private int mMoneyCutDown;
    /**
     * Limits the wait between tapping accept and the remote video starting to 15 seconds.
     */
    private CountDownTimer mAcceptClickedTimer;
    /**
     * Set when this side has accepted: by tapping accept, by the accept signal, or by reopening a
     * call that was accepted while folded. It suppresses the outgoing ringtone and enables the
     * stall counter in onLocalVideoStats.
     */
    private boolean mAcceptedInvited;
    /**
     * Counts finished clear-screen fades. clearScreenToggle always starts three, so a count of 3
     * means the toggle has finished.
     */
    private AtomicInteger mAnimCount = new AtomicInteger(0);
    private boolean mClearScreenAniming;
    private boolean mClearScreen;
    /**
     * Touch-down point on the chat list. It is compared with the touch-up point to tell a tap from
     * a scroll.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Line count of the input at the last edit. When an edit changes the count, the chat list is
     * scrolled to its end.
     */
    private int mLastMsgLineCount;
    /**
     * Text before the latest edit, captured in beforeTextChanged. afterTextChanged then runs the
     * emoji pass only when the text really differs from this snapshot.
     */
    private String mInputContent;
    private String mInviteId;
    private String mRoomName;
    private VideoCallChatAdapter mVideoCallChatAdapter;
    private CallEndBean mCallEndBean;
    private boolean mRemoteVideoEnable;
    /**
     * Set when the engine side ends the call: a stalled remote stream, error 123, or leaving the
     * channel without an IM hangup. It suppresses the other-side-hung-up toast on the end screen.
     */
    private boolean mSystemOut;
    /**
     * Set when the local user declines, cancels or hangs up, or when the money timer runs out.
     * Later refuse or cancel signals and the hang-up toasts are then skipped.
     */
    private boolean mUserDecline;
    /**
     * Marks a hangup started on this device, so the leave-room observer does not claim the other
     * side hung up.
     */
    private boolean mSelfHangup;
    /**
     * Set when the partner refuses an outgoing call, so the local-hangup toast is not shown on top
     * of the refusal toast.
     */
    private boolean mOtherRefuse;
    /**
     * Becomes true when remote video first starts. onLeaveChannel uses it to choose between the
     * normal end (with the end screen) and a system close.
     */
    private boolean mSuccessCall;
    /**
     * Grows by 2 on each local stats callback after acceptance and is reset to 0 by each remote
     * stats callback.
     */
    private int mCallWaitting; // 未收到远端视频统计的累计等待值，超过阈值则结束通话
    private boolean mIMHungup; // 是否是IM挂断的
    /**
     * The call partner read from the intent. The ringing UI, the chat target, gifts and the
     * recorded-clip check all read it, so it must be set before those run.
     */
    private UserDetailsBean mVideoCallUser;
    private boolean mExited;
    private boolean mFold; // 是否折叠小窗口
    private boolean mFoldFrom; // 是从折叠窗口而来的
    private boolean mFoldAccpted;
    private boolean mMJVideo;
    /**
     * Guards leaveRoom so the room is left once. The leave-room result observer clears it again.
     */
    private boolean mLeavedRoomed;

    /**
     * Set only once every runtime permission is granted. Signalling observers and onDestroy return
     * early without it, because the engine and intent fields are only set up after permission is
     * granted.
     */
    private boolean mHasAllSystemPermission;
    private TXVodPlayer mTXVodPlayer;
    /**
     * Counts microphone button presses. While it is 0, engine error 1017 is reported to the user;
     * after any press that error is ignored.
     */
    private int mMuteButtonClickCount;
    /**
     * Makes leaveChannel call into the engine at most once, so only one onLeaveChannel end step
     * follows.
     */
    private boolean mLeavedChannel;

    /**
     * Bound to the looper of the thread that creates the activity. Codes posted from engine
     * callbacks are therefore handled there, and each case is one step of the call lifecycle.
     */
    private final Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_ON_LOCAL_JOIN_CHANNEL_SUCCESS: { // 本地加入room成功
                    if (mFoldFrom) {
                        // Resumes the ringing countdown from where it stood when the call was
                        // folded. For example, with 40 seconds remaining at fold time and 12
                        // seconds spent folded, time is 12 and the countdown restarts at 28.
                        long time = (System.currentTimeMillis() - Constants.sFoldTimes) / 1000;
                        long cutDown = Constants.sVideoCallRemaining - time;
                        startCountDown(cutDown);
                    } else {
                        // A fresh call counts down the full Constants.sVideoCallCutDown seconds.
                        // When the countdown ends, onFinish treats the call as unanswered (or ends
                        // a recorded-clip call).
                        startCountDown(Constants.sVideoCallCutDown);
                    }
                }
                break;
                case CODE_ON_LOCAL_LEAVE_CHANNEL_SUCCESS: {
                    // Leaving the channel of a connected call closes the room with the normal
                    // reason. The leave-room observer then opens the end screen.
                    if (mSuccessCall) {
                        leaveRoom(CALL_HUNGUP_TYPE_NORMAL);
                    }
                }
                break;
                case CODE_ON_CONNECTION_LOST:  // 连接丢失
                case CODE_ON_CONNECTION_STATE_CHANGED:
                case CODE_ON_ERROR: {
                    // msg.obj is the text supplied by the callback that posted the code. Leaving
                    // the channel afterwards drives the end through onLeaveChannel.
                    toast(msg.obj.toString());
                    leaveChannel();
                }
                break;
                case CODE_ON_REMOTE_VIDEO_STATE_STARTING: {
                    // The call now counts as connected. Both waiting timers and the ringtone stop,
                    // the ringing UI gives way to the video UI, the remote uid in msg.obj gets a
                    // view, and billing is requested from the server.
                    mSuccessCall = true;
                    cancelAcceptClickedCountDown();
                    cancelCountDown();
                    EventBus.getDefault().post(new ForgroundService.StopRingtoneEvent());
                    hideIncomingOutgoingLayout();
                    showVideoLayout();
                    setupRemoteVideo((int) msg.obj);
                    startCallDuration();
                }
                break;
                case CODE_ON_HANGUP_BY_LOCAL:
                    // A folded call has already copied its state into Constants and is finishing,
                    // so a local hangup request does nothing here. The exit type posted in msg.obj
                    // is not read by this case.
                    if (mFold) {
                        return;
                    }
                    // The toast is skipped when the user's own decline or the partner's refusal
                    // already explains the end.
                    if (!mUserDecline && !mOtherRefuse) {
                        toast(getString(R.string.ohayoo_local_hang_up)); // 主动断开
                    }
                    leaveChannel();
                    break;
                case CODE_ON_LEAVE_CHANNEL_REJECTED: {
                    exitVideoCallActivity();
                }
                break;
                case CODE_ON_PLAY_RINGTONE_START: { // 开始播放来电、去电铃声
                    // The boolean tells the foreground service whether to play the incoming or the
                    // outgoing ringtone.
                    EventBus.getDefault().post(new ForgroundService.StartRingtoneEvent(mCallType == CALL_TYPE_INCOMING));
                }
                break;
                case CODE_CALL_TIMER: {
                    // Each run adds one second and schedules the next run in 1000 ms, so after 65
                    // runs the label shows 65 seconds. stopLocalCallTime breaks the chain by
                    // removing the pending message.
                    mCallTime++;
                    mBinding.videoLayout.videoDurationTv.setText(CallTimeUtils.formatSecondsTo00(mCallTime));
                    mHandler.sendEmptyMessageDelayed(CODE_CALL_TIMER, 1000);
                }
                break;
                case CODE_OTHER_ERROR: {
                    // Reached when the channel is left before the call connected. The room is
                    // closed with the system reason, and the activity exits without the end
                    // screen.
                    leaveRoom(CALL_HUNGUP_TYPE_SYSTEM);
                    exitVideoCallActivity();
                }
                break;
            }
        }
    };

    /**
     * Every callback here only updates flags or posts a code to mHandler, leaving UI and teardown
     * to the handler.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            LoggerManager.getInstance().e("onJoinChannelSuccess uid = " + uid + ", channel = " + channel);
            // An outgoing caller hears the outgoing ringtone once its own join succeeds. It does
            // not when the call was already accepted, as when it is reopened from the folded
            // window.
            if (mCallType == CALL_TYPE_OUTGOING && !mAcceptedInvited) {
                mHandler.obtainMessage(CODE_ON_PLAY_RINGTONE_START).sendToTarget();// 播放去电铃声
            }
        }

        @Override
        public void onConnectionLost() {// SDK和服务器失去了连接
            // The network-lost text plus a suffix becomes msg.obj, which the handler shows before
            // leaving the channel.
            mHandler.obtainMessage(CODE_ON_CONNECTION_LOST, getString(R.string.network_lost) + "connect lost").sendToTarget();
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            LoggerManager.getInstance().e("onRemoteVideoStateChanged uid = " + uid + ", state = " + state + ", reason = " + reason);
            // State 1 posts the remote uid to the handler as the start of remote video. Other
            // states set mRemoteVideoEnable to false for reason 5 and to true for reason 6, and
            // any other combination is ignored.
            if (state == 1) {
                mHandler.obtainMessage(CODE_ON_REMOTE_VIDEO_STATE_STARTING, uid).sendToTarget();
            } else if (reason == 5) {
                mRemoteVideoEnable = false;
            } else if (reason == 6) {
                mRemoteVideoEnable = true;
            }
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
            mCallWaitting = 0; // 有视频流就说明通话没有断开，则将值设为0
        }

        // Stall detector driven by local stats callbacks. After acceptance each callback adds 2 to
        // mCallWaitting, and each remote stats callback resets it. With no remote stats, the value
        // goes 2, 4, 6, 8, 10, 12 over six callbacks. The seventh callback sees 12 > 10 and
        // requests a system hangup. The check runs before the increment.
        @Override
        public void onLocalVideoStats(LocalVideoStats stats) {
            // 已接受邀请后，长时间收不到远端视频统计，则结束通话
            if (mCallWaitting > 10) {
                mSystemOut = true;
                mHandler.obtainMessage(CODE_ON_HANGUP_BY_LOCAL, mAcceptedInvited ? CALL_HUNGUP_TYPE_NORMAL : CALL_HUNGUP_TYPE_CANCEL).sendToTarget();
            }
            if (mAcceptedInvited) {
                mCallWaitting += 2;
            }
        }

        @Override
        public void onError(int err) {
            // Error 123 ends the call as a system hangup, and 18 is ignored. 1017 reports a media
            // error only while the mic button has never been pressed. Any other code reports a
            // media error and leaves the channel.
            if (err == 123) {
                mSystemOut = true;
                mHandler.obtainMessage(CODE_ON_HANGUP_BY_LOCAL, CALL_HUNGUP_TYPE_SYSTEM).sendToTarget();
            } else if (err == 18) {
                // 忽略该错误
            } else if (err == 1017) {
                if (mMuteButtonClickCount == 0) { // 只在未操作过麦克风按钮时提示
                    mHandler.obtainMessage(CODE_ON_ERROR, getString(R.string.network_media_error)).sendToTarget();
                }
            } else {
                mHandler.obtainMessage(CODE_ON_ERROR, getString(R.string.network_media_error)).sendToTarget();
            }
            LoggerManager.getInstance().e("onError err = " + err);
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            // state 连接状态
            // CONNECTION_STATE_DISCONNECTED(1) 网络连接断开
            // CONNECTION_STATE_CONNECTING(2) 建立网络连接中
            // CONNECTION_STATE_CONNECTED(3) 网络已连接
            // CONNECTION_STATE_RECONNECTING(4) 重新建立网络连接中
            // CONNECTION_STATE_FAILED(5) 网络连接失败
            // reason 接连状态改变的原因
            // CONNECTION_CHANGED_CONNECTING(0) 建立网络连接中
            // CONNECTION_CHANGED_JOIN_SUCCESS(1) 加入频道成功
            // CONNECTION_CHANGED_INTERRUPTED(2) 网络连接被中断
            // CONNECTION_CHANGED_BANNED_BY_SERVER(3) 被服务器禁止进入频道
            // CONNECTION_CHANGED_JOIN_FAILED(4) 加入频道失败
            // CONNECTION_CHANGED_LEAVE_CHANNEL(5) 离开频道
            if (reason == 5 && !mIMHungup) {
                // 收到对方IM挂断后的离开频道不视为异常
                mSystemOut = true;
                // A leave-channel state change not caused by the partner's IM hangup is handled as
                // a system end. Reasons 10 and 4 instead show a network toast and leave through
                // CODE_ON_CONNECTION_STATE_CHANGED.
                mHandler.obtainMessage(CODE_ON_HANGUP_BY_LOCAL, CALL_HUNGUP_TYPE_SYSTEM).sendToTarget();
            } else if (reason == 10 || reason == 4) {
                mHandler.obtainMessage(CODE_ON_CONNECTION_STATE_CHANGED, getString(R.string.network_anomalies) + " connect state").sendToTarget();
                LoggerManager.getInstance().e("state = " + state + ", reason = " + reason);
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            // totalDuration is sent as msg.obj, but neither handler case reads it. Which case runs
            // depends only on whether remote video ever started.
            int time = stats.totalDuration;
            if (mSuccessCall) {
                mHandler.obtainMessage(CODE_ON_LOCAL_LEAVE_CHANNEL_SUCCESS, time).sendToTarget();
            } else {
                mHandler.obtainMessage(CODE_OTHER_ERROR, time).sendToTarget();
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
        }
    };

    /**
     * Overload for a call that was neither accepted while folded nor reopened from the folded
     * window.
     */
    public static void startVideoCallActivity(Context context, int callType, String inviteId, String roomName, UserDetailsBean userDetailsBean) {
        startVideoCallActivity(context, callType, inviteId, roomName, userDetailsBean, false, false);
    }

    public static void startVideoCallActivity(Context context, int callType, String inviteId, String roomName,
                                              UserDetailsBean userDetailsBean, boolean foldAccpted, boolean foldFrom) {
        // Marks a call in progress before the activity starts. onDestroy clears the flag.
        Constants.sOnCalling = true;
        Intent intent = new Intent(context, VideoCallActivity.class);
        // These extras are read back in parseIntentData. The two fold flags let the folded window
        // reopen this screen in the state it left.
        intent.putExtra("intent_call_type", callType);
        intent.putExtra("intent_invite_id", inviteId);
        intent.putExtra("intent_room_name", roomName);
        intent.putExtra("intent_video_call_user", userDetailsBean);
        intent.putExtra("intent_video_call_fold_accpted", foldAccpted);
        intent.putExtra("intent_video_call_fold_from", foldFrom);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        // Immersive status bar with keyboard handling enabled, since this screen has a chat input.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    @Override
    protected void initView() {
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        mBinding = ActivityVideoCallBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // A user refresh only redraws the coin balance, which is read from UserManager rather than
        // from the emitted bean.
        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean completeData) {
                updateBalanceView();
            }
        });
        mViewModel.getLeaveRoomLiveData().observe(this, new Observer<CallEndBean>() {
            @Override
            public void onChanged(CallEndBean callEndBean) {
                // A null result still closes the screen. Otherwise the room guard is cleared, and
                // for a connected call the end screen opens with the call record before exiting.
                // For a call that never connected nothing more happens here, so the exit is left
                // to the path that called leaveRoom.
                if (callEndBean == null) {
                    exitVideoCallActivity();
                    return;
                }
                mLeavedRoomed = false;
                if (mSuccessCall) {
                    if (!mSelfHangup && !mSystemOut && !mUserDecline) {
                        toast(getString(R.string.other_side_hang_up)); // 对方断开
                    }
                    LoggerManager.getInstance().e("退出房间成功 recordId = " + callEndBean.recordId);
                    LoggerManager.getInstance().e("退出房间成功 video = " + callEndBean.video);
                    LoggerManager.getInstance().e("退出房间成功 gift = " + callEndBean.gift);
                    CallEndActivity.startCallEndActivity(mContext, mVideoCallUser, callEndBean);
                    exitVideoCallActivity();
                }
            }
        });
        mViewModel.getStartCallDurationLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // If billing fails to start, the call screen closes at once.
                if (aBoolean) {
                    LoggerManager.getInstance().e("startCallDuration 计费开始");
                } else {
                    LoggerManager.getInstance().e("startCallDuration 计费失败");
                    exitVideoCallActivity();
                }
            }
        });
        mViewModel.getGiftLiveData().observe(this, new Observer<List<GiftDataBean>>() {
            @Override
            public void onChanged(List<GiftDataBean> dataBeans) {
                dismssLoading();
                // Copies the loaded gift list, then opens the gift dialog after the loading
                // indicator is dismissed.
                mGiftDataBeans = new ArrayList<>();
                mGiftDataBeans.addAll(dataBeans);
                showGiftDialog();
            }
        });
        mViewModel.getSendGiftLiveData().observe(this, new Observer<SendGiftBean>() {
            @Override
            public void onChanged(SendGiftBean sendGiftBean) {
                // On success, the user's own bubble (local avatar and name, gift image, no text)
                // is added and the effect plays. On failure the server message is shown, and code
                // 503 also opens the charge screen.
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
                    if (sendGiftBean.response.getCode() == 503) {
                        getChargeData(false, false, "live_data_bus_video_call_charge_close");
                    }
                }
            }
        });
        // The signalling observers do nothing without all permissions. parseIntentData, which sets
        // up the engine and the call fields, only runs after permission is granted.
        LiveDataBus.get().with("live_data_bus_video_accept_key").observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!mHasAllSystemPermission) {
                    return;
                }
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
                // Marks the hangup as IM-driven, so the leave-channel state change that follows is
                // not treated as a system end in onConnectionStateChanged.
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
                // A refuse or cancel that arrives after the local user already declined is
                // ignored, so only the local end path runs.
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
                endUpCallingByTimeOut(); // 超时未接听
            }
        });
        // Only text messages from the call partner become bubbles. Empty text is added directly,
        // while non-empty text goes to translation and appears when getTranslateLiveData emits.
        LiveDataBus.get().with("live_data_im_receive_new_message_key").observe(this, new Observer<V2TIMMessage>() {
            @Override
            public void onChanged(V2TIMMessage message) {
                if (!mHasAllSystemPermission) {
                    return;
                }
                LoggerManager.getInstance().e("收到消息....");
                if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                        && message.getSender().equals(mVideoCallUser.imUserMark)) {
                    VideoCallChatBean videoCallChatBean = createVideoCallChatBean(message);
                    if (TextUtils.isEmpty(videoCallChatBean.textMessage)) {
                        mVideoCallChatAdapter.addNewMessage(videoCallChatBean);
                        scrollToEnd();
                    } else {
                        mViewModel.translate(videoCallChatBean);
                    }
                }
            }
        });
        // Each wallet message starts the duration ticker if it has not advanced, refreshes the
        // balance and restarts the 90-second money timer. For example, wallet messages every 60
        // seconds keep the call going, while a gap of more than 90 seconds ends it.
        LiveDataBus.get().with("live_data_bus_wallet_key").observe(this, new Observer<V2TIMMessage>() {
            @Override
            public void onChanged(V2TIMMessage message) {
                startLocalCallTime();
                getSelfInfo();
                cancelMoneyTimer();
                startMoneyTimer(90);
            }
        });
        // Both the low-coins message and the remaining-time message open the charge screen.
        LiveDataBus.get().with("live_data_bus_video_coins_not_enough_key").observe(this, new Observer<V2TIMMessage>() {
            @Override
            public void onChanged(V2TIMMessage message) {
                getChargeData(false, false, "live_data_bus_video_call_charge_close");
            }
        });
        LiveDataBus.get().with("live_data_bus_video_call_remain_key").observe(this, new Observer<V2TIMMessage>() {
            @Override
            public void onChanged(V2TIMMessage message) {
                getChargeData(false, false, "live_data_bus_video_call_charge_close");
            }
        });
        LiveDataBus.get().with("live_data_bus_gift_vo_key").observe(this, new Observer<V2TIMMessage>() {
            @Override
            public void onChanged(V2TIMMessage message) {
                // The custom payload bytes are decoded as UTF-8 JSON, and only payloads whose
                // version is 103 are handled, with their data field parsed as a GiftDataBean. A
                // malformed payload is caught and only printed, so one bad message does not break
                // later ones.
                try {
                    String data = new String(message.getCustomElem().getData(), StandardCharsets.UTF_8);
                    JSONObject jsonObject = new JSONObject(data);
                    LoggerManager.getInstance().e("自定义消息 data = " + data);
                    if (jsonObject.has("version") && jsonObject.getInt("version") == 103) {
                        String mData = jsonObject.getString("data");
                        GiftDataBean giftDataBean = new Gson().fromJson(mData, GiftDataBean.class);
                        final VideoCallChatBean videoCallChatBean = createVideoCallChatBean(message);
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
                getSelfInfo();
            }
        });
        LiveDataBus.get().with("live_data_bus_video_call_charge_close").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // 充值界面关闭后，麦嘉视频直接结束通话界面
                if (!mMJVideo) {
                    // Only a recorded-clip call ends when the charge screen closes. The 200 ms
                    // post runs finish() after the current event has been handled.
                    return;
                }
                mBinding.getRoot().postDelayed(() -> finish(), 200);
            }
        });
        mViewModel.getTranslateLiveData().observe(this, new Observer<VideoCallChatBean>() {
            @Override
            public void onChanged(VideoCallChatBean videoCallChatBean) {
                // The chat adapter exists only after showVideoLayout, so translations that arrive
                // earlier are dropped.
                if (mVideoCallChatAdapter == null) {
                    return;
                }
                mVideoCallChatAdapter.addNewMessage(videoCallChatBean);
                scrollToEnd();
            }
        });
    }

    private void startMoneyTimer(long time) {
        // time is in seconds, so 90 gives a 90,000 ms timer. Ticks are unused and only the finish
        // matters.
        mMoneyTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Running out counts as the user hanging up: the end button is disabled and
                // leaving the channel drives the end through onLeaveChannel.
                mUserDecline = true;
                mBinding.videoLayout.endVideoCallIv.setEnabled(false);
                mSelfHangup = true;
                leaveChannel();
            }
        };
        mMoneyTimer.start();
    }

    private void cancelMoneyTimer() {
        // Nulling after cancel makes later calls do nothing.
        if (mMoneyTimer != null) {
            mMoneyTimer.cancel();
            mMoneyTimer = null;
        }
    }

    @Override
    protected void initListener() {
        initIncomingOutgoingListeners();
        initVideoLayoutListeners();
    }

    @Override
    protected void initData() {
        // Everything that touches the engine or the intent waits for permission. Otherwise the
        // grant or denial callback continues the setup.
        if (hasAppAllPermission()) {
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
        // Keeps the flag false, so the signalling observers and onDestroy skip their work, and
        // asks the user through the permission dialog.
        mHasAllSystemPermission = false;
        PermissionRequiredDialog.showDialogInActivity(getSupportFragmentManager(), "permission_dialog", deniedList);
    }

    /**
     * Both permission-dialog buttons end here. The call is rejected over IM with its result
     * ignored, the room is closed as refused, and finish() is called directly because no video
     * views were ever created.
     */
    private void noPermissionClose() {
        // 没有权限，直接拒绝通话
        mInviteId = getIntent().getStringExtra("intent_invite_id");
        mRoomName = getIntent().getStringExtra("intent_room_name");
        TUIKitUtils.rejectVideoCall(mInviteId, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        leaveRoom(CALL_HUNGUP_TYPE_REFUSED); // 结束房间，原因为拒绝
        finish();
    }

    @Override
    public void onPermissionRequiredDialogOpenPermissionClick() {
        noPermissionClose();
    }

    @Override
    public void onPermissionRequiredDialogCloseClick() {
        noPermissionClose();
    }

    // 聊天气泡相关
    private void initChatRecyclerview() {
        // Vertical chat list with 10 dp spacing and the decoration's bottom divider enabled; the
        // adapter is created only here.
        mBinding.videoLayout.recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        SpaceItemDecoration recycleSpace = new SpaceItemDecoration(DensityUtil.dip2px(mContext, 10));
        recycleSpace.setDividerBottom(true);
        mBinding.videoLayout.recyclerview.addItemDecoration(recycleSpace);
        mVideoCallChatAdapter = new VideoCallChatAdapter();
        mBinding.videoLayout.recyclerview.setAdapter(mVideoCallChatAdapter);
    }

    private void initIncomingOutgoingListeners() {
        // 拒绝来电、取消去电
        mBinding.incomingOutgoingLayout.incomingOutgoingCallDeclineIv.setOnClickListener(v -> {
            // Set first so later refuse or cancel signals and the hangup toasts are skipped.
            // Incoming recorded-clip calls only close the screen, other incoming calls are
            // rejected, and outgoing calls are cancelled.
            mUserDecline = true;
            if (mCallType == CALL_TYPE_INCOMING) {
                if (mVideoCallUser.userRole == 2) {
                    rejectMJVideoCall();
                } else {
                    trackEvent("event_callinPage_clickdecline");
                    rejectVideoCall(); // 拒绝接听
                }
            } else {
                trackEvent("event_calloutPage_clickCancel");
                cancelVideoCall(); // 取消通话
            }
            EventBus.getDefault().post(new ForgroundService.StopRingtoneEvent()); // 结束通话，关掉铃声
        });

        // 接听来电
        mBinding.incomingOutgoingLayout.incomingOutgoingCallAcceptIv.setOnClickListener(v -> {
            trackEvent("event_callinPage_clickaccept");
            mBinding.incomingOutgoingLayout.incomingOutgoingCallAcceptIv.setEnabled(false);// 防重复点击
            if (mMJVideo) {
                // The first accept of a recorded-clip call, tracked in MMKV under mj_video_called,
                // starts the preview and loads the clip. Every later accept opens the charge
                // screen instead.
                if (MMKVManager.getInstance().getBoolean("mj_video_called")) {
                    // 已接通过麦嘉视频，则弹出充值
                    getChargeData(false, false, "live_data_bus_video_call_charge_close");
                    return;
                }
                MMKVManager.getInstance().putBoolean("mj_video_called", true);
                mRtcEngine.startPreview(); // 开启本地预览
                // With autoplay off this only loads the clip. Playback starts in onPlayEvent once
                // the player reports it is prepared.
                mTXVodPlayer.startPlay(mVideoCallUser.videoUrl); //开始播放
                showWaitingProgress();
                return;
            }
            // A live call is accepted and joined, the progress line shows, and the 15-second
            // connect limit starts; remote video arriving cancels that limit.
            accpetVideoCall(); // 接听来电
            showWaitingProgress();
            startAcceptClickedCountDown();// 点击接听的倒计时，15秒
        });

        // 折叠
        mBinding.incomingOutgoingLayout.incomingOutgoingFoldIv.setOnClickListener(v -> {
            // Copies the call state into Constants so the floating window can reopen this screen,
            // and records the fold time used to resume the countdown. Setting mFold makes later
            // local hangup codes do nothing.
            mFold = true;

            Constants.sFoldCallType = mCallType;
            Constants.sFoldInviteId = mInviteId;
            Constants.sFoldRoomName = mRoomName;
            Constants.sFoldToUser = mVideoCallUser;
            Constants.sShowFoldWindow = true; // 设置显示小窗口标识
            Constants.sFoldTimes = System.currentTimeMillis();
            LiveDataBus.get().with("live_data_bus_video_call_fold").setValue(true);
            finish();
        });
    }

    /**
     * Swaps the buttons for a progress line animated by ProgressAnimator over 1200 ms. The
     * listener maps progress to labels, so 30 shows creating room and 80 shows joining room.
     */
    private void showWaitingProgress() {
        mBinding.incomingOutgoingLayout.declineAcceptLayout.setVisibility(View.GONE);
        mBinding.incomingOutgoingLayout.progressLayout.setVisibility(View.VISIBLE);
        mBinding.incomingOutgoingLayout.progressTextTv.setText(getString(R.string.waiting_progress_pareparing));
        mBinding.incomingOutgoingLayout.lineProgress.setCurProgress(1);
        mBinding.incomingOutgoingLayout.lineProgress.setOnProgressChangeListener(new MyLineBottomProView.OnProgressChangeListener() {
            @Override
            public void onProgressChange(float progress) {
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
        mProgressYOYOString = YoYo.with(new ProgressAnimator())
                .duration(1200)//动画持续时间（时间）。
                .repeat(0)//重复次数（不包括第一次）。
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)//设置旋转和缩放的枢轴。
                .interpolate(new AccelerateDecelerateInterpolator())
                .playOn(mBinding.incomingOutgoingLayout.lineProgress);
    }

    // 触摸界面，实现屏幕清空/恢复
    private void clearScreenToggle() {
        // Taps are ignored while the previous toggle's three fades run. clearScreenAnimation
        // clears the flag after the third fade ends.
        if (mClearScreenAniming) {
            return;
        }
        mClearScreenAniming = true;
        KeyboardUtils.hideSoftInput(this); // 触摸空白处收起键盘
        if (mClearScreen) {
            // 执行恢复
            mClearScreen = false;
            clearScreenAnimation(mBinding.videoLayout.localVideoRootLayout, true);
            clearScreenAnimation(mBinding.videoLayout.bottomAreaLayout, true);
            clearScreenAnimation(mBinding.videoLayout.balanceLayout, true);
        } else {
            // 执行清空
            mClearScreen = true;
            clearScreenAnimation(mBinding.videoLayout.localVideoRootLayout, false);
            clearScreenAnimation(mBinding.videoLayout.bottomAreaLayout, false);
            clearScreenAnimation(mBinding.videoLayout.balanceLayout, false);
        }
    }

    // 清空动画
    private void clearScreenAnimation(View animView, boolean appear) {
        BaseViewAnimator animator;
        if (appear) {
            // A view that fades in is made visible first so the fade shows. A view that fades out
            // becomes INVISIBLE only at the end, keeping its layout space.
            animView.setVisibility(View.VISIBLE);
            animator = new FadeInAnimator();
        } else {
            animator = new FadeOutAnimator();
        }
        YoYo.with(animator)
                .duration(500)//动画持续时间（时间）。
                .repeat(0)//重复次数（不包括第一次）。
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)//设置旋转和缩放的枢轴。
                .interpolate(new LinearInterpolator())
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        if (!appear) {
                            animView.setVisibility(View.INVISIBLE);
                        }
                        if (mAnimCount.incrementAndGet() == 3) {
                            // 等待3个动画完成
                            VideoCallActivity.this.mClearScreenAniming = false;
                            // Resetting the count readies it for the next toggle.
                            mAnimCount.set(0);
                        }
                    }
                })
                .playOn(animView);
    }

    private void initVideoLayoutListeners() {
        // 单击recyclerview时切换清屏，事件继续传递给父控件
        mBinding.videoLayout.recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch that moves less than 1 px on both axes between down and up counts as a
                // tap. For example, down at (100, 200) and up at (100.5, 200) toggles the clear
                // screen, while a scroll does not.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mDownX = event.getX();
                    mDownY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    float upX = event.getX();
                    float upY = event.getY();
                    if (Math.abs(upX - mDownX) < 1 && Math.abs(upY - mDownY) < 1) {
                        clearScreenToggle();
                    }
                }
                // 返回false，不消费当前事件
                return false;
            }
        });
        // Taps on empty parts of the video layout toggle the clear screen too.
        mBinding.videoLayout.getRoot().setOnClickListener(v -> clearScreenToggle());

        // 翻转摄像头
        mBinding.videoLayout.switchCameraIv.setOnClickListener(v -> {
            trackEvent("event_callingPage_clickcameraclip");
            switchCamera();
        });

        // 显示余额、充值界面
        mBinding.videoLayout.balanceLayout.setOnClickListener(v -> {
            trackEvent("event_callingPage_clickcoinsBtn");
            getChargeData(true, true, "live_data_bus_video_call_charge_close");
        });

        // 显示表情
        mBinding.videoLayout.showEmojiIv.setOnClickListener(v -> showFaceViewGroup());

        // 显示礼物
        mBinding.videoLayout.showGiftIv.setOnClickListener(v -> {
            trackEvent("event_callingPage_clickgiftBtn");
            KeyboardUtils.hideSoftInput(mBinding.videoLayout.showGiftIv);
            showGiftDialog();
        });

        mBinding.videoLayout.videoCallCameraToggleIv.setOnClickListener(v -> {
            trackEvent("event_callingPage_clickshutcamera");
            cameraToggle();
        });
        mBinding.videoLayout.videoCallMicToggleIv.setOnClickListener(v -> {
            trackEvent("event_callingPage_clickshutmic");
            micToggle();
        });
        mBinding.videoLayout.endVideoCallIv.setOnClickListener(v -> {
            // A recorded-clip call ends at once. A live call marks a local hangup, disables the
            // button and leaves the channel, and onLeaveChannel then chooses between the end
            // screen and a system close.
            if (mMJVideo) {
                endUpMJCalling();
                return;
            }
            mUserDecline = true;
            mBinding.videoLayout.endVideoCallIv.setEnabled(false);// 防重复点击
            trackEvent("event_callingPage_clickhangup");
            mSelfHangup = true;
            leaveChannel();
        });
        mBinding.videoLayout.sendTv.setOnClickListener(v -> sendMessageContent(mBinding.videoLayout.chatMessageEt.getText().toString())); // 发送消息
        mBinding.videoLayout.chatMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                mInputContent = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank or whitespace-only input disables send. Otherwise a change in line count
                // scrolls the chat list, and the emoji pass re-renders the text when it changed.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    mBinding.videoLayout.sendTv.setEnabled(false);
                } else {
                    mBinding.videoLayout.sendTv.setEnabled(true);
                    if (mBinding.videoLayout.chatMessageEt.getLineCount() != mLastMsgLineCount) {
                        mLastMsgLineCount = mBinding.videoLayout.chatMessageEt.getLineCount();
                        scrollToEnd();
                    }
                    if (!TextUtils.equals(mInputContent, mBinding.videoLayout.chatMessageEt.getText().toString())) {
                        FaceManager.handlerEmojiText(mBinding.videoLayout.chatMessageEt, mBinding.videoLayout.chatMessageEt.getText().toString(), true);
                    }
                }
            }
        });
        mBinding.videoLayout.chatMessageEt.setOnTouchListener((v, event) -> {
            // Touching the input hides the emoji panel, focuses the input and scrolls the chat
            // list again after 250 ms.
            mBinding.videoLayout.emojiContent.setVisibility(View.GONE);
            mBinding.videoLayout.chatMessageEt.requestFocus();
            mBinding.videoLayout.chatMessageEt.postDelayed(this::scrollToEnd, 250);
            return false;
        });
        mBinding.videoLayout.chatMessageEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // The keyboard's send action sends like the send button and consumes the action.
                if (id == EditorInfo.IME_ACTION_SEND) {
                    sendMessageContent(textView.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Must run only after permission. The join-success code is posted here directly, not from the
     * engine's join callback, so the ringing countdown starts as the screen opens.
     * mAcceptedInvited starts from the fold-accepted flag.
     */
    private void parseIntentData() {
        mCallType = getIntent().getIntExtra("intent_call_type", CALL_TYPE_OUTGOING);
        mInviteId = getIntent().getStringExtra("intent_invite_id");
        mRoomName = getIntent().getStringExtra("intent_room_name");
        mVideoCallUser = getIntent().getParcelableExtra("intent_video_call_user");
        mFoldAccpted = getIntent().getBooleanExtra("intent_video_call_fold_accpted", false);
        mFoldFrom = getIntent().getBooleanExtra("intent_video_call_fold_from", false);
        mAcceptedInvited = mFoldAccpted;
        showIncomingOutgoingLayout();
        initEngineAndJoinChannel();
        mHandler.obtainMessage(CODE_ON_LOCAL_JOIN_CHANNEL_SUCCESS).sendToTarget();

        // 加载麦嘉视频
        if (mVideoCallUser.userRole == 2) {
            initMJVideo();
        }
    }

    private void initMJVideo() {
        mMJVideo = true;

        // 初始化播放器
        TXVodPlayer txVodPlayer = new TXVodPlayer(mContext);
        // Render rotation and mode are both set to 0, and player events come back through
        // onPlayEvent.
        txVodPlayer.setRenderRotation(0);
        txVodPlayer.setRenderMode(0);
        //监听回调
        txVodPlayer.setVodListener(this);

        //播放器参数
        TXVodPlayConfig playerConfig = new TXVodPlayConfig();
        // Caches up to 5 items in a txcache folder under the app's external files directory.
        // Without that directory the player keeps its default cache location.
        File tempFile = mContext.getExternalFilesDir(null);
        if (tempFile != null) {
            playerConfig.setCacheFolderPath(tempFile.getAbsolutePath() + "/txcache");
        }
        playerConfig.setMaxCacheItems(5);
        txVodPlayer.setConfig(playerConfig);
        txVodPlayer.setAutoPlay(false);
        txVodPlayer.setPlayerView(mBinding.videoLayout.playerCloudView); //设置显示画面区域
        mTXVodPlayer = txVodPlayer;
    }

    /**
     * Mirrors the remote-video-start step for the clip: timers and the ringtone stop, the video UI
     * appears and the local ticker starts. No billing request is sent.
     */
    private void startMJVideo() {
        cancelAcceptClickedCountDown();
        cancelCountDown();
        EventBus.getDefault().post(new ForgroundService.StopRingtoneEvent());// 关掉铃声
        hideIncomingOutgoingLayout(); // 隐藏通话双方的头像等信息的界面
        showVideoLayout();
        startLocalCallTime();
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Event 2013 from the current player starts the clip UI and resumes playback. 2006 and any
        // negative event end the call. 2009 reads two values that are not used, and 2003 and 2004
        // do nothing.
        if (event == 2009) {
            int width = param.getInt("EVT_PARAM1");
            int height = param.getInt("EVT_PARAM2");
        } else if (event == 2006) {
            endUpMJCalling();
        } else if (event == 2003) {
        } else if (event == 2013) {
            // Events from a player other than the current mTXVodPlayer, including one released by
            // stopPlay, are ignored.
            if (mTXVodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                startMJVideo();
                mTXVodPlayer.resume();
            }
        } else if (event == 2004) {
        } else if (event < 0) {
            endUpMJCalling();
        }
    }

    /**
     * Fills the ringing screen from mVideoCallUser. An incoming call shows accept and starts its
     * ringtone now. An outgoing call hides accept, shows fold only when
     * Constants.SHOW_CALL_WAIT_FOLD is nonzero, and waits for the join callback to ring.
     */
    private void showIncomingOutgoingLayout() {
        ImageLoaderManager.getInstance().displayImageWithRoundCorner(mBinding.incomingOutgoingLayout.fullAvatarIv, mVideoCallUser.avatar, R.drawable.user_list_detail_avatar_default, 0);
        mBinding.incomingOutgoingLayout.incomingOutgoingNicknameTv.setText(mVideoCallUser.name);

        ImageLoaderManager.getInstance().displayImageForView(mBinding.incomingOutgoingLayout.nationalIv, mVideoCallUser.nationFlag);
        mBinding.incomingOutgoingLayout.nationalNameTv.setText(mVideoCallUser.nation);

        String callTypeText = mCallType == CALL_TYPE_INCOMING ?
                getString(R.string.video_call_type_incoming) : getString(R.string.video_call_type_outgoing);
        mBinding.incomingOutgoingLayout.callTypeTv.setText(callTypeText);

        mBinding.incomingOutgoingLayout.videoPriceTv.setText(mVideoCallUser.videoPrice + getString(R.string.video_price_unit));

        String declineText = mCallType == CALL_TYPE_INCOMING ?
                getString(R.string.video_call_incoming_outgoing_decline) : getString(R.string.video_call_outgoing_cancel);
        mBinding.incomingOutgoingLayout.declineTextTv.setText(declineText);
        startIncomingOutgoingTips();

        if (mCallType == CALL_TYPE_INCOMING) {
            trackEvent("event_arrive_callinPage");
            mBinding.incomingOutgoingLayout.incomingOutgoingCallAcceptLayout.setVisibility(View.VISIBLE);
            mBinding.incomingOutgoingLayout.incomingOutgoingFoldLayout.setVisibility(View.GONE);
            mHandler.obtainMessage(CODE_ON_PLAY_RINGTONE_START).sendToTarget(); // 播放来电铃声
        } else {
            trackEvent("event_arrive_calloutPage");
            mBinding.incomingOutgoingLayout.incomingOutgoingCallAcceptLayout.setVisibility(View.GONE);
            mBinding.incomingOutgoingLayout.incomingOutgoingFoldLayout.setVisibility(Constants.SHOW_CALL_WAIT_FOLD == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Creates the chat adapter through initChatRecyclerview, so chat bubbles and translations can
     * only appear after this has run.
     */
    private void showVideoLayout() {
        mBinding.videoLayout.getRoot().setVisibility(View.VISIBLE);
        if (mMJVideo) {
            mBinding.videoLayout.playerCloudView.setVisibility(View.VISIBLE);
        }
        trackEvent("event_arrive_callingPage");
        updateBalanceView();

        mBinding.videoLayout.videoCallNicknameTv.setText(mVideoCallUser.name);

        initChatRecyclerview();
    }

    private void updateBalanceView() {
        UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
        // With no locally stored user the balance label is left unchanged.
        if (userDetailsBean == null) {
            return;
        }
        mBinding.videoLayout.coinsTv.setText(userDetailsBean.coins + "");
    }

    private void hideIncomingOutgoingLayout() {
        stopIncomingOutgoingTips();
        if (mCallType == CALL_TYPE_INCOMING) {
            if (mProgressYOYOString != null) {
                if (mProgressYOYOString.isRunning()) {
                    mProgressYOYOString.stop();
                }
                // An incoming call with a progress line finishes the line from its current value
                // in 200 ms and hides the layout 100 ms after that. Outgoing calls and incoming
                // calls without progress hide at once.
                YoYo.with(new ProgressFinishAnimator(mBinding.incomingOutgoingLayout.lineProgress.getCurProgress()))//设置动画
                        .duration(200)//动画持续时间（时间）。
                        .repeat(0)//重复次数（不包括第一次）。
                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE)//设置旋转和缩放的枢轴。
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                mBinding.incomingOutgoingLayout.getRoot().postDelayed(() -> mBinding.incomingOutgoingLayout.getRoot().setVisibility(View.GONE), 100);
                            }
                        })
                        .playOn(mBinding.incomingOutgoingLayout.lineProgress);
            } else {
                mBinding.incomingOutgoingLayout.getRoot().setVisibility(View.GONE);
            }
        } else {
            mBinding.incomingOutgoingLayout.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateBalanceView();// 回到界面时刷新余额
    }

    /**
     * Releases the clip view and player. Nulling mTXVodPlayer makes later calls skip the player.
     */
    protected void stopPlay(boolean clearLastState) {
        if (mBinding.videoLayout.playerCloudView != null) {
            mBinding.videoLayout.playerCloudView.onDestroy();
        }

        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastState);
            mTXVodPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared before the permission check, so even a call without permission stops counting as
        // in progress.
        Constants.sOnCalling = false;
        // 权限相关
        if (!mHasAllSystemPermission) {
            // Without permission, parseIntentData never ran, so there is no engine, player or
            // timer to release.
            return;
        }
        // Stops every timer, animation, ticker and the ringtone before the channel and engine are
        // released.
        stopPlay(true);
        cancelMoneyTimer();
        cancelCountDown();
        cancelAcceptClickedCountDown();
        stopIncomingOutgoingTips();
        if (mProgressYOYOString != null && mProgressYOYOString.isRunning()) {
            mProgressYOYOString.stop();
        }
        stopLocalCallTime();
        EventBus.getDefault().post(new ForgroundService.StopRingtoneEvent());// 关闭铃声

        // 先离开频道，再销毁引擎
        leaveChannel();
        RtcEngine.destroy();
    }

    private void startIncomingOutgoingTips() {
        // Loads the rotating tips from the call_page_scroll_tip array into the auto-scrolling
        // view. Each tip holds for 2000 ms with a 300 ms transition, and the next view is centred
        // horizontally.
        String[] incomingOutgoingTips = mContext.getResources().getStringArray(R.array.call_page_scroll_tip);
        ArrayList<String> mVerticalScrollViewList = new ArrayList<>();
        mVerticalScrollViewList.addAll(Arrays.asList(incomingOutgoingTips));
        mBinding.incomingOutgoingLayout.tipTv.setTextList(mVerticalScrollViewList);
        mBinding.incomingOutgoingLayout.tipTv.setText(14, 5, mContext.getResources().getColor(R.color.color_waterloo));//设置属性
        mBinding.incomingOutgoingLayout.tipTv.setTextStillTime(2000);//设置停留时长间隔
        mBinding.incomingOutgoingLayout.tipTv.setAnimTime(300);//设置进入和退出的时间间隔
        TextView nextView = (TextView) mBinding.incomingOutgoingLayout.tipTv.getNextView();
        nextView.setGravity(Gravity.CENTER_HORIZONTAL);
        mBinding.incomingOutgoingLayout.tipTv.startAutoScroll();
    }

    private void stopIncomingOutgoingTips() {
        mBinding.incomingOutgoingLayout.tipTv.stopAutoScroll();
    }

    private void startCountDown(long second) {
        // A zero or negative value, possible when more time was spent folded than remained, makes
        // the timer finish at once. The call then ends as unanswered.
        long millisInFuture = second * 1000;
        mTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long l) {
                // Stores the whole seconds left, e.g. 45 with 45,000 ms left. The fold-from branch
                // of the handler subtracts the seconds spent folded from this value.
                Constants.sVideoCallRemaining = l / 1000;
            }

            @Override
            public void onFinish() {
                // A recorded-clip call ends with its own path, and every other call is treated as
                // unanswered.
                if (mMJVideo) {
                    endUpMJCalling();
                } else {
                    endUpCallingByTimeOut();
                }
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
                // Runs when 15 seconds pass with no remote video.
                // CODE_ON_REMOTE_VIDEO_STATE_STARTING cancels this timer first.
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

    private void accpetVideoCall() {
        // Acceptance is marked before signalling, and the channel is joined right away without
        // waiting for the signal result. A failed signal ends the call as cancelled.
        mAcceptedInvited = true;// 本地已接受邀请
        TUIKitUtils.accpetVideoCall(mInviteId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LoggerManager.getInstance().e("接受信令成功");
            }

            @Override
            public void onError(int i, String s) {
                endUpCallingByCanceled(); // 接收信令失败，则直接取消
                LoggerManager.getInstance().e("接受信令失败 i = " + i + ", s = " + s);
            }
        });
        joinChannel(mRoomName);
    }

    private void rejectMJVideoCall() {
        // A recorded-clip call is closed without IM signalling or leaving the room.
        exitVideoCallActivity();
    }

    private void rejectVideoCall() {
        // The reject signal's result is ignored. The room is closed as refused, and the channel is
        // not left because an incoming call joins only on accept.
        TUIKitUtils.rejectVideoCall(mInviteId, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        leaveRoom(CALL_HUNGUP_TYPE_REFUSED); // 结束房间，原因为拒绝
        exitVideoCallActivity();
    }

    private void cancelVideoCall() {
        // The outgoing caller joined in initEngineAndJoinChannel, so it leaves the channel and
        // closes the room as cancelled. When onLeaveChannel later posts CODE_OTHER_ERROR,
        // exitVideoCallActivity has already run and returns.
        TUIKitUtils.cancelVideoCall(mInviteId, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        leaveChannel();
        leaveRoom(CALL_HUNGUP_TYPE_CANCEL); // 结束房间，告知被叫，主叫已取消
        exitVideoCallActivity();
    }

    private void endUpCallingByRejected() {
        toast(getString(R.string.the_other_side_decline));
        leaveChannel();
        // The room is closed with the normal reason here, not the refused reason.
        leaveRoom(CALL_HUNGUP_TYPE_NORMAL);
        exitVideoCallActivity();
    }

    private void endUpMJCalling() {
        // A recorded-clip call ends without leaveRoom; only the engine channel is left.
        toast(getString(R.string.ohayoo_local_hang_up)); // 主动断开
        leaveChannel();
        exitVideoCallActivity();
    }

    private void endUpCallingByCanceled() {
        toast(getString(R.string.other_side_cancelled)); // 对方主动取消
        // The channel is not left on this path.
        leaveRoom(CALL_HUNGUP_TYPE_CANCEL); // 对方已取消
        exitVideoCallActivity();
    }

    private void endUpCallingByTimeOut() {
        // Only an outgoing caller is sure to be in the channel at timeout, so only that side
        // leaves it before the room is closed as missed.
        if (mCallType == CALL_TYPE_OUTGOING) {
            // 呼出方已加入频道，需要先离开
            leaveChannel();
        }
        leaveRoom(CALL_HUNGUP_TYPE_MISSED); // 离开房间的原因是：超时未接听
        exitVideoCallActivity();
    }

    private void endUpAcceptClickedTimeOut() {
        // The accept tap did not connect in time, so the call is closed as a system end after
        // leaving the channel.
        toast(getString(R.string.other_side_hang_up));
        leaveChannel();
        leaveRoom(CALL_HUNGUP_TYPE_SYSTEM);
        exitVideoCallActivity();
    }

    private void exitVideoCallActivity() {
        // The first end path wins. Later ones find mExited set and return, so the views are
        // removed and finish() runs once.
        if (mExited) {
            return;
        }
        mExited = true;
        removeAllVideo();
        finish();
    }

    private void removeAllVideo() {
        removeLocalVideo();
        removeRemoteVideo();
    }

    private void leaveRoom(int exitType) {
        // Later calls return until the leave-room result observer clears the flag, so repeated end
        // paths close the room once.
        if (mLeavedRoomed) {
            return;
        }
        mLeavedRoomed = true;
        mViewModel.leaveRoom(mRoomName, exitType);
    }

    private void startCallDuration() {
        // The result comes back on getStartCallDurationLiveData, where a failure closes the
        // screen.
        mViewModel.startCallDuration(mRoomName, "1");
    }

    private void startLocalCallTime() {
        // Once the ticker has advanced, later wallet messages do not restart or duplicate it.
        if (mCallTime > 0) {
            return;
        }
        mBinding.videoLayout.videoDurationTv.setText(CallTimeUtils.formatSecondsTo00(mCallTime));
        mHandler.sendEmptyMessageDelayed(CODE_CALL_TIMER, 1000);
    }

    private void stopLocalCallTime() {
        // Removing the pending tick stops the self-reposting chain.
        if (mHandler != null && mHandler.hasMessages(CODE_CALL_TIMER)) {
            mHandler.removeMessages(CODE_CALL_TIMER);
        }
    }

    private void switchCamera() {
        mRtcEngine.switchCamera();
    }

    private void cameraToggle() {
        mEnableCamera = !mEnableCamera;
        // Also changes the button icon to show whether the camera is now on.
        mRtcEngine.enableLocalVideo(mEnableCamera);
        int iconId = mEnableCamera ? R.drawable.video_call_opening_camera : R.drawable.video_call_closing_camera;
        mBinding.videoLayout.videoCallCameraToggleIv.setImageResource(iconId);
    }

    // 视频面板，通话中麦克风
    private void micToggle() {
        // Counted before flipping, so even the first press stops error 1017 from being reported.
        mMuteButtonClickCount++;
        mMuted = !mMuted;
        mRtcEngine.enableLocalAudio(mMuted); // true 开启
        int iconId = mMuted ? R.drawable.video_call_opening_mic : R.drawable.video_call_closing_mic;
        mBinding.videoLayout.videoCallMicToggleIv.setImageResource(iconId);
    }

    public void scrollToEnd() {
        // Does nothing while the adapter is missing or empty, so it can be posted before video is
        // shown.
        if (mVideoCallChatAdapter != null && mVideoCallChatAdapter.getItemCount() > 0) {
            mBinding.videoLayout.recyclerview.scrollToPosition(mVideoCallChatAdapter.getItemCount() - 1);
        }
    }

    private void sendMessageContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        sendMessage(content);
    }

    private void sendMessage(String content) {
        // The input and emoji panel are reset before the empty check, so even an empty send clears
        // them.
        resetInputAndEmoji();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(content);
        sendV2TIMMessage(v2TIMMessage);
    }

    private void sendV2TIMMessage(V2TIMMessage v2TIMMessage) {
        String id = mVideoCallUser.imUserMark;
        // Sent one-to-one to the partner's IM id with no group, priority 0 and no offline push
        // info. The true argument limits delivery to online receivers.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, id, null, 0, true, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // The user's own bubble is added only after the send succeeds, and failures are
                // silent.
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
        // Messages without a text element, such as gift messages, get an empty text. The gift
        // image starts empty for the caller to fill in.
        String textMessageStr = v2TIMMessage.getTextElem() != null ? v2TIMMessage.getTextElem().getText() : "";
        return new VideoCallChatBean(
                avatar,
                name,
                textMessageStr,
                ""
        );
    }

    private void resetInputAndEmoji() {
        mBinding.videoLayout.chatMessageEt.setText("");
        KeyboardUtils.hideSoftInput(mBinding.videoLayout.chatMessageEt);
        mBinding.videoLayout.emojiContent.setVisibility(View.GONE);
        mBinding.videoLayout.chatMessageEt.postDelayed(this::scrollToEnd, 250);
    }

    /**
     * Overlays a full-size ImageView on the video root and loads the effect into it,
     * center-cropped and including animated WebP, skipping the memory cache. The view is removed
     * on failure, or after the effect's duration on success.
     */
    private void showGiftAnimation(final GiftDataBean giftDataBean) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.video_call_gift_load_place_holder_bg)
                .error(R.drawable.video_call_gift_load_place_holder_bg);
        final RelativeLayout videoRoot = mBinding.videoLayout.getRoot();
        final ImageView giftIv = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        giftIv.setLayoutParams(layoutParams);
        videoRoot.addView(giftIv);
        Glide
                .with(mContext)
                .load(giftDataBean.effect)
                .apply(requestOptions)
                .optionalTransform(new CenterCrop())
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The removal is posted to the root view rather than done inside the Glide
                        // callback.
                        videoRoot.post(() -> videoRoot.removeView(giftIv));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 特效播放完后移除
                        final int time = giftDataBean.effectTime * 1000;
                        // effectTime is in seconds, so an effect with effectTime 3 is removed
                        // after 3000 ms.
                        videoRoot.postDelayed(() -> {
                            if (videoRoot != null && giftIv != null) {
                                videoRoot.removeView(giftIv);
                            }
                        }, time);
                        return false;
                    }
                })
                .skipMemoryCache(true)
                .into(giftIv);
    }

    private void showFaceViewGroup() {
        FragmentManager fm = getSupportFragmentManager();
        FaceFragment fragment = new FaceFragment();
        KeyboardUtils.hideSoftInput(mBinding.videoLayout.showEmojiIv);
        mBinding.videoLayout.emojiContent.setVisibility(View.VISIBLE);
        mBinding.videoLayout.chatMessageEt.requestFocus();
        // 设置回调，处理表情的发送及删除
        fragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                // When the character before the cursor is ']', the nearest '[' before it is found.
                // For example, with "ab[k]" and the cursor at 5, '[' is found at 2 and "[k]" is
                // checked. If FaceManager knows it, characters 2 to 5 are deleted; otherwise only
                // the ']' is. Nothing happens at the start of the text.
                int index = mBinding.videoLayout.chatMessageEt.getSelectionStart();
                Editable editable = mBinding.videoLayout.chatMessageEt.getText();
                if (index <= 0) {
                    return;
                }
                boolean isFace = false;
                if (editable.charAt(index - 1) == ']') {
                    for (int i = index - 2; i >= 0; i--) {
                        if (editable.charAt(i) == '[') {
                            String faceKey = editable.subSequence(i, index).toString();
                            if (FaceManager.isFaceChar(faceKey)) {
                                editable.delete(i, index);
                                isFace = true;
                                break;
                            } else {
                                break;
                            }
                        }
                    }
                }
                if (!isFace) {
                    editable.delete(index - 1, index);
                }
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                int index = mBinding.videoLayout.chatMessageEt.getSelectionStart();
                Editable editable = mBinding.videoLayout.chatMessageEt.getText();
                // The emoji's filter text is inserted at the cursor, then the whole input is
                // re-rendered so the new code shows as an image.
                editable.insert(index, emoji.getFilter());
                // 加载表情
                FaceManager.handlerEmojiText(mBinding.videoLayout.chatMessageEt, editable.toString(), true);
            }

            @Override
            public void onCustomFaceClick(int unicode, Emoji emoji) {
                // A custom face is sent at once as its own message instead of being inserted into
                // the input.
                sendV2TIMMessage(MessageInfoUtil.buildCustomFaceMessage(unicode, emoji.getFilter()).getTimMessage());
            }
        });
        // commitAllowingStateLoss lets the panel open even after the activity's state has been
        // saved.
        fm.beginTransaction().replace(R.id.emoji_content, fragment).commitAllowingStateLoss();
        mBinding.videoLayout.emojiContent.postDelayed(this::scrollToEnd, 250);
    }

    private void sendVideoDuration(int videoDuration) {
        TUIKitUtils.videoCallHungup(mVideoCallUser.imUserMark, videoDuration, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    public void onGiftItemClick(GiftDataBean giftDataBean) {
        // Sending goes through the view model, and the result returns on getSendGiftLiveData.
        sendGift(giftDataBean);
    }

    @Override
    public void onGetCoinsClick() {
        getChargeData(true, false, "live_data_bus_video_call_charge_close");
    }

    // 发送礼物
    private void sendGift(GiftDataBean giftDataBean) {
        // The loading indicator stays until the send result is handled.
        showLoading();
        mViewModel.sendGift(giftDataBean, mVideoCallUser.id + "", mRoomName);
    }

    private void getSelfInfo() {
        // The result arrives on getUserLiveData, which refreshes the balance label.
        mViewModel.getUserInfo("", "", 0);
    }

    private void initEngineAndJoinChannel() {
        initializeEngine();// 初始化引擎
        setupVideoConfig();// 设置视频配置
        setupLocalVideo();// 初始化本地视频视图
        // Outgoing callers join at once. Incoming callers join only in accpetVideoCall.
        if (mCallType == CALL_TYPE_OUTGOING) {
            joinChannel(mRoomName);
        }
    }

    // 初始化 AgoraRtcEngine
    private void initializeEngine() {
        try {
            // Any creation failure is rethrown as a RuntimeException, so no later step runs with a
            // null mRtcEngine.
            mRtcEngine = RtcEngine.create(mContext, "YOUR_AGORA_APP_ID", mRtcEventHandler);
        } catch (Exception e) {
            LoggerManager.getInstance().e(Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    // 视频配置：分辨率、帧率、码率、方向及美颜
    private void setupVideoConfig() {
        mRtcEngine.enableVideo();
        // The first toggle turns the camera on, because mEnableCamera starts false.
        cameraToggle(); // 开启本地摄像头
        // The encoder is set to 840x480 at 15 fps with standard bitrate and a fixed portrait
        // orientation.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_840x480,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        ));

        BeautyOptions bop = new BeautyOptions(1, 0.5f, 0.5f, 0.5f);
        // Turns the engine's beauty effect on with the options above.
        mRtcEngine.setBeautyEffectOptions(true, bop);
    }

    private void setupLocalVideo() {
        // The local view gets a rounded 14 dp outline and renders in hidden mode, cropping to
        // fill.
        mLocalView = RtcEngine.CreateTextureView(mContext);
        ViewHelper.setViewOutline(mLocalView, DensityUtil.dip2px(mContext, 14), 0);
        mBinding.videoLayout.localVideoViewContainer.addView(mLocalView);
        mRtcEngine.setupLocalVideo(new VideoCanvas(mLocalView, VideoCanvas.RENDER_MODE_HIDDEN, 0));
    }

    private void joinChannel(String channelName) {
        UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
        // No token and no extra info are passed. The local user's id is cast to int and used as
        // the engine uid.
        mRtcEngine.joinChannel(null, channelName, null, (int) userDetailsBean.id);
    }

    private void setupRemoteVideo(int uid) {
        // 已为该uid创建过视图则不再重复创建
        boolean used = false;
        // A view tagged with this uid is already in the container, so a repeated start event does
        // not add a second view.
        for (int i = 0; i < mBinding.videoLayout.remoteVideoViewContainer.getChildCount(); i++) {
            View childAt = mBinding.videoLayout.remoteVideoViewContainer.getChildAt(i);
            if (childAt.getTag() instanceof Integer && ((int) childAt.getTag()) == uid) {
                used = true;
            }
        }
        if (used) {
            return;
        }
        mRemoteView = RtcEngine.CreateTextureView(getBaseContext()); // 创建 TextureView
        mBinding.videoLayout.remoteVideoViewContainer.addView(mRemoteView);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        // The tag is what the check above compares against the uid.
        mRemoteView.setTag(uid); // 记住已渲染的uid
    }

    private void onRemoteUserLeft() {
        removeRemoteVideo();
    }

    private void removeRemoteVideo() {
        // Only the latest remote view is tracked, so only that one is removed.
        if (mRemoteView != null) {
            mBinding.videoLayout.remoteVideoViewContainer.removeView(mRemoteView);
        }
        mRemoteView = null;
    }

    private void removeLocalVideo() {
        if (mLocalView != null) {
            mBinding.videoLayout.localVideoViewContainer.removeView(mLocalView);
        }
        mLocalView = null;
    }

    private void leaveChannel() {
        // Leaves at most once. The engine's onLeaveChannel then posts the next end step.
        if (mRtcEngine != null && !mLeavedChannel) {
            mLeavedChannel = true;
            mRtcEngine.leaveChannel();
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    /**
     * The back key is ignored, so the call can only end through its buttons or signals.
     */
    @Override
    public void onBackPressed() {
        // 不响应返回键操作
    }
}
