/*
 * Asks ActivityManager about the app's own processes and tasks to decide whether it is in the
 * foreground, to bring its task to the front, and to learn which activity tops the front task.
 * TUIKitUtils uses isRunningForeground to choose between opening a call screen and posting a
 * notification. The top-activity checks read only the first task that getRunningTasks returns,
 * which on newer Android is limited to the caller's own tasks.
 */
package com.ixvitix.sweet.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.ViewGroup;

import com.ixvitix.sweet.ui.activity.ChatActivity;
import com.ixvitix.sweet.ui.activity.SplashActivity;
import com.ixvitix.sweet.ui.activity.VideoCallActivity;
import com.ixvitix.sweet.ui.activity.voice.VoiceCallActivity;

import java.util.List;

public class TgSystem {

    /**
     * Returns at once when already in the foreground; otherwise it moves the first of up to 100
     * tasks whose top activity belongs to this package. moveTaskToFront requires the REORDER_TASKS
     * permission.
     */
    public static void setTopApp(Context context) {
        if (isRunningForeground(context)) {
            return;
        }
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> recentTasks;
        recentTasks = am.getRunningTasks(100);

        for (ActivityManager.RunningTaskInfo runningTaskInfo : recentTasks) {
            if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                am.moveTaskToFront(runningTaskInfo.taskId, 0);
                break;
            }
        }
    }

    /**
     * True only when a process with IMPORTANCE_FOREGROUND has the application's main process name,
     * so another of the app's processes in front does not count.
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (processInfo.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With no task information the name stays empty and the result is false; otherwise it is true
     * when the chat, video call, voice call or splash screen is on top.
     */
    public static boolean isChatActivityTop(Context context) {
        String ChatActivityName = ChatActivity.class.getName();
        String videoCallActivityName = VideoCallActivity.class.getName();
        String voiceCallActivityName = VoiceCallActivity.class.getName();
        String spleshName = SplashActivity.class.getName();
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        String name = "";
        //android.app.ActivityManager.getRunningTasks(int)'
        // is deprecated since Android Lollipop for only returning
        // the caller's tasks
        List<ActivityManager.RunningTaskInfo> tast = manager.getRunningTasks(1);
        if (tast != null && !tast.isEmpty()) {
            ActivityManager.RunningTaskInfo taskInfo = tast.get(0);
            //得到前台活动的运行信息
            ComponentName componetName = taskInfo.topActivity;
            //返回前台活动的完整名称
            name = componetName.getClassName();
        }

        if (ChatActivityName.equals(name) || videoCallActivityName.equals(name) || voiceCallActivityName.equalsIgnoreCase(name) || spleshName.equals(name)) {
            return true;
        }
        return false;
    }

    /**
     * True only when the video call screen tops the first task returned; an empty or null task
     * list gives false.
     */
    public static boolean isCanShowGreetedMsg(Context context) {
        String videoCallActivityName = VideoCallActivity.class.getName();
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        String name = "";
        //android.app.ActivityManager.getRunningTasks(int)'
        // is deprecated since Android Lollipop for only returning
        // the caller's tasks
        List<ActivityManager.RunningTaskInfo> tast = manager.getRunningTasks(1);
        if (tast != null && !tast.isEmpty()) {
            ActivityManager.RunningTaskInfo taskInfo = tast.get(0);
            //得到前台活动的运行信息
            ComponentName componetName = taskInfo.topActivity;
            //返回前台活动的完整名称
            name = componetName.getClassName();
        }

        if (videoCallActivityName.equals(name)) {
            return true;
        }
        return false;
    }

    public static ViewGroup getActivityTopDecorView(Context context) {
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        ViewGroup acctivityView = null;
        //android.app.ActivityManager.getRunningTasks(int)'
        // is deprecated since Android Lollipop for only returning
        // the caller's tasks
        List<ActivityManager.RunningTaskInfo> tast = manager.getRunningTasks(1);
        if (tast != null && !tast.isEmpty()) {
            ActivityManager.RunningTaskInfo taskInfo = tast.get(0);
        }

        return acctivityView;
    }
}
