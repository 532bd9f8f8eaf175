/*
 * Sets the launcher icon's unread badge from the "badgeCount" extra of each started intent by
 * posting a blank notification that ShortcutBadger attaches the count to. IntentService handles
 * the intents one at a time on a worker thread, and each new notification replaces the previous
 * one. On Android O and later the notification goes on a dedicated channel created on demand.
 */
package com.ixvitix.sweet.service;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import com.ixvitix.sweet.R;
import com.onesignal.shortcutbadger.ShortcutBadger;
import com.nornetor.lib_logger.manager.LoggerManager;

/**
 * 未读消息
 */

public class BadgeIntentService extends IntentService {
    private static final String NOTIFICATION_CHANNEL = "com.ixvitix.BadgeIntentService";
    private NotificationManager mNotificationManager;
    /**
     * Id of the last posted notification; it starts at 0 and lasts only as long as this service
     * instance.
     */
    private int notificationId = 0;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(
                NOTIFICATION_SERVICE);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // A missing extra gives a count of 0.
            int badgeCount = intent.getIntExtra("badgeCount", 0);
            // Cancel the previous notification before incrementing so only one stays shown: with
            // the id at 1, notification 1 is cancelled and the new one is posted as 2.
            mNotificationManager.cancel(notificationId);
            notificationId++;
            Notification.Builder builder = new Notification.Builder(this.getApplicationContext())
                    .setContentTitle("")
                    .setContentText("")
                    .setSmallIcon(R.mipmap.launcher_logo);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setupNotificationChannel();
                builder.setChannelId(NOTIFICATION_CHANNEL);
            }
            Notification notification = builder.build();
            ShortcutBadger.applyNotification(this.getApplicationContext(), notification, badgeCount);
            mNotificationManager.notify(notificationId, notification);

            LoggerManager.getInstance().e("BadgeIntentService onHandleIntent");
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void setupNotificationChannel() {
        NotificationChannel chan = new NotificationChannel(
                NOTIFICATION_CHANNEL,
                "ShortcutBadger Anchor",
                NotificationManager.IMPORTANCE_DEFAULT);
        mNotificationManager.createNotificationChannel(chan);
    }
}
