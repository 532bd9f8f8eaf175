/*
 * Drives a signed-in app under Robolectric against a local server started once for the class.
 * Other accounts send IM messages through the server's HTTP API, and the tests check what appears
 * without any navigation: in-app banners, system notifications while the process reports itself as
 * cached, the daily reward dialog and the push external user id. Each test signs in a fresh user
 * and then polls with AppHost.waitFor until the expected view or state turns up. The Choreographer
 * is paused before every test, so animations advance only with the looper clock.
 */
package com.ixvitix.sweet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvitix.sweet.AppHost;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.ui.activity.ChatActivity;
import com.ixvitix.sweet.ui.activity.FirstActivity;
import com.ixvitix.sweet.ui.activity.MainActivity;
import com.nornetor.lib_network.manager.HttpManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.IOException;
import java.util.Collections;
import java.util.UUID;

/**
 * What the user sees without navigating (message banner and notification, greeting banner, daily
 * reward, push set-up), and background work and screens that no navigation opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // One server serves every test in the class; each test keeps apart from the others by
        // registering its own new user.
        AppHost.startServer();
    }

    /** Animations run on the looper's clock, frame by frame, so a banner stays up for its seconds as on a device. */
    @Before
    public void frameByFrame() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * The request body is built by string concatenation: body must be one or more JSON members
     * without braces, placed after the receiver member. Any answer code other than 200 fails the
     * test, with the whole answer as the message.
     */
    private static void imSend(String imToken, String receiver, String body) throws IOException {
        JsonObject answer = Users.post("im/send", imToken, "{\"receiver\":\"" + receiver + "\"," + body + "}");
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
    }

    /**
     * The lambda cannot assign a local variable, so the match is kept in a one-element array.
     * Callers often take the found view's parent as the banner that holds it.
     */
    private static View waitForText(Activity activity, String text) {
        View[] found = new View[1];
        AppHost.waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> (found[0] = Users.findText(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /**
     * Read from the locally stored user, so this is only meaningful after sign-in has saved that
     * user.
     */
    private static String myImId() {
        return UserManager.getUserFormLocal().imUserMark;
    }

    /** Puts the app's process in the background (or back in front), as ActivityManager reports it. */
    private static void inBackground(boolean background) {
        // setProcesses replaces the whole list, so the app sees exactly this one entry, with this
        // process's name and pid and the chosen importance.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getApplicationInfo().processName, android.os.Process.myPid(), null);
        process.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    private static String staticUrl(String file) {
        // The file name is appended directly to the server base URL taken from the system
        // property, so that value is used as a prefix exactly as it stands.
        return System.getProperty(HttpManager.SERVER_PROPERTY) + "static/" + file;
    }

    /** The OneSignal stand-in's external user id (kept in a package-private field). */
    private static String pushExternalUserId() throws ReflectiveOperationException {
        // The field is read by reflection because it is not public; a null result means no
        // external id is set, which the sign-out test relies on.
        java.lang.reflect.Field field = com.onesignal.OneSignal.class.getDeclaredField("sExternalUserId");
        field.setAccessible(true);
        return (String) field.get(null);
    }

    @Test
    public void newMessageShowsABannerOrInTheBackgroundANotificationThatOpensTheChat() throws IOException {
        MainActivity main = Users.signIn(Users.newUser("bg")[0]);
        // u100001 is the IM account whose messages the app shows under the name Mia.
        String mia = Users.imLogin("u100001");

        imSend(mia, myImId(), "\"elemType\":1,\"text\":\"Hello from Mia\"");

        // The matched text view sits inside the banner, so its parent is the view that also holds
        // the sender's name and takes the click.
        View banner = (View) waitForText(main, "Hello from Mia").getParent();
        assertNotNull(Users.findText(banner, "Mia"));
        banner.performClick();
        ChatActivity chat = AppHost.follow(ChatActivity.class);
        assertEquals("u100001", ((com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo) chat.getIntent().getSerializableExtra("intent_chat_info")).getId());
        // Opening the chat from the banner must also remove the banner from the main screen.
        assertNull(Users.findText(main.getWindow().getDecorView(), "Hello from Mia"));
        chat.finish();

        // From here on the process reports itself as cached, so new messages must arrive as
        // notifications rather than banners.
        inBackground(true);
        imSend(mia, myImId(), "\"elemType\":1,\"text\":\"Are you there?\"");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        AppHost.waitFor("a chat notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        imSend(Users.imLogin("u100002"), myImId(), "\"elemType\":1,\"text\":\"Hi from Sofia\"");

        // With two senders there are two notifications, so Mia's is picked by content title rather
        // than by its position in the list.
        AppHost.waitFor("two chat notifications", () -> shadowOf(notifications).getAllNotifications().size() == 2);
        Notification notification = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> "Mia".equals(shadowOf(n).getContentTitle().toString())).findFirst().get();
        assertEquals("channel_chat_mesasge_id_01", notification.getChannelId());
        assertEquals("Are you there?", shadowOf(notification).getContentText().toString());
        // The process is reported as foreground again before the notification's saved intent is
        // started, so later steps do not see a cached process.
        inBackground(false);
        // Each notification opens its own sender's chat.
        Activity opened = AppHost.start(shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals("u100001", ((com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo) opened.getIntent().getSerializableExtra("intent_chat_info")).getId());
        // Opening one chat clears all notifications, Sofia's included, which is why the count must
        // fall to zero.
        AppHost.waitFor("notifications cleared", () -> shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void greetingBannerOpensAFreeChatOrCloses() throws IOException {
        MainActivity main = Users.signIn(Users.newUser("bg")[0]);
        String admin = Users.imLogin("administrator");
        // The custom message's data is itself a JSON string nested inside the request JSON, hence
        // the double escaping; it carries version 107 and the sender's id, name, IM mark and an
        // avatar URL on the local server.
        String greeting = "\"elemType\":2,\"data\":\"{\\\"version\\\":107,\\\"data\\\":{\\\"id\\\":100001,\\\"name\\\":\\\"Mia\\\","
                + "\\\"imUserMark\\\":\\\"u100001\\\",\\\"avatar\\\":\\\"" + staticUrl("rose.png") + "\\\"}}\"";

        imSend(admin, myImId(), greeting);
        View banner = (View) waitForText(main, "Mia").getParent();
        // Closing removes the banner. The same greeting is then sent again to show it once more,
        // and this time the free-chat area is tapped instead.
        banner.findViewById(R.id.close_iv).performClick();
        assertNull(Users.findText(main.getWindow().getDecorView(), "Mia"));

        imSend(admin, myImId(), greeting);
        waitForText(main, "Mia");
        main.getWindow().getDecorView().findViewById(R.id.free_chat_layout).performClick();
        ChatActivity chat = AppHost.follow(ChatActivity.class);
        assertEquals("u100001", ((com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo) chat.getIntent().getSerializableExtra("intent_chat_info")).getId());
    }

    @Test
    public void anAnchorsGreetingShowsTheGreetingBanner() throws IOException {
        MainActivity main = Users.signIn(Users.newUser("bg")[0]);
        // Sofia greets the user; the server tells the user through IM (custom version 107).
        Users.post("users/user/clickUser", Users.token("sofia@voicechat.example"), "{\"likeUid\":\"" + UserManager.getUserFormLocal().id + "\"}");

        View banner = (View) waitForText(main, "Said hi to you!").getParent();
        assertEquals("Sofia", Users.text(banner, R.id.nickname_tv));
    }

    @Test
    public void dailyRewardShowsTheCoinsAndRefreshesTheBalance() throws IOException {
        String[] user = Users.newUser("bg");
        MainActivity main = Users.signIn(user[0]);
        // A newly registered user starts with zero coins.
        assertEquals(0, UserManager.getUserFormLocal().coins);
        // The backend credits the reward, then tells the app through IM (custom version 113).
        Users.post("users/pay/googlePay", user[1], "{\"token\":\"" + UUID.randomUUID() + "\",\"chargeId\":\"ohayoo.purchase.4.99\"}");
        int credited = Users.post("users/user/getUserInfo", user[1], "{\"queryType\":\"0\"}").getAsJsonObject("data").get("coins").getAsInt();

        // The reward amount 20 travels as a number in the version 113 payload, and the dialog must
        // show exactly that value.
        imSend(Users.imLogin("administrator"), myImId(), "\"elemType\":2,\"data\":\"{\\\"version\\\":113,\\\"data\\\":20}\"");

        View dialog = Users.dialogView(main, "daily_reward_dialog");
        assertEquals("20", ((TextView) dialog.findViewById(R.id.coins_tv)).getText().toString());
        AppHost.waitFor("the refreshed balance", () -> UserManager.getUserFormLocal().coins == credited);
        dialog.findViewById(R.id.got_it_tv).performClick();
        // One AppHost.step lets the dismissal take effect before the fragment is looked up by its
        // tag.
        AppHost.step();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("daily_reward_dialog"));
    }

    @Test
    public void pushIdIsTheUserIdFromSignInUntilSignOut() throws Exception {
        MainActivity main = Users.signIn(Users.newUser("bg")[0]);
        // After sign-in the push external id is the user's numeric id written as a string.
        assertEquals(String.valueOf(UserManager.getUserFormLocal().id), pushExternalUserId());

        // The sign-out path runs through the account tab, the settings screen and a confirm
        // dialog; it ends on FirstActivity, by which point the external id must be null.
        main.findViewById(R.id.tab_account_layout).performClick();
        AppHost.step();
        main.findViewById(R.id.setting_layout).performClick();
        com.ixvitix.sweet.ui.activity.SettingActivity settings = AppHost.follow(com.ixvitix.sweet.ui.activity.SettingActivity.class);
        settings.findViewById(R.id.sign_out_tv).performClick();
        Users.dialogView(settings, "signout_dialog").findViewById(R.id.yes_tv).performClick();

        AppHost.follow(FirstActivity.class);
        assertNull(pushExternalUserId());
    }

    @Test
    public void aRewardWithoutANumberOrAnUnknownVersionShowsNothingAndLaterMessagesStillCome() throws IOException {
        MainActivity main = Users.signIn(Users.newUser("bg")[0]);
        String admin = Users.imLogin("administrator");

        // Three custom messages follow: a reward whose amount is a string, an unknown version, and
        // data that is not JSON. A plain text message comes after them; seeing it proves message
        // handling went on, and no reward dialog may have been opened.
        imSend(admin, myImId(), "\"elemType\":2,\"data\":\"{\\\"version\\\":113,\\\"data\\\":\\\"many\\\"}\"");
        imSend(admin, myImId(), "\"elemType\":2,\"data\":\"{\\\"version\\\":999}\"");
        imSend(admin, myImId(), "\"elemType\":2,\"data\":\"not json\"");
        imSend(Users.imLogin("u100001"), myImId(), "\"elemType\":1,\"text\":\"Still here\"");

        waitForText(main, "Still here");
        assertNull(main.getSupportFragmentManager().findFragmentByTag("daily_reward_dialog"));
    }
}
