/*
 * Drives the app's background work end to end under Robolectric against the local test server that
 * AppHost starts once for the class. Most tests sign in a fresh user through Users, then act by
 * posting EventBus events, throwing on a worker thread, clicking views or making server calls, and
 * assert on shadows of the service, notification manager, vibrator, media player, toast and
 * package manager. The attribution route appends each report to a list shared across the class,
 * which the launch test clears before it runs. Badge checks read the badger's static count by
 * reflection, and asynchronous results are awaited with AppHost.waitFor.
 */
package com.ixvitix.sweet.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.os.Process;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ixvitix.sweet.AppHost;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.service.BadgeIntentService;
import com.ixvitix.sweet.service.ForgroundService;
import com.ixvitix.sweet.ui.activity.FirstActivity;
import com.ixvitix.sweet.ui.activity.MainActivity;
import com.ixvitix.sweet.ui.activity.SettingActivity;
import com.ixvitix.sweet.utils.ActivityCollectorUtils;
import com.ixvitix.sweet.utils.DeviceIdFactory;
import com.nornetor.lib_mmkv.manager.MMKVManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The background jobs: the foreground service and its ringtone, the session token taken from
 * response headers, the crash handler, the update check, and the launcher badge.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /** What the app reported of its install (users/user/updateCreateType): appsflyerId, createType, sourceType. */
    private static final List<String[]> sAttributions = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        AppHost.startServer();
        // Each call to the attribution endpoint appends one three-string row in arrival order, and
        // the copy-on-write list lets it be appended to while a test reads it, without locking.
        AppHost.server().route("users/user/updateCreateType", true, call -> {
            sAttributions.add(new String[]{call.str("appsflyerId"), call.str("createType"), call.str("sourceType")});
            return "ok";
        });
    }

    /** The launcher badge the ShortcutBadger stand-in keeps (a package-private field). */
    private static int badgeCount() {
        try {
            // The field is static, so getInt(null) reads it without an instance; a missing or
            // inaccessible field becomes an AssertionError, so the test fails instead of reading a
            // default.
            java.lang.reflect.Field field = com.onesignal.shortcutbadger.ShortcutBadger.class.getDeclaredField("sCount");
            field.setAccessible(true);
            return field.getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void foregroundServiceStartedByMainRingsOnAStartEventUntilAStopEvent() throws IOException {
        // Signing in lands on MainActivity, which must have asked for ForgroundService; that
        // request's Intent is reused below to build the service.
        Users.signIn(Users.newUser("svc")[0]);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ForgroundService.class.getName(), started.getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        // The device has the sound; Robolectric's player needs to be told its length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.calling_notice),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Collects every MediaPlayer created from here on, so the test can count how many players
        // the service opens.
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        // create() and then startCommand with flags 0 and start id 1 run the service's creation
        // and start, which must put it in the foreground.
        ServiceController<ForgroundService> service = Robolectric.buildService(ForgroundService.class, started).create().startCommand(0, 1);

        // The foreground notification must use id 110, its channel must already be registered, and
        // its text names the app as running.
        assertEquals(110, shadowOf(service.get()).getLastForegroundNotificationId());
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));
        assertEquals(app.getString(R.string.heyou) + " is running", shadowOf(notification).getContentText().toString());

        // A start event must create exactly one player on the calling_notice resource, start it,
        // and vibrate with the pattern {1000, 1000}: wait 1000 ms, then vibrate 1000 ms.
        EventBus.getDefault().post(new ForgroundService.StartRingtoneEvent(true));
        assertEquals(1, players.size());
        ShadowMediaPlayer ringtone = shadowOf(players.get(0));
        assertEquals(R.raw.calling_notice, ringtone.getSourceResId());
        assertTrue(ringtone.isReallyPlaying());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertArrayEquals(new long[]{1000, 1000}, shadowOf(vibrator).getPattern());

        // A stop event must release the player, leaving it in state END, and cancel the vibration.
        EventBus.getDefault().post(new ForgroundService.StopRingtoneEvent());
        assertEquals(ShadowMediaPlayer.State.END, ringtone.getState());
        assertTrue(shadowOf(vibrator).isCancelled());

        // Once destroyed, the service must no longer react to events, so a further start event
        // opens no second player and the count stays 1.
        service.destroy();
        EventBus.getDefault().post(new ForgroundService.StartRingtoneEvent(false));
        assertEquals(1, players.size());
    }

    @Test
    public void launchReportsTheInstallAsOrganicWithTheDeviceId() {
        // The list is shared across the class, so rows from earlier launches are cleared first.
        sAttributions.clear();
        AppHost.launch();
        AppHost.follow(FirstActivity.class);

        // The report arrives after launch rather than during it, hence the wait; the expected row
        // is the device UUID, createType "0" and an empty sourceType.
        AppHost.waitFor("the install's attribution report", () -> !sAttributions.isEmpty());
        assertArrayEquals(new String[]{DeviceIdFactory.getInstance(RuntimeEnvironment.getApplication()).getDeviceUuid(), "0", ""},
                sAttributions.get(0));
    }

    @Test
    public void sessionTokenFromTheSignInAnswerIsStoredAndCarriedByTheAppsRequests() throws IOException {
        // Index 0 is the email; index 1 is passed below as the token of the registration's own
        // session.
        String[] user = Users.newUser("svc");
        MainActivity main = Users.signIn(user[0]);

        String stored = MMKVManager.getInstance().getString("user_token");
        // The app stores the header value with its "Bearer " prefix; the raw token left after
        // stripping it must differ from the registration token and still authorize getUserInfo for
        // the same email.
        assertTrue(stored, stored.startsWith("Bearer "));
        String issued = stored.substring("Bearer ".length());
        assertNotEquals(user[1], issued);
        assertEquals(user[0], Users.post("users/user/getUserInfo", issued, "{\"queryType\":\"0\"}").getAsJsonObject("data").get("email").getAsString());

        // Coins credited through the registration's session, which then ends: only the app's own session is left.
        Users.post("users/pay/googlePay", user[1], "{\"token\":\"" + UUID.randomUUID() + "\",\"chargeId\":\"ohayoo.purchase.4.99\"}");
        String coins = Users.post("users/user/getUserInfo", issued, "{\"queryType\":\"0\"}").getAsJsonObject("data").get("coins").getAsString();
        assertNotEquals("0", coins);
        // With the registration session ended, any later success can only come from the token the
        // app stored.
        Users.post("users/logout", user[1], "{}");

        // Opening the account tab fetches user info with the stored token; the shown balance must
        // match the coins read above, and no activity may start, whereas an expired token sends
        // the user to the welcome screen, as SessionTest shows.
        main.findViewById(R.id.tab_account_layout).performClick();
        AppHost.waitFor("the balance from the server", () -> {
            View me = main.findViewById(R.id.balance_tv);
            return me != null && coins.equals(((TextView) me).getText().toString());
        });
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void uncaughtExceptionFinishesEveryScreenAndEndsTheProcess() throws Exception {
        MainActivity main = Users.signIn(Users.newUser("svc")[0]);

        // The exception is not caught on this thread, so the uncaught-exception handler installed
        // by the app runs on it.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("crash in a worker");
        }, "crashing-worker");
        worker.start();
        // The join waits at most 30 s; if the handler has not let the thread end by then, the
        // isAlive check fails the test.
        worker.join(30_000);

        assertFalse(worker.isAlive());
        assertTrue(main.isFinishing());
        // Every tracked activity must be finished and removed from the collector, and the process
        // must be killed, which Robolectric records instead of performing.
        assertTrue(ActivityCollectorUtils.activities.isEmpty());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void updateCheckInSettingsOffersTheServersVersionOnlyWhenItIsNewer() throws Exception {
        SettingActivity settings = Users.openSettings(Users.signIn(Users.newUser("svc")[0]));
        View checkRow = settings.findViewById(R.id.check_new_layout);

        // The server's ANCHOR_ANDROID_CODE is 1, the installed versionCode too.
        checkRow.performClick();
        AppHost.waitFor("toast \"Latest Version\"", () -> ShadowToast.showedToast("Latest Version"));
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("update_tip_dialog"));

        // An older install: versionCode 0.
        PackageInfo installed = shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName());
        // Both the int and the long version code are set, so the check sees 0 whichever one it
        // reads; since 0 is below the server's 1, the update dialog must appear.
        installed.versionCode = 0;
        installed.setLongVersionCode(0);
        checkRow.performClick();
        // The dialog's view exists only after the fragment is added and created, so the wait needs
        // both.
        AppHost.waitFor("the update dialog", () -> {
            Fragment dialog = settings.getSupportFragmentManager().findFragmentByTag("update_tip_dialog");
            return dialog != null && dialog.getView() != null;
        });
        View dialog = settings.getSupportFragmentManager().findFragmentByTag("update_tip_dialog").getView();
        assertEquals("New version 1.0.0", ((TextView) dialog.findViewById(R.id.dialog_title_tv)).getText().toString());

        // Confirming must open the server's download address in a browser through ACTION_VIEW.
        dialog.findViewById(R.id.yes_tv).performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://download.example/app", browser.getDataString());
    }

    @Test
    public void unreadTextFromAnAnchorPutsOneOnTheLauncherBadge() throws Exception {
        Users.signIn(Users.newUser("svc")[0]);
        // Signs in to IM as a fixed existing user with its signature, to get a token that can send
        // to the new user.
        String mia = Users.post("im/login", null, "{\"userID\":\"u100001\",\"userSig\":\"sig-u100001\"}").getAsJsonObject("data").get("imToken").getAsString();
        // The fresh user starts at a badge of zero; waiting lets earlier asynchronous badge
        // updates settle.
        AppHost.waitFor("no badge yet", () -> badgeCount() == 0);

        // The receiver is the signed-in user's IM id, and the server must accept the message with
        // code 200.
        JsonObject sent = Users.post("im/send", mia, "{\"receiver\":\"" + UserManager.getUserFormLocal().imUserMark + "\",\"elemType\":1,\"text\":\"Hi there\"}");
        assertEquals(sent.toString(), 200, sent.get("code").getAsInt());

        // One unread text must raise the badge to exactly 1.
        AppHost.waitFor("badge 1", () -> badgeCount() == 1);
    }

    @Test
    public void badgeIntentServiceAppliesTheCountItsIntentCarries() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BadgeIntentService.class).putExtra("badgeCount", 7);

        // Delivers the intent carrying count 7 to the IntentService, which must apply it as the
        // launcher badge.
        Robolectric.buildIntentService(BadgeIntentService.class, intent).create().startCommand(0, 1);

        AppHost.waitFor("badge 7", () -> badgeCount() == 7);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service must also post notification id 1 on its own channel; both effects are
        // awaited, since they can land after startCommand returns.
        AppHost.waitFor("the badge notification", () -> shadowOf(notifications).getNotification(1) != null);
        assertEquals("com.ixvitix.BadgeIntentService", shadowOf(notifications).getNotification(1).getChannelId());
    }
}
