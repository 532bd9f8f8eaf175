package com.ixvitix.sweet.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.nornetor.lib_mmkv.manager.MMKVManager;

/**
 * Notification permission state, the jump to its settings page and the 24-hour limits on the
 * "turn notifications on" prompts.
 */
public class NotificationEnableUtils {

    // The callers pass these same keys to updateNotificationCheckTime.
    private static final String KEY_RECHARGED_CHECK = "recharged_check";
    private static final String KEY_PAID_USER_SEND_CHECK = "paied_user_send_check";
    private static final String KEY_CALL_END_REVIEW_CHECK = "call_end_review_check";

    private static final long CHECK_INTERVAL = 24 * 60 * 60 * 1000L;

    /**
     * True when the user has not blocked the app's notifications.
     */
    public static boolean areaNotificationsEnable(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the app's notification settings. Where the system has no such page, the app details
     * page opens instead.
     */
    public static void goToSetting(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            // Before Android 8 the same page takes the package and uid as plain extras.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }

    /**
     * Stores the current time (ms) under the key, starting a new 24-hour window for it.
     */
    public static void updateNotificationCheckTime(String key) {
        MMKVManager.getInstance().putLong(key, System.currentTimeMillis());
    }

    /**
     * The prompt after a recharge may show: 24 hours or more since "recharged_check", or never.
     */
    public static boolean rechargedCheck24Hour() {
        return check24Hour(KEY_RECHARGED_CHECK);
    }

    /**
     * The prompt after a paid user's message may show: 24 hours or more since
     * "paied_user_send_check", or never.
     */
    public static boolean paidUserCheck24Hour() {
        return check24Hour(KEY_PAID_USER_SEND_CHECK);
    }

    /**
     * The prompt on the call-ended screen may show: 24 hours or more since
     * "call_end_review_check", or never.
     */
    public static boolean callEndedReviewCheck24Hour() {
        return check24Hour(KEY_CALL_END_REVIEW_CHECK);
    }

    // An absent key reads as 0, so the first check passes.
    private static boolean check24Hour(String key) {
        long lastTime = MMKVManager.getInstance().getLong(key);
        return System.currentTimeMillis() - lastTime >= CHECK_INTERVAL;
    }
}
