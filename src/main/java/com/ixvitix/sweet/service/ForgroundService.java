/*
 * Runs as a started foreground service that keeps an ongoing notification visible and plays a call
 * ringtone on request, optionally with vibration. Other code drives it through EventBus: a
 * StartRingtoneEvent starts playback and a StopRingtoneEvent ends it, and both are handled on the
 * main thread. The service registers for events in onCreate and unregisters in onDestroy, where it
 * also stops any ringtone and removes the foreground notification. The start and stop paths share
 * the mPlayingRingtone flag, the player and the vibrator.
 */
package com.ixvitix.sweet.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.ixvitix.sweet.R;
import com.nornetor.lib_logger.manager.LoggerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通知服务
 */
public class ForgroundService extends Service {
    /**
     * Posted to start the ringtone; when vibration is true it also starts the repeating vibration
     * pattern.
     */
    public static class StartRingtoneEvent {
        public boolean vibration;

        public StartRingtoneEvent(boolean vibration) {
            this.vibration = vibration;
        }
    }

    public static class StopRingtoneEvent {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is used only through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //注册
        EventBus.getDefault().register(this);

        // Assigned in onCreate on the main thread, before any MAIN-mode handler can run, because
        // stopPlayRington calls cancel on it without a null check.
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // These flags mark the notification as ongoing and not clearable by the user.
        Notification notification = createForegroundNotification();
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        notification.defaults = Notification.DEFAULT_LIGHTS;
        //开启前台服务
        startForeground(110, notification);
    }

    @Override
    public void onDestroy() {
        //反注册
        EventBus.getDefault().unregister(this);
        stopPlayRington();

        stopForeground(true);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartRingtoneEvent(StartRingtoneEvent event) {
        LoggerManager.getInstance().e("播放铃声");
        startPlayRingtone(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopRingtoneEvent(StopRingtoneEvent event) {
        stopPlayRington();
    }

    /**
     * 播放声音
     */
    private void startPlayRingtone(StartRingtoneEvent event) {
        // Repeated start events are ignored until a stop event clears the flag. The flag is set
        // before the player is created and is cleared again if the try block fails.
        if (mPlayingRingtone) {
            return;
        }

        mPlayingRingtone = true;

        LoggerManager.getInstance().e("startPlayRingtone , 播放铃声");

        try {
            mRingtonePlayer = MediaPlayer.create(this, R.raw.calling_notice);
            // The sound plays once, while the vibration below repeats on its own until
            // stopPlayRington cancels it.
            mRingtonePlayer.setLooping(false);
            mRingtonePlayer.start();
            if (event.vibration) {
                // The pattern is a 1000 ms wait followed by 1000 ms of vibration, and repeat index
                // 0 loops the whole pattern.
                mVibrator.vibrate(new long[]{1000, 1000}, 0);
            }
        } catch (Exception e) {
            LoggerManager.getInstance().e("startPlayRingtone failed: " + e);
            stopPlayRington();
        }
    }

    private MediaPlayer mRingtonePlayer;
    private boolean mPlayingRingtone;
    private Vibrator mVibrator;

    /**
     * 停止播放铃声
     */
    private void stopPlayRington() {
        mPlayingRingtone = false;
        mVibrator.cancel();
        if (mRingtonePlayer != null) {
            // Stop, reset and release free the player's resources. Nulling the field lets a later
            // start create a fresh player and makes a second stop call skip this block.
            mRingtonePlayer.stop();
            mRingtonePlayer.reset();
            mRingtonePlayer.release();
            mRingtonePlayer = null;
        }
        LoggerManager.getInstance().e("stopPlayRington , 停止铃声");
    }

    /**
     * 前台服务
     */
    private Notification createForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup(
                    getString(R.string.heyou) + "_forground",
                    getString(R.string.heyou) + "_forground_service"
            );
            notificationManager.createNotificationChannelGroup(notificationChannelGroup);
            // The builder below always uses this channel id; on versions before O the id is
            // ignored, so the channel is created only on O and later.
            NotificationChannel notificationChannel = new NotificationChannel("channel_forground_service_id_01",
                    "Foreground Service Notification",
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationChannel.setDescription(getString(R.string.heyou) + " ForgroundService");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setGroup(getString(R.string.heyou) + "_forground");
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel_forground_service_id_01");
        builder.setSmallIcon(R.mipmap.launcher_icon);
        builder.setContentTitle(getString(R.string.heyou));
        builder.setContentText(getString(R.string.heyou) + " is running");
        builder.setWhen(System.currentTimeMillis());
        return builder.build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed; the intent itself is not
        // read.
        return START_STICKY;
    }
}
