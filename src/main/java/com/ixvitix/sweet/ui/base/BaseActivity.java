/*
 * A base for activities that sets up each screen and handles incoming IM traffic for the whole
 * app. onCreate runs a fixed setup sequence: secure window, registration in
 * ActivityCollectorUtils, attaching the static IM event and signaling listeners, the subclass
 * hooks, and creating a ViewModel whose class comes from the generic type argument. The static
 * event listener republishes every new message on LiveDataBus. It turns text messages into an
 * in-app banner and, when the app is in the background, a system notification. It parses custom
 * messages as JSON and routes them by their "version" field to LiveDataBus keys, a greeting banner
 * or a daily reward dialog. Banners are attached to the static mRootView, which each
 * BaseActivity's onResume points at its own decor view. Instance helpers cover the loading dialog,
 * permission requests with overridable hooks, report and block sheets routed by dialog id, and the
 * recharge flow.
 */
package com.ixvitix.sweet.ui.base;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.CoinsStoreBean;
import com.ixvitix.sweet.bean.GiftDataBean;
import com.ixvitix.sweet.bean.GreetedUserBean;
import com.ixvitix.sweet.bean.ReportReasonBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.databinding.LayoutAppInMsgBinding;
import com.ixvitix.sweet.databinding.LayoutReceiveGreetMsgBinding;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.ui.activity.ChatActivity;
import com.ixvitix.sweet.ui.activity.CoinsShopActivity;
import com.ixvitix.sweet.ui.activity.JoinClubActivity;
import com.ixvitix.sweet.ui.activity.SpecialPurchaseActivity;
import com.ixvitix.sweet.ui.activity.VideoCallActivity;
import com.ixvitix.sweet.ui.activity.voice.VoiceCallActivity;
import com.ixvitix.sweet.ui.dialog.DailyRewardDialog;
import com.ixvitix.sweet.ui.dialog.GiftListDialog;
import com.ixvitix.sweet.ui.dialog.LastStepDialog;
import com.ixvitix.sweet.ui.dialog.NormalActionSheetBottomDialog;
import com.ixvitix.sweet.utils.ActivityCollectorUtils;
import com.ixvitix.sweet.utils.AppFlyerUtils;
import com.ixvitix.sweet.utils.DialogLoadingUtils;
import com.ixvitix.sweet.utils.LiveDataBus;
import com.ixvitix.sweet.utils.TUIKitUtils;
import com.ixvitix.sweet.utils.TgSystem;
import com.ixvitix.sweet.viewmodel.BaseViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;
import com.nornetor.lib_logger.manager.LoggerManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;
import com.nornetor.lib_toast.manager.ToastManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The ViewModel class is read by reflection from getGenericSuperclass(), so a concrete subclass
 * must extend BaseActivity<SomeViewModel> directly with a real type argument; an intermediate
 * class without one makes genericViewModel fail during onCreate.
 */
public abstract class BaseActivity<T extends BaseViewModel> extends AppCompatActivity implements NormalActionSheetBottomDialog.NormalActionSheetBottomDialogCallback, LastStepDialog.LastSetpDialogCallback {
    /**
     * Created lazily by getLoadingDialog and reused for every show/dismiss pair of this activity.
     */
    private Dialog mZLoadingDialog;
    /**
     * Set by showLoading and cleared by dismssLoading; it makes repeated showLoading calls no-ops
     * and tells onStop whether a dismiss is needed.
     */
    private boolean mLoadingShow = false;
    protected final String TAG = this.getClass().getSimpleName();

    protected Context mContext;

    protected T mViewModel;

    /**
     * Passed to NormalActionSheetBottomDialog as the dialog id and compared in
     * actionSheetBottomDialogItemClick to tell which sheet reported a click.
     */
    protected static final int REPORT_DIALOG_ID = 10000;
    protected static final int REPORT_LIST_DIALOG_ID = 10001;
    protected static final int ADD_BLOCK_LIST_DIALOG_ID = 10002;

    //呼叫邀请信息
    private String mInviteID;
    /**
     * mVideoCall, mLiveDataKey and mSource are written by getChargeData; mSource and mLiveDataKey
     * are then handed to the shop or special-purchase screen.
     */
    private boolean mVideoCall;
    private String mLiveDataKey;
    private String mSource;

    //充值界面信息
    protected CoinsStoreBean mCoinsStoreBean;

    /**
     * When null or empty, showGiftDialog requests the list instead of opening the dialog.
     */
    protected ArrayList<GiftDataBean> mGiftDataBeans;
    /**
     * Cached after the first parse from MMKV so later report sheets skip the JSON decode.
     */
    private List<ReportReasonBean> mReportReasonLists;

    //用于直接在rootView上添加view的根布局
    protected static ViewGroup mRootView;

