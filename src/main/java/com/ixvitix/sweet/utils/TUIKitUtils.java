/*
 * Sends and receives one-to-one video and voice call signals through the IM SDK's signaling
 * manager. Outgoing calls are JSON payloads carrying a videoStatue code: 1 for an invite, 6 for a
 * hangup, 7 for a match skip. Incoming signals go to the parse* methods, which start a call
 * screen, show a notification or set a LiveDataBus key. Signals that arrive within 2000 ms of the
 * login time stored in MMKV are held in mInviteIDs and replayed by sHandler two seconds later,
 * skipping any invite whose ID has meanwhile been recorded in the MMKV cancel list. The static
 * fields and the MMKV keys are shared by all these paths.
 */
package com.ixvitix.sweet.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.BackgroundInviteInfoBean;
import com.ixvitix.sweet.bean.IMInviteBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.net.RequestManager;
import com.ixvitix.sweet.ui.activity.MainActivity;
import com.ixvitix.sweet.ui.activity.VideoCallActivity;
import com.ixvitix.sweet.ui.activity.voice.VoiceCallActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.nornetor.lib_logger.manager.LoggerManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;
import com.nornetor.lib_network.exception.HttpManagerException;
import com.nornetor.lib_toast.manager.ToastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TUIKitUtils {

    // IM SDKAppID
    public static final int IM_SDK_APP_ID = 0;

    public static final int IM_SDK_APP_ID_PRO = 0;

    public static final int IM_SDK_APP_ID_TEST = 0;

    /**
     * Used only as the Message.what code that sHandler reacts to, not as a delay; the replay delay
     * is the literal 2000 below.
     */
    public static final int COUNT_DOWN = 1000 * 10;

    private static final String CHANNEL_NAME = "videoCall";

    private static final String CHANNEL_ID = "video_income_call";

    private static NotificationManagerCompat mManagerCompat;

    /**
     * True from the first buffered signal until the replay finishes, so a burst of early signals
     * posts only one COUNT_DOWN message.
     */
    private static boolean sCutDowning;

    /**
     * Signals held back during the 2000 ms after IM login, in arrival order; emptied by sHandler
     * once it has replayed them.
     */
    private static List<IMInviteBean> mInviteIDs = new ArrayList<>();

    /**
     * Bound to the main looper, so the replay and the reset of the buffer state run on the main
     * thread.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COUNT_DOWN) {
                LoggerManager.getInstance().e("开始倒计时");
                // The delay counts from the first buffered signal, not from login. Example: login
                // at t=0 and first signal at t=1500 give a replay at about t=3500.
                postDelayed(()->{
                    LoggerManager.getInstance().e("2秒倒计时完毕");

                    for (IMInviteBean bean : mInviteIDs) {
                        // Each survivor goes back through parseInviteData. The replay runs at
                        // least 2000 ms after the signal arrived, so with the login time earlier
                        // than the signal the diff check now passes and the signal is executed
                        // rather than buffered again.
                        if (!checkInvitionIdCanceled(bean.inviteID)) {
                            parseInviteData(bean.inviteID, bean.inviter, bean.data);
                        }
                    }
                    // Clearing the list and resetting the flag lets a later early signal open a
                    // new two-second window.
                    mInviteIDs.clear();
                    sCutDowning = false;
                }, 2000);
            }
        }
    };

    /**
     * Puts default SDK, face and general configs into TUIKit's shared config object, then
     * initialises TUIKit with IM_SDK_APP_ID.
     */
    public static void initTUIKit(Context context) {
        // 配置 TUIKit 的相关参数
        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new V2TIMSDKConfig());
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());
        // TUIKit 的初始化函数
        TUIKit.init(context, IM_SDK_APP_ID, configs);
    }

    /**
     * 邀请好友视频通话
     *
     * @param userId   被邀请对象
     * @param roomName 房间名
     */
    public static String videoCallUser(String userId, String roomName, V2TIMCallback callback) {
        // Type 0 selects a video call.
        return videoCallUser(0, userId, roomName, callback);
    }

    /**
     * Type 0 stores the room under roomName and any other type stores it under voiceName; the
     * receiver's parseInviteData tells video from voice by whether roomName is present. The invite
     * is sent with a 60-second timeout, and the returned invite ID is what cancelVideoCall needs
     * later.
     */
    public static String videoCallUser(int type, String userId, String roomName, V2TIMCallback callback) {
        Map data = new HashMap();
        data.put("videoStatue", 1);
        if (type == 0) {
            data.put("roomName", roomName);
        } else {
            data.put("voiceName", roomName);
        }
        data.put("version", TUIKitConstants.version);
        String dataJson = new Gson().toJson(data);
        LoggerManager.getInstance().e("videoCallUser dataJson = " + dataJson);
        return invite(userId, dataJson, 60, callback);
    }


    /**
     * 挂断通话
     *
     * @param userId   userId
     * @param callback callback
     */
    public static String videoCallHungup(String userId, int duration, V2TIMCallback callback) {
        // Sent as a new signaling invite, not a reply to the call's invite, with status 6 and the
        // call duration under call_end.
        Map data = new HashMap();
        data.put("videoStatue", 6);
        data.put("version", TUIKitConstants.version);
        data.put("call_end", duration);
        String dataJson = new Gson().toJson(data);
        LoggerManager.getInstance().e("videoCallHungup dataJson = " + dataJson);
        return invite(userId, dataJson, 0, callback);
    }


    /**
     * 跳过匹配
     *
     * @param userId   userId
     * @param callback callback
     */
    public static String matchSkip(String userId, V2TIMCallback callback) {
        // Status 7, which the receiver turns into the match-skip broadcast.
        Map data = new HashMap();
        data.put("videoStatue", 7);
        data.put("version", TUIKitConstants.version);
        String dataJson = new Gson().toJson(data);
        LoggerManager.getInstance().e("matchSkip dataJson = " + dataJson);
        return invite(userId, dataJson, 0, callback);
    }

    /**
     * 接受邀请
     *
     * @param inviteId 邀请ID
     */
    public static void accpetVideoCall(String inviteId, V2TIMCallback callback) {
        // Accept, reject and cancel carry only the version field; the invite ID alone tells the
        // peer which call is answered.
        Map data = new HashMap();
        data.put("version", TUIKitConstants.version);
        accept(inviteId, new Gson().toJson(data), callback);
    }

    /**
     * 拒绝邀请
     *
     * @param inviteId 邀请ID
     */
    public static void rejectVideoCall(String inviteId, V2TIMCallback callback) {
        Map data = new HashMap();
        data.put("version", TUIKitConstants.version);
        reject(inviteId, new Gson().toJson(data), callback);
    }

    /**
     * 取消邀请
     *
     * @param inviteId 邀请ID
     */
    public static void cancelVideoCall(String inviteId, V2TIMCallback callback) {
        Map data = new HashMap();
        data.put("version", TUIKitConstants.version);
        cancel(inviteId, new Gson().toJson(data), callback);
    }

    /**
     * 邀请通话
     *
     * @param userId  被邀请人
     * @param data    邀请的数据
     * @param timeout 超时时间 单位秒
     * @return inviteID 邀请ID
     */
    public static String invite(String userId, String data, int timeout, V2TIMCallback callback) {
        // The false and null arguments are the SDK's onlineUserOnly flag and offline push info, so
        // no offline push is attached. The return value is the invite ID the SDK generates.
        return V2TIMManager.getSignalingManager().invite(userId, data, false, null, timeout, callback);
    }

    /**
     * 接受通话邀请
     *
     * @param inviteID 邀请ID
     * @param data     接受的数据
     */
    public static void accept(String inviteID, String data, V2TIMCallback callback) {
        V2TIMManager.getSignalingManager().accept(inviteID, data, callback);
    }

    /**
     * 拒绝通话邀请
     *
     * @param inviteID 邀请ID
     * @param data     拒绝的数据
     */
    public static void reject(String inviteID, String data, V2TIMCallback callback) {
        V2TIMManager.getSignalingManager().reject(inviteID, data, callback);
    }

    public static void cancel(String inviteid, String data, V2TIMCallback callback) {
        V2TIMManager.getSignalingManager().cancel(inviteid, data, callback);
    }

    /**
     * Entry point for incoming invites. While Constants.sOnCalling is set, new invites are dropped;
     * hangups and skips still reach the call.
     */
    public static void parseInviteData(String inviteID, String inviter, String data) {
        //登录IM后2秒内收到的信令先收集起来，2秒后再统一处理
        try {
            //2秒内信令到都放进去
            long imTime = MMKVManager.getInstance().getLong("im_login_time");
            long curTime = System.currentTimeMillis();
            // With no login time stored, or one of zero, buffering is skipped and the signal runs
            // at once.
            if (imTime > 0) {
                long diff = curTime - imTime;
                LoggerManager.getInstance().e("0. 2秒内信令收到" + "inviteID = " + inviteID + ", 时间差 = " + diff + " ms");
                // Example: login stored at 10000 ms and a signal at 11200 ms give a diff of 1200,
                // so the signal is buffered and the method returns.
                if (diff < 2000) {
                    //收集inviteID到list
                    IMInviteBean bean = new IMInviteBean(inviteID, inviter, data);
                    mInviteIDs.add(bean);

                    //开始2秒倒计时，2秒后处理list中未取消的信令
                    if (!sCutDowning) {
                        sCutDowning = true;
                        sHandler.sendEmptyMessage(COUNT_DOWN);
                    }
                    return;
                }
            }

            LoggerManager.getInstance().e("执行信令");
            // Malformed data or a missing videoStatue throws JSONException, which is caught below,
            // and the signal is dropped.
            JSONObject json = new JSONObject(data);
            int videoStatus = json.getInt("videoStatue");
            if (videoStatus == 1) {
                if (Constants.sOnCalling) {
                    return;
                }
                // The screen is woken before the user lookup, so a call arriving on a dark screen
                // turns it on even if the lookup later fails.
                wakeUpScreen(SweetApplication.getApp());
                // A roomName key means video (callType 0). Otherwise voiceName is read for voice
                // (callType 1), and a payload with neither key throws and is dropped.
                if (json.has("roomName")) {
                    String roomName = json.getString("roomName");
                    if (TgSystem.isRunningForeground(SweetApplication.getApp())) {
                        LoggerManager.getInstance().e("应用前台");
                        getUserInfo(0, true, inviteID, roomName, inviter);
                    } else {
                        LoggerManager.getInstance().e("应用后台");
                        getUserInfo(0, false, inviteID, roomName, inviter);
                    }
                } else {
                    String roomName = json.getString("voiceName");
                    if (TgSystem.isRunningForeground(SweetApplication.getApp())) {
                        LoggerManager.getInstance().e("应用前台");
                        getUserInfo(1, true, inviteID, roomName, inviter);
                    } else {
                        LoggerManager.getInstance().e("应用后台");
                        getUserInfo(1, false, inviteID, roomName, inviter);
                    }

                }

            } else if (videoStatus == 6) {
                // The value is read and discarded, but getInt still throws when call_end is
                // absent, which skips the hangup broadcast.
                json.getInt("call_end");
                LiveDataBus.get().with("live_data_bus_video_hungup_key").setValue(true);
            } else if (videoStatus == 7) {
                // Any videoStatue other than 1, 6 or 7 is ignored.
                LiveDataBus.get().with("live_data_bus_match_skip_key").setValue(true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The invite ID and data are not checked, so every accept received is broadcast
     * to both listeners.
     */
    public static void parseInviteeAcceptedData(String inviteID, String invitee, String data) {
        LiveDataBus.get().with("live_data_bus_video_accept_key").setValue(true);
        LiveDataBus.get().with("live_data_bus_video_accept_main").setValue(true);
    }

    /**
     * As with accept, any reject is broadcast regardless of which invite it
     * answers.
     */
    public static void parseInviteeRejectedData(String inviteID, String invitee, String data) {
        LiveDataBus.get().with("live_data_bus_video_refuse_key").setValue(true);
        LiveDataBus.get().with("live_data_bus_video_refuse_main").setValue(true);
    }

    /**
     * The ID is saved before the broadcast so that a buffered replay, or a getUserInfo callback
     * still waiting on the network, sees the invite as cancelled. Any saved background invite is
     * then cleared.
     */
    public static void parseInvitionCancelledData(String inviteID, String invitee, String data) {
        saveInvitionCancelId(inviteID);
        LiveDataBus.get().with("live_data_bus_video_cancle_key").setValue(true);
        clearInviteInfo();
    }

    /**
     * A timeout clears the saved background invite but does not add the ID to the cancel list.
     */
    public static void parseInvitionTimeoutData(String inviteID, List<String> inviteeList) {
        LoggerManager.getInstance().e("parseInvitionTimeoutData data = " + inviteeList);
        LiveDataBus.get().with("live_data_bus_video_timeout_key").setValue(true);
        LiveDataBus.get().with("live_data_bus_video_timeout_main").setValue(true);
        clearInviteInfo();
    }

    /**
     * Returns true only when the stored list exists and contains the ID; an empty or cleared store
     * gives false.
     */
    public static boolean checkInvitionIdCanceled(String inviteID) {
        List<String> ids = getInvitionCancelIds();
        if (ids != null) {
            LoggerManager.getInstance().e("2." + "本地有存储的取消inviteID");
            if (ids.contains(inviteID)) {
                LoggerManager.getInstance().e("3." + "检查到已取消: inviteID = " + inviteID);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null, not an empty list, when nothing is stored or after clearInvitionCancelIds
     * writes an empty string.
     */
    public static List<String> getInvitionCancelIds() {
        String inviteInfo = MMKVManager.getInstance().getString("invition_cancel_id_list");
        List<String> list = null;
        if (!TextUtils.isEmpty(inviteInfo)) {
            list = new Gson().fromJson(inviteInfo, new TypeToken<List<String>>() {
            }.getType());
        }

        return list;
    }

    /**
     * The stored list is read, appended to and written back whole. Duplicates are kept, and the
     * list keeps growing until clearInvitionCancelIds empties it.
     */
    public static void saveInvitionCancelId(String inviteID) {
        long imTime = MMKVManager.getInstance().getLong("im_login_time");
        long curTime = System.currentTimeMillis();
        LoggerManager.getInstance().e("1." + "收到取消信令 " + "inviteID = " + inviteID + ", 时间差: " + (curTime - imTime) + " ms");
        List<String> list = getInvitionCancelIds();
        if (null == list) {
            list = new ArrayList<>();
        }
        list.add(inviteID);
        MMKVManager.getInstance().putString("invition_cancel_id_list", new Gson().toJson(list));
    }

    public static void clearInvitionCancelIds() {
        MMKVManager.getInstance().putString("invition_cancel_id_list", "");
    }

    /**
     * Stores a single slot: saving a new invite overwrites the previous one.
     */
    public static void saveInviteInfo(String inviteID, String roomName, UserDetailsBean detailsBean) {
        BackgroundInviteInfoBean bean = new BackgroundInviteInfoBean(inviteID, roomName, detailsBean);
        MMKVManager.getInstance().putString("BACKGROUND_INVITION_INFO", new Gson().toJson(bean));
    }

    /**
     * Returns null when nothing is saved or after clearInviteInfo.
     */
    public static BackgroundInviteInfoBean getInviteInfo() {
        String inviteInfo = MMKVManager.getInstance().getString("BACKGROUND_INVITION_INFO");
        BackgroundInviteInfoBean backgroundInviteInfoBean = null;
        if (!TextUtils.isEmpty(inviteInfo)) {
            backgroundInviteInfoBean = new Gson().fromJson(inviteInfo, BackgroundInviteInfoBean.class);
        }
        return backgroundInviteInfoBean;
    }

    public static void clearInviteInfo() {
        MMKVManager.getInstance().putString("BACKGROUND_INVITION_INFO", "");
    }

    /**
     * On Android O and later, the high-importance channel and its group are created before the
     * notification is posted.
     */
    public static void showLocalCallNotification(String inviteId, String roomName, UserDetailsBean detailsBean) {
        // 提供一个 NotificationManager 的对象，来发送通知
        mManagerCompat = NotificationManagerCompat.from(SweetApplication.getApp());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelGroup group = new NotificationChannelGroup(CHANNEL_NAME, CHANNEL_NAME + "Notification");
            mManagerCompat.createNotificationChannelGroup(group);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mManagerCompat.createNotificationChannel(channel);
            channel.setGroup(CHANNEL_NAME);
        }

        // 发送通知
        int notificationId = 0x111;  // 通知 ID，通过相同 ID 进行发送可以更新先前发送的通知

        // 设置 Intent，进入应用的首屏
        Intent intent = MainActivity.getMainActivityHandleIncomingCallIntent(SweetApplication.getApp(), 0, inviteId, roomName, detailsBean);
        // 点击通知时打开 Intent 所对应的 Activity
        PendingIntent activity = PendingIntent.getActivity(SweetApplication.getApp(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String desc =  "\uD83D\uDCDE " + detailsBean.name +" is calling you…\uD83E\uDD11";
        Notification notification = new NotificationCompat.Builder(SweetApplication.getApp(), CHANNEL_ID)
                .setContentIntent(activity)
                .setSmallIcon(R.mipmap.launcher_logo)
                .setAutoCancel(true)
                .setContentTitle("CALLING")
                .setContentText(desc)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(SweetApplication.getApp().getResources(), R.mipmap.launcher_logo))
                .build();

        mManagerCompat.notify(notificationId, notification);
    }

    /**
     * Runs after an incoming invite passes the checks in parseInviteData. It fetches the caller's
     * profile, and only when the request succeeds does it start a call screen or post a
     * notification.
     */
    public static void getUserInfo(int callType, boolean forground, String inviteID, String roomName, String userId) {
        RequestManager.getUserInfo(userId, "", 1, new RequestManager.RequestManagerCallback<UserDetailsBean>() {
            @Override
            public void onSuccess(UserDetailsBean userDetailsBean) {
                // A cancel may arrive while the request is in flight, so the cancel list is
                // checked again before any UI appears.
                if (TUIKitUtils.checkInvitionIdCanceled(inviteID)) {
                    return;
                }
                if (forground) {
                    List<Activity> activities = ActivityCollectorUtils.activities;
                    // The last entry in ActivityCollectorUtils.activities is taken as the activity
                    // on screen and is used to launch the call activity.
                    Activity currentActivity = activities.get(activities.size() - 1);
                    if(callType == 0){
                        VideoCallActivity.startVideoCallActivity(currentActivity,
                                0, inviteID, roomName, userDetailsBean);
                    }else {
                        VoiceCallActivity.startVoiceCallActivity(currentActivity,
                                0, inviteID, roomName, userDetailsBean);
                    }
                } else {
                    // In the background the user is reached through the notification, and the
                    // invite is saved so it can be picked up once the app is opened.
                    TUIKitUtils.showLocalCallNotification(inviteID, roomName, userDetailsBean);
                    TUIKitUtils.saveInviteInfo(inviteID, roomName, userDetailsBean);
                }
            }

            @Override
            public void onFailure(HttpManagerException e) {
                // On a failed lookup the invite gets no UI at all; only the error message is
                // toasted.
                ToastManager.getInstance().show(e.getMessage());
            }
        });
    }

    /**
     * Does nothing while the screen is already interactive; otherwise a bright wake lock with
     * ACQUIRE_CAUSES_WAKEUP turns the screen on.
     */
    public static void wakeUpScreen(Context context) {
        //获取电源管理器对象
        PowerManager pm = (PowerManager) context.getSystemService(
                Context.POWER_SERVICE);
        if (!pm.isInteractive()) {
            // 判断手机是否黑屏
            //ACQUIRE_CAUSES_WAKEUP这个参数能从黑屏唤醒屏幕
            PowerManager.WakeLock mWakelock =
                    pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP|
                            PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            //点亮屏幕，超时一分钟
            mWakelock.acquire(60000L);
            //释放锁
            mWakelock.release();
        }
    }
}