    /**
     * One static instance shared by all activities, so IM events are handled once per listener
     * registration rather than per screen state.
     */
    private static IMEventListener sIMEventListener = new IMEventListener() {

        @Override
        public void onForceOffline() {
            super.onForceOffline();
            // Both forced offline and an expired signature end the session the same way: a toast,
            // then logout.
            loginExpired();
        }

        @Override
        public void onUserSigExpired() {
            super.onUserSigExpired();
            loginExpired();
        }

        @Override
        public void onConnected() {
            super.onConnected();
        }

        @Override
        public void onDisconnected(int code, String desc) {
            super.onDisconnected(code, desc);
        }

        @Override
        public void onWifiNeedAuth(String name) {
            super.onWifiNeedAuth(name);
        }

        @Override
        public void onRefreshConversation(List<V2TIMConversation> conversations) {
            super.onRefreshConversation(conversations);
        }

        @Override
        public void onNewMessage (V2TIMMessage msg) {
            super.onNewMessage(msg);
            // Every new message, whatever its type, is published here first, so observers of this
            // key also see messages the branches below handle.
            LiveDataBus.get().with("live_data_im_receive_new_message_key").setValue(msg);
            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                // Each call checks its own condition: the banner is skipped while the chat screen
                // is on top, and the notification while the app is in the foreground.
                showMessageNotificationView(msg);
                showChatMessageNotification(msg);
            }

            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                try {
                    String data = "";
                    JSONObject customJsonObject;
                    // The custom payload is decoded as UTF-8 JSON; a parse failure lands in the
                    // outer catch and only skips this dispatch, while the read-marking below still
                    // runs because it sits outside the try.
                    data = new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8);
                    customJsonObject = new JSONObject(data);
                    LoggerManager.getInstance().e("自定义消息 data = " + data);
                    // A payload without "version", or with a value not listed here, is logged and
                    // otherwise ignored; for the routed values the whole message, not the parsed
                    // JSON, goes to the bus.
                    if (customJsonObject.has("version")) {
                        int version = customJsonObject.getInt("version");
                        if (version == 100) {
                            LiveDataBus.get().with("live_data_bus_wallet_key").setValue(msg);
                        } else if (version == 101) {
                            LiveDataBus.get().with("live_data_bus_video_coins_not_enough_key").setValue(msg);
                        } else if (version == 102) {
                            LiveDataBus.get().with("live_data_bus_video_call_remain_key").setValue(msg);
                        } else if (version == 103) {
                            LiveDataBus.get().with("live_data_bus_gift_vo_key").setValue(msg);
                        } else if (version == 104) {
                            LiveDataBus.get().with("live_data_bus_mj_key").setValue(msg);
                        } else if (version == 105) {
                            LiveDataBus.get().with("live_data_bus_pay_key").setValue(msg);
                        } else if (version == 109) {
                            LiveDataBus.get().with("live_data_audio_change_video_key").setValue(msg);
                        } else if (version == 107) {
                            // For this version "data" is an object that is deserialized into the
                            // bean shown in the greeting banner.
                            JSONObject jsonObject = customJsonObject.getJSONObject("data");
                            GreetedUserBean greetedUserBean = new Gson().fromJson(jsonObject.toString(), GreetedUserBean.class);
                            showUserGreetMsg(msg, greetedUserBean);
                        } else if (version == 113) {
                            try {
                                // Here "data" is a plain integer; a non-integer value is caught by
                                // the inner catch, so neither the dialog nor the bus event fires.
                                int reward = customJsonObject.getInt("data");
                                showDailyRewardDialog(reward);
                                LiveDataBus.get().with("live_data_bus_daily_reward").setValue("Show");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Custom messages from the "administrator" sender have their whole conversation marked
            // read on arrival; other custom messages are marked read only if their payload looks
            // like an invitation (see markInviterMsgReaded).
            if ("administrator".equals(msg.getSender()) && msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) { //服务号的消息在收到时设置为已读
                markC2CMessageAsRead("administrator");
            } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) { //邀请消息设置为已读
                markInviterMsgReaded(msg);
            }
        }
    };

    /**
     * Each signaling event is passed unchanged to the matching TUIKitUtils parser, which does the
     * actual handling; the listener is static so adding or removing it refers to the same
     * instance.
     */
    protected static V2TIMSignalingListener sV2TIMSignalingListener = new V2TIMSignalingListener() {
        @Override// 被邀请者接收到新的邀请
        public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
            super.onReceiveNewInvitation(inviteID, inviter, groupID, inviteeList, data);
            TUIKitUtils.parseInviteData(inviteID, inviter, data);
        }

        @Override// 邀请方收到被邀请方接收邀请的回包
        public void onInviteeAccepted(String inviteID, String invitee, String data) {
            super.onInviteeAccepted(inviteID, invitee, data);
            TUIKitUtils.parseInviteeAcceptedData(inviteID, invitee, data);
        }

        @Override// 邀请方收到被邀请方拒绝邀请的回包
        public void onInviteeRejected(String inviteID, String invitee, String data) {
            super.onInviteeRejected(inviteID, invitee, data);
            TUIKitUtils.parseInviteeRejectedData(inviteID, invitee, data);
        }


        @Override// 被邀请方，收到邀请者取消邀请
        public void onInvitationCancelled(String inviteID, String inviter, String data) {
            super.onInvitationCancelled(inviteID, inviter, data);
            TUIKitUtils.parseInvitionCancelledData(inviteID,inviter,data);
        }

        @Override// 邀请方，邀请超时
        public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
            super.onInvitationTimeout(inviteID, inviteeList);
            TUIKitUtils.parseInvitionTimeoutData(inviteID, inviteeList);
        }
    };

    /**
     * Static because it is called from the static listener, so it takes its string from the
     * application context.
     */
    private static void loginExpired() {
        ToastManager.getInstance().show(SweetApplication.getApp().getString(R.string.login_expired));
        UserManager.logout();
    }

    private static void showDailyRewardDialog(int day) {
        try {
            // The last entry of ActivityCollectorUtils.activities is taken as the top screen; an
            // empty list (index -1) or a non-AppCompat activity throws and is swallowed, so no
            // dialog is shown.
            int count = ActivityCollectorUtils.activities.size();
            AppCompatActivity activity = (AppCompatActivity) ActivityCollectorUtils.activities.get(count - 1);
            FragmentManager ft = activity.getSupportFragmentManager();
            DailyRewardDialog.showDialogInActivity(ft, day,"daily_reward_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 邀请消息设置已读
     */
    protected static void markInviterMsgReaded(V2TIMMessage msg) {
        try {
            byte[] bytes = msg.getCustomElem().getData();
            // Only the presence of both "inviter" and "actionType" matters; any JSON error is
            // caught and the message stays unread.
            String temp = new String(bytes);
            JSONObject jsonObject = new JSONObject(temp);
            if (jsonObject.has("inviter") && jsonObject.has("actionType")) {
                String userID = msg.getUserID();
                markC2CMessageAsRead(userID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 指定用户消息设置已读
     *
     * @param userID 对方用户id
     */
    protected static void markC2CMessageAsRead(String userID) {
        // The result is ignored; both callbacks are empty, so a failed mark leaves no trace.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userID, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    protected static void addIMSignalingListener() {
        // Add and remove use the same static listener object, so a remove undoes an earlier add.
        V2TIMManager.getSignalingManager().addSignalingListener(sV2TIMSignalingListener);
    }

    protected static void removeIMSignalingListener() {
        V2TIMManager.getSignalingManager().removeSignalingListener(sV2TIMSignalingListener);
    }

    protected static void addIMEventListener() {
        TUIKit.addIMEventListener(sIMEventListener);
    }

    protected static void removeIMEventListener() {
        TUIKit.removeIMEventListener(sIMEventListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Captured on each resume so the static banner code can add views on top of the current
        // screen's content.
        mRootView = (ViewGroup) getWindow().getDecorView();
    }

    /**
     * 从列表中移除已消失的弹窗消息
     * @param msg
     */
    private static void removeMsgFormList(V2TIMMessage msg) {
        try {
            // Removal uses List.remove(Object), which matches by equals against the entries added
            // in showMessageNotificationView.
            sMsgLists.remove(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds messages whose banner is pending or on screen; showMessageNotificationView uses its
     * size as a cap.
     */
    private static final List<V2TIMMessage> sMsgLists = new ArrayList<>();
    /**
     * app内弹窗动画即消息通知
     * @param msg
     */
    public static void showMessageNotificationView(V2TIMMessage msg) {
        // With 10 entries already held, an eleventh text message gets no banner until one of them
        // is removed; the system notification path is unaffected.
        if (sMsgLists.size() >= 10) {
            return;
        }

        sMsgLists.add(msg);
        Context context = SweetApplication.getApp();
        boolean isChatActivityTop = TgSystem.isChatActivityTop(context);
        LoggerManager.getInstance().e("chatActivity top = " + isChatActivityTop);
        // The entry is dropped at once because no banner will be shown while the chat screen is on
        // top.
        if (isChatActivityTop) {
            removeMsgFormList(msg);
            return;
        }

        // mRootView supplies layout params only (attachToRoot is false); the view is attached
        // later, when the avatar has loaded.
        LayoutAppInMsgBinding binding = LayoutAppInMsgBinding.inflate(LayoutInflater.from(context), mRootView, false);
        View msgView = binding.getRoot();
        List<String> userList = new ArrayList<>();
        userList.add(msg.getUserID());

        // Asynchronous lookup of the sender: the online badge is shown only when custom info has
        // key "online" with value "1"; a missing key, empty info or any other value hides it, and
        // on error the layout keeps its default.
        V2TIMManager.getInstance().getUsersInfo(userList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> list) {
                if(list != null && list.size() > 0) {
                    V2TIMUserFullInfo v2TIMUserFullInfo = list.get(0);
                    HashMap<String, byte[]> customInfo = (HashMap<String, byte[]>) v2TIMUserFullInfo.getCustomInfo();
                    if (customInfo != null && customInfo.size() > 0) {
                        boolean isHasKey = customInfo.containsKey("online");
                        if (isHasKey) {
                            byte[] bytes = customInfo.get("online");
                            String stateStr = new String(bytes, StandardCharsets.UTF_8);
                            if ("1".equals(stateStr)) {
                                binding.onlineStateLayout.setVisibility(View.VISIBLE);
                            } else {
                                binding.onlineStateLayout.setVisibility(View.GONE);
                            }
                        } else {
                            binding.onlineStateLayout.setVisibility(View.GONE);
                        }
                    } else {
                        System.out.println("没有 customeinfo");
                        binding.onlineStateLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                System.out.println("custom error i=" + i + "， s = " + s);
            }
        });

        // Single-element arrays let the anonymous callbacks share and change state; isRemove makes
        // the teardown run once, whichever of animation end or click comes first.
        final boolean[] isRemove = {false};
        final YoYo.YoYoString[] yoyo = new YoYo.YoYoString[1];
        final YoYo.AnimationComposer[] animComposerArr = new YoYo.AnimationComposer[1];
        animComposerArr[0] = YoYo.with(new BaseViewAnimator() {
            @Override
            protected void prepare(View target) {
                // Keyframes -start, last, last, last over 1400 ms give three segments of about 467
                // ms: the view slides in during the first and holds for the other two, then the
                // single reverse repeat holds and slides back out, about 2800 ms in all.
                float startValue = SweetApplication.getApp().getResources().getDimension(R.dimen.qb_px_76);
                float lastValue = SweetApplication.getApp().getResources().getDimension(R.dimen.qb_px_50);
                getAnimatorAgent().playTogether(
                        ObjectAnimator.ofFloat(target, "translationY", -startValue, lastValue, lastValue, lastValue)
                );
            }
        });

        animComposerArr[0].duration(1400).repeat(1).repeatMode(ValueAnimator.REVERSE).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new LinearInterpolator());
        animComposerArr[0].onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                try {
                    // The list entry is removed here, in the click handler, or when the avatar
                    // fails to load. The first two run only after the view was added.
                    if (!isRemove[0]) {
                        isRemove[0] = true;
                        if (yoyo[0] != null) {
                            yoyo[0] = null;
                        }

                        if (animComposerArr[0] != null) {
                            animComposerArr[0] = null;
                        }

                        ViewGroup parent = (ViewGroup) msgView.getParent();
                        parent.removeView(msgView);
                        removeMsgFormList(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The banner is attached and animated only when the avatar loads; on failure the entry is
        // dropped and nothing is shown. Returning false leaves Glide's normal handling of the
        // result in place.
        ImageLoaderManager.getInstance().displayImageForCircle(binding.avatarIv, msg.getFaceUrl(), true, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                removeMsgFormList(msg);
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                mRootView.addView(msgView);
                yoyo[0] = animComposerArr[0].playOn(msgView);
                return false;
            }
        });

        // Text fields are filled synchronously, before the asynchronous image callback can attach
        // the view.
        binding.userNameTv.setText(msg.getNickName());
        binding.contentTv.setText(msg.getTextElem().getText());
        binding.timeTv.setText(R.string.just_now);

        // Tapping tears the banner down like the end callback but also stops a running animation,
        // and then always opens the chat with this message.
        msgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!isRemove[0]) {
                        isRemove[0] = true;
                        if (yoyo[0] != null && yoyo[0].isRunning()) {
                            yoyo[0].stop();
                            yoyo[0] = null;
                        }
                        animComposerArr[0] = null;

                        ViewGroup parent = (ViewGroup) msgView.getParent();
                        parent.removeView(msgView);
                        removeMsgFormList(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ChatActivity.startChatActivityWithMessage(context, msg);
            }
        });
    }

    //-------------------------聊天消息通知 start--------------------------------
    private static int sChatMessageNotificationId = 10000;
    private static void showChatMessageNotification(V2TIMMessage msg) {
        Context context = SweetApplication.getApp();
        boolean isAppOnForeground = TgSystem.isRunningForeground(context);
        // Foreground messages are covered by the in-app banner, so only a background app gets a
        // system notification.
        if (isAppOnForeground) return;
        NotificationManager mNotificationManager = (NotificationManager) SweetApplication.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels and groups exist only from API 26; creating them again with the same ids on
        // every message is allowed by the platform and does not duplicate them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String group_id = "chat_message";
            String group_name = "chat_message_group";
            mNotificationManager.createNotificationChannelGroup(new NotificationChannelGroup(group_id, group_name));

            String id = "channel_chat_mesasge_id_01";
            String name = "chat_message_channel";
            String description = "chat message";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);

            // Configure the notification channel.
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setGroup(group_id);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }

        // The channel id here must match the one created above; below API 26 the builder ignores
        // it.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(SweetApplication.getApp(), "channel_chat_mesasge_id_01");
        mBuilder.setSmallIcon(R.mipmap.launcher_icon);
        mBuilder.setContentTitle(msg.getNickName());
        mBuilder.setContentText(msg.getTextElem().getText());
        mBuilder.setWhen(System.currentTimeMillis());

        sChatMessageNotificationId += 1;

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(msg.getUserID());
        chatInfo.setChatName(msg.getNickName());
        Intent resultIntent = new Intent(SweetApplication.getApp(), ChatActivity.class);
        // The notification id travels with the intent along with the chat info and avatar for the
        // opened chat screen.
        resultIntent.putExtra("intent_chat_notification_id", sChatMessageNotificationId);
        resultIntent.putExtra("intent_chat_info", chatInfo);
        resultIntent.putExtra("intent_user_avatar", msg.getFaceUrl());
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Intents that differ only in extras match each other, so the notification id is the
        // request code: each notification keeps a PendingIntent with its own message's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(SweetApplication.getApp(), sChatMessageNotificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);

        String packageName = SweetApplication.getApp().getPackageName();
        LoggerManager.getInstance().e("packageName = " + packageName);
        Uri uri = Uri.parse("android.resource://" + packageName + "/raw/message_notice");
        // From API 26 the channel's sound is used instead of this builder sound.
        mBuilder.setSound(uri);

        Notification mNotification = mBuilder.build();
        // Assigning flags replaces whatever the builder set with auto-cancel alone, so the
        // notification disappears when tapped.
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        //设置默认震动和指示灯
        mNotification.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;

        mNotificationManager.notify(sChatMessageNotificationId, mNotification);
        //点亮屏幕
        TUIKitUtils.wakeUpScreen(SweetApplication.getApp());
    }
    //-------------------------聊天消息通知 end--------------------------------

    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording on every screen built on this class.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mContext = this;
        // Order matters: initView runs before genericViewModel, so mViewModel is still null there;
        // observers attach only after the ViewModel exists, and initData runs last.
        ActivityCollectorUtils.addActivity(this);
        addIMEventListener();
        addIMSignalingListener();
        initView();
        initStatusBar();
        setKeepScreenOn();
        genericViewModel();
        initObserver();
        initListener();
        initData();
    }

    /**
     * Subclasses can override this to change the bar styling; the default uses the same color for
     * status and navigation bars.
     */
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_black_russian)
                .navigationBarColor(R.color.color_black_russian)
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .fitsSystemWindows(true)
                .init();
    }

    protected void setKeepScreenOn() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 创建ViewModel的唯一入口
     */
    private void genericViewModel() {
        // 通过反射获取类上面声明的泛型,拿到ViewModel的Class对象
        Class<T> tClass = (Class<T>) ((ParameterizedType) (getClass().getGenericSuperclass())).getActualTypeArguments()[0];
        // asSubclass throws if the type argument is not a BaseViewModel; ViewModelProvider returns
        // the same instance across configuration changes of this activity.
        mViewModel = (T) new ViewModelProvider(this).get(tClass.asSubclass(BaseViewModel.class));
    }

    /**
     * 初始化订阅
     */
    protected void initObserver() {
        initLoadingAndToastObserver();
    }

    /**
     * 初始化通用观察者
     */
    private void initLoadingAndToastObserver() {
        // A null ViewModel would skip every common observer.
        if (mViewModel == null) {
            return;
        }

        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showLoading();
                } else {
                    dismssLoading();
                }
            }
        });

        mViewModel.getToastLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                toast(s);
            }

        });

        // The delivered list is not used; the sheet is rebuilt by showReportListDialog from the
        // in-memory cache or the "report_type_list" MMKV entry.
        mViewModel.getReportReasonLiveData().observe(this, new Observer<List<ReportReasonBean>>() {
            @Override
            public void onChanged(List<ReportReasonBean> reasonBeans) {
                showReportListDialog();
            }
        });

        mViewModel.getSubmitReportLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                toast(data);
            }
        });

        mViewModel.getSubmitBlackLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                toast(data);
            }
        });

        mViewModel.getRechargeLiveData().observe(this, new Observer<CoinsStoreBean>() {
            @Override
            public void onChanged(CoinsStoreBean coinsStoreBean) {
                // Caching here lets later getChargeData calls open the shop without another
                // request.
                mCoinsStoreBean = coinsStoreBean;
                handleRechargeData(coinsStoreBean);
            }
        });
    }


    protected void initListener() {
    }

    protected void initData() {
    }

    public void toast(final String msg) {
        // Posting to the UI thread lets IM and network callbacks call toast from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastManager.getInstance().show(msg);
            }
        });
    }

    protected void log(String msg) {
        LoggerManager.getInstance().d(msg);
    }


    protected Dialog getLoadingDialog() {
        if (mZLoadingDialog == null) {
            mZLoadingDialog = DialogLoadingUtils.createLoadingDialog(mContext);
        }
        return mZLoadingDialog;
    }

    @Override
    protected void onStop() {
        // Dismissing on stop keeps the loading dialog from staying up behind another screen.
        if (mLoadingShow) {
            dismssLoading();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtils.removeActivity(this);
    }

    protected void showLoading() {
        // Repeated calls before a dismiss do nothing, so one dismssLoading closes the dialog
        // whatever the number of showLoading calls.
        if (mLoadingShow) return;
        mLoadingShow = true;
        getLoadingDialog().show();
    }

    protected void dismssLoading() {
        // Dismisses unconditionally, so callbacks that never showed the dialog, such as the invite
        // callbacks, can still call it.
        mLoadingShow = false;
        getLoadingDialog().dismiss();
    }

    protected void requestAppAllPermission() {
        // Asks for five permissions at once; a partial grant (isAll false) only toasts and does
        // not call either hook, while a denial toasts and calls deniedAppAllPermission with the
        // denied list.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.RECORD_AUDIO)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> availablePermission, boolean isAll) {
                        if (isAll) {
                            doAppAllPermission();
                        } else {
                            toast(getString(R.string.app_all_permission_denied_tip));
                        }
                    }

                    @Override
                    public void noPermission(List<String> denyPermission, boolean quick) {
                        toast(getString(R.string.app_all_permission_denied_tip));
                        deniedAppAllPermission(denyPermission);
                    }
                });
    }

    /**
     * Empty hook for subclasses, called only when all five permissions are granted.
     */
    protected void doAppAllPermission() {

    }

    protected void deniedAppAllPermission(List<String> denyPermission) {

    }

    protected boolean hasAppAllPermission() {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE ,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
    }

    protected boolean hasPermission(String... permission) {
        return XXPermissions.hasPermission(this, permission);
    }

    protected boolean hasCameraAndSDCardPermission() {
        return hasPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    protected void requestCameraAndSDCardPermission() {
        // Here a partial grant calls nothing at all; only a full grant or a denial reaches a
        // subclass hook.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> availablePermission, boolean isAll) {
                        if (isAll) {
                            doCameraSDCardPermission();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denyPermission, boolean quick) {
                        toast(getString(R.string.camera_and_permission_denied_tip));
                        deniedCameraSDCardPermission(denyPermission);
                    }
                });
    }

    protected void doCameraSDCardPermission() {

    }

    protected void deniedCameraSDCardPermission(List<String> denyPermission) {

    }

    protected boolean hasSDCardPermission() {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    protected void requestSDCardPermission() {
        // Same pattern for the two storage permissions: a full grant calls doSDCardPermission, a
        // denial toasts and calls deniedSDCardPermission.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> availablePermission, boolean isAll) {
                        if (isAll) {
                            doSDCardPermission();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denyPermission, boolean quick) {
                        toast(getString(R.string.sdcard_permission_denied_tip));
                        deniedSDCardPermission(denyPermission);
                    }
                });
    }

    protected void doSDCardPermission() {

    }

    protected void deniedSDCardPermission(List<String> denyPermission) {

    }

    protected void getGiftData() {
        showLoading();
        mViewModel.getGiftList();
    }

    protected void showGiftDialog() {
        // With no cached gifts this fetches and returns without showing the dialog.
        if (mGiftDataBeans == null || mGiftDataBeans.size() <= 0) {
            getGiftData();
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        GiftListDialog.showDialogInActivity(fragmentManager, "gift_dialog", mGiftDataBeans);
    }

    protected void inviteUser(String receiverUserId, String userMark, UserDetailsBean toUserInfo) {
        // Call type 0 is passed by default, which startVideo opens as a video call.
        inviteUser(0,receiverUserId,userMark,toUserInfo);
    }

    protected void inviteUser(int callType,String receiverUserId, String userMark, UserDetailsBean toUserInfo) {
        // mInviteID is assigned from videoCallUser's return value and read inside onSuccess; an
        // empty id there is treated as a failed invite.
        mInviteID = TUIKitUtils.videoCallUser(callType,receiverUserId, userMark, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                dismssLoading();
                if (TextUtils.isEmpty(mInviteID)) {
                    toast("邀请用户失败");
                    return;
                }
                startVideo(callType,BaseActivity.this, mInviteID, userMark, toUserInfo);
            }

            @Override
            public void onError(int code, String desc) {
                dismssLoading();
                toast(desc);
            }
        });
    }
    /**
     * 跳转到MJ视频通话界面
     * @param from
     * @param userInfo
     */
    public void startMJCall(Context from, UserDetailsBean userInfo) {
        VideoCallActivity.startVideoCallActivity(from, 0, "MJ", "MJ", userInfo);
    }
    /**
     * 根据通话类型跳转到视频或语音通话界面
     * @param from
     * @param inviteID  通话唯一标识
     * @param userInfo
     */
    public void startVideo(int callType,Activity from, String inviteID, String groupID, UserDetailsBean userInfo) {
        // 0 opens the video screen, any other value the voice screen.
        if(callType == 0){
            VideoCallActivity.startVideoCallActivity(from ,1,inviteID, groupID, userInfo);
        }else{
            VoiceCallActivity.startVoiceCallActivity(from, 1,inviteID, groupID, userInfo);
        }

    }

    protected void getReportList() {
        showLoading();
        mViewModel.getReportTypeList();
    }

    protected void submitReport(String listIndex, String foreignId) {
        showLoading();
        mViewModel.sumbmitReport(listIndex, foreignId);
    }

    protected void submitBlack(String foreignId) {
        showLoading();
        // Sends "0", the local user's id converted to text, and the target id to the ViewModel.
        mViewModel.submitBlack("0", UserManager.getUserFormLocal().id + "", foreignId);
    }

    protected void showReportDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Item 0 is report and item 1 is block; actionSheetBottomDialogItemClick relies on this
        // order.
        String[] reportItem = new String[2];
        reportItem[0] = getString(R.string.report_dialog_item_report);
        reportItem[1] = getString(R.string.report_dialog_item_block);
        NormalActionSheetBottomDialog.showDialogInActivity(fragmentManager,
                "normal_action_sheet_bottom_report_dialog",
                "",
                reportItem,
                getString(R.string.report_dialog_cancel),
                REPORT_DIALOG_ID);
    }

    protected void showReportListDialog() {
        // Reasons come from memory, then from the MMKV JSON; when neither has them a request is
        // made and the method returns, and the reason observer calls it again once the data
        // arrives.
        if (mReportReasonLists == null) {
            String list = MMKVManager.getInstance().getString("report_type_list");
            if (TextUtils.isEmpty(list)) {
                getReportList();
                return;
            } else {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<ReportReasonBean>>(){}.getType();
                mReportReasonLists = gson.fromJson(list, listType);
            }
        }
        // Items keep list order; the click handler receives the reason text, not the list entry.
        String[] reportItem = new String[mReportReasonLists.size()];
        for (int i = 0; i < mReportReasonLists.size(); i++) {
            reportItem[i] = mReportReasonLists.get(i).reason;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        NormalActionSheetBottomDialog.showDialogInActivity(fragmentManager,
                "normal_action_sheet_bottom_report_reason_dialog",
                getString(R.string.report_reason_list_dialog_title),
                reportItem,
                getString(R.string.report_dialog_cancel),
                REPORT_LIST_DIALOG_ID);
    }

    protected void showAddToBlackListDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String[] reportItem = new String[1];
        reportItem[0] = getString(R.string.block_dialog_item);
        NormalActionSheetBottomDialog.showDialogInActivity(fragmentManager,
                "normal_action_sheet_bottom_add_black_dialog",
                getString(R.string.block_dialog_title),
                reportItem,
                getString(R.string.report_dialog_cancel),
                ADD_BLOCK_LIST_DIALOG_ID);
    }

    @Override
    public void actionSheetBottomDialogItemClick(int dialogId, int index, String itemText) {
        // Routes by sheet: the first sheet opens the reason list or the block sheet, the reason
        // sheet reports with the chosen text, and the block sheet blocks.
        if (dialogId == REPORT_DIALOG_ID) {
            if (index == 0) {
                showReportListDialog();
            } else if (index == 1) {
                showAddToBlackListDialog();
            }
        } else if (dialogId == REPORT_LIST_DIALOG_ID) {
            reportUser(itemText);
        } else if (dialogId == ADD_BLOCK_LIST_DIALOG_ID) {
            blockUser();
        }
    }

    @Override
    public void actionSheetBottomDialogCancelClick(int dialogId) {

    }

    /**
     * Empty hooks; subclasses supply the actual report and block calls.
     */
    protected void reportUser(String itemText) {

    }

    protected void blockUser() {

    }

    protected void getChargeData(boolean ignoreLiveDataKey, boolean isVideoCall, String liveDataKey) {

        // Delegates with an empty source.
        getChargeData(ignoreLiveDataKey, isVideoCall, "", liveDataKey);
    }

    protected void getChargeData(boolean ignoreLiveDataKey, boolean isVideoCall, String source, String liveDataKey) {
        // Source and key are stored before the new-user check because that check passes them on to
        // the special-purchase screen.
        mSource = source;
        //忽略时清空充值成功后回调使用的key
        if (ignoreLiveDataKey) {
            mLiveDataKey = "";
        } else {
            mLiveDataKey = liveDataKey;
        }

        //新用户跳转到特惠充值界面
        if (!ignoreLiveDataKey && checkNewUserSpecialDialog()) {
            return;
        }
        //已有充值数据时直接使用，否则请求
        mVideoCall = isVideoCall;
        if (mCoinsStoreBean != null) {
            handleRechargeData(mCoinsStoreBean);
            return;
        }

        // Without cached data the page info is requested, and the recharge observer later caches
        // it and calls handleRechargeData.
        showLoading();
        mViewModel.getChargePageInfo();
    }

    protected void handleRechargeData(CoinsStoreBean data) {
        // Overridable; the default opens the coins shop with the data and the stored source.
        CoinsShopActivity.startCoinsShopActivity(mContext, data, mSource);
    }


    protected boolean checkNewUserSpecialDialog() {
        // Only isNewOne == 1 redirects; the redirect reports true so getChargeData stops there.
        if (UserManager.getUserFormLocal().isNewOne == 1) {
            SpecialPurchaseActivity.startSpecialPurchaseActvitity(this, mSource, mLiveDataKey);
            return true;
        }
        return false;
    }

    protected boolean checkUserVip() {
        if (UserManager.getUserFormLocal().isVip == 1) {
            return true;
        }
        return false;
    }

    protected void showLastStepDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        LastStepDialog.showDialogInActivity(fragmentManager, "last_step_dialog");
    }

    @Override
    public void onLastSetpDialogJoinClick() {
        JoinClubActivity.startJoinClubActivity(mContext);
    }

    @Override
    public void onLastSetpDialogCloseClick() {

    }

    /**
     * 展示收到的招呼消息
     */
    protected static void showUserGreetMsg(V2TIMMessage msg, GreetedUserBean greetedUserBean) {
        Context context = SweetApplication.getApp();
        // Returns early when TgSystem.isCanShowGreetedMsg reports true.
        boolean isChatTop = TgSystem.isCanShowGreetedMsg(context);
        if (isChatTop) {
            return;
        }

        // Inflated with mRootView for layout params only; attached once the avatar loads.
        LayoutReceiveGreetMsgBinding binding = LayoutReceiveGreetMsgBinding.inflate(LayoutInflater.from(context), mRootView, false);
        View greetedRootView = binding.getRoot();

        final boolean[] isRemove = {false};
        final YoYo.YoYoString[] yoyo = new YoYo.YoYoString[1];
        final YoYo.AnimationComposer[] animComposerArr = new YoYo.AnimationComposer[1];
        // Same keyframe pattern as the message banner, but 3000 ms per direction: about 1000 ms
        // sliding in, 2000 ms holding, then the reverse, about 6000 ms in all.
        animComposerArr[0] = YoYo.with(new BaseViewAnimator() {
            @Override
            protected void prepare(View target) {
                float startValue = SweetApplication.getApp().getResources().getDimension(R.dimen.qb_px_200);
                float lastValue = SweetApplication.getApp().getResources().getDimension(R.dimen.qb_px_60);
                getAnimatorAgent().playTogether(
                        ObjectAnimator.ofFloat(target, "translationY", -startValue, lastValue, lastValue, lastValue)
                );
            }
        });

        animComposerArr[0].duration(3000).repeat(1).repeatMode(ValueAnimator.REVERSE).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new LinearInterpolator());
        animComposerArr[0].onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                try {
                    if (!isRemove[0]) {
                        isRemove[0] = true;
                        // Unlike the click handlers, this path clears the handle only while it
                        // still reports running and does not stop it.
                        if (yoyo[0] != null && yoyo[0].isRunning()) {
                            yoyo[0] = null;
                        }

                        if (animComposerArr[0] != null) {
                            animComposerArr[0] = null;
                        }

                        ViewGroup parent = (ViewGroup) greetedRootView.getParent();
                        parent.removeView(greetedRootView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // On an avatar failure the banner is never attached or animated; on success it is
        // attached, played and a tracking event is sent.
        ImageLoaderManager.getInstance().displayImageForCircle(binding.civAvatar, greetedUserBean.avatar, true, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                mRootView.addView(greetedRootView);
                yoyo[0] = animComposerArr[0].playOn(greetedRootView);
                AppFlyerUtils.trackEvent("event_slipPage_showbackedonePage");
                return false;
            }
        });

        binding.nicknameTv.setText(greetedUserBean.name);

        // Free chat tears the banner down once, then opens a chat built from the greeting's mark,
        // avatar and name, even if the banner was already removed.
        binding.freeChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!isRemove[0]) {
                        isRemove[0] = true;
                        if (yoyo[0] != null && yoyo[0].isRunning()) {
                            yoyo[0].stop();
                            yoyo[0] = null;
                        }
                        animComposerArr[0] = null;

                        ViewGroup parent = (ViewGroup) greetedRootView.getParent();
                        parent.removeView(greetedRootView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //跳转到与打招呼用户的聊天界面
                UserDetailsBean userDetailsBean = new UserDetailsBean();
                userDetailsBean.imUserMark = greetedUserBean.imUserMark;
                userDetailsBean.avatar = greetedUserBean.avatar;
                userDetailsBean.name = greetedUserBean.name;
                AppFlyerUtils.trackEvent("event_slipPage_showbackedonePageclickfreechat");
                ChatActivity.startChatActivityWithUserDetails(context, userDetailsBean);
            }
        });

        // Close sends a tracking event and runs the same one-time teardown without opening
        // anything.
        binding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFlyerUtils.trackEvent("event_slipPage_showbackedonePageclickcancel");
                try {
                    if (!isRemove[0]) {
                        isRemove[0] = true;
                        if (yoyo[0] != null && yoyo[0].isRunning()) {
                            yoyo[0].stop();
                            yoyo[0] = null;
                        }
                        animComposerArr[0] = null;

                        ViewGroup parent = (ViewGroup) greetedRootView.getParent();
                        parent.removeView(greetedRootView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void trackEvent(String event) {
        AppFlyerUtils.trackEvent(event);
    }


    protected void getMJUserInfo() {
        // Returns at once when isNewOne is 0; otherwise the "mj_video_called" MMKV flag chooses
        // between fetching the user for Constants.MJ_USER_ID and calling getMJUserV2.
        if (UserManager.getUserFormLocal().isNewOne == 0) {
            return;
        }

        boolean isMajiangCalled = MMKVManager.getInstance().getBoolean("mj_video_called");
        if (!isMajiangCalled) {
            mViewModel.getUserInfo(Constants.MJ_USER_ID + "" , "", 1);
        } else {
            mViewModel.getMJUserV2();
        }
    }
}
