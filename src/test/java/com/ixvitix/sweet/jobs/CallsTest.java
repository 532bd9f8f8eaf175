/*
 * Exercises video and voice calls between a fresh account signed in through the app and seeded
 * anchor accounts. The anchors are modelled by Party, which acts only through the server's HTTP
 * routes: it signs in, opens rooms, sends IM signals, polls its IM events and joins RTC channels.
 * Tests follow call screens with AppHost.follow and poll with AppHost.waitFor. Coin checks compare
 * the balance shown on screen or returned by the server with the anchor's price per billing unit,
 * and startServer shortens that unit to 3 seconds. Setup runs in a fixed order: newUser,
 * optionally withCoins, then signIn, and only then Party.signIn.
 */
package com.ixvitix.sweet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvitix.sweet.AppHost;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.bean.CallEndBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.ui.activity.CallEndActivity;
import com.ixvitix.sweet.ui.activity.CoinsShopActivity;
import com.ixvitix.sweet.ui.activity.MainActivity;
import com.ixvitix.sweet.ui.activity.UserDetailsActivity;
import com.ixvitix.sweet.ui.activity.VideoCallActivity;
import com.ixvitix.sweet.ui.activity.voice.VoiceCallActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Calls placed and received by a user signed in through the app, with
 * an anchor as the other party acting through the stand-in server's HTTP API (IM signalling, RTC
 * channel, messages).
 */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        AppHost.startServer();
        // The server bills a started call by the unit: 3 s here instead of a minute.
        AppHost.server().config("callBillingUnitSeconds", 3);
    }

    /** The user leaves the app: every screen still open is destroyed, as Android does. */
    @After
    public void closeApp() {
        Users.closeApp();
        // One test sets the Chinese locale to get translated chat, so the default is restored to
        // US after every test.
        Locale.setDefault(Locale.US);
    }


    @Test
    public void incomingCallRingsInFrontAndFromTheNotificationInBackground() throws Exception {
        // withCoins gives the 700-coin pack, because the user, not the calling anchor, pays for an
        // incoming call.
        MainActivity main = signIn(withCoins(newUser(false)));
        Party priya = Party.signIn(100006, "priya");
        int me = selfId();

        // inviteToVideo first opens a room on the server, then sends the invite with a 60 s
        // timeout; its returned invite id is what the cancel signal names.
        String invite = priya.inviteToVideo(me);
        VideoCallActivity call = callScreen(VideoCallActivity.class);
        assertEquals("Priya", Users.text(call, R.id.incoming_outgoing_nickname_tv));
        assertTrue(call.findViewById(R.id.incoming_outgoing_call_accept_layout).isShown());
        priya.post("im/signal/cancel", priya.imToken, "inviteID", invite);
        AppHost.waitFor("the cancelled call to close", call::isFinishing);
        assertEquals(main.getString(R.string.other_side_cancelled), ShadowToast.getTextOfLatestToast());
        // A finishing activity is not yet destroyed, so it is destroyed here before the next
        // invite opens another call screen.
        destroy(call);

        // The process now reports itself as cached, so the second invite must appear as a
        // notification whose saved intent carries that invite's id.
        toBackground();
        String second = priya.inviteToVideo(me);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        AppHost.waitFor("the call notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(shadowOf(notification).getContentText().toString().contains("Priya is calling you"));
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        AppHost.start(tapped);
        VideoCallActivity fromNotification = callScreen(VideoCallActivity.class);
        assertEquals(second, fromNotification.getIntent().getStringExtra("intent_invite_id"));
        assertEquals("Priya", Users.text(fromNotification, R.id.incoming_outgoing_nickname_tv));
        fromNotification.findViewById(R.id.incoming_outgoing_call_decline_iv).performClick();
        // Declining from the notification-opened screen must reach Priya as a rejected event.
        priya.awaitEvent("rejected");
    }


    @Test
    public void answeredIncomingCallConnectsAndEndsWhenTheCallerHangsUp() throws Exception {
        signIn(withCoins(newUser(false)));
        Party ana = Party.signIn(100003, "ana");
        int me = selfId();
        ana.inviteToVideo(me);
        VideoCallActivity call = callScreen(VideoCallActivity.class);

        call.findViewById(R.id.incoming_outgoing_call_accept_iv).performClick();
        // Accepting sends Ana an accepted event; her RTC join with video is what gives the call
        // screen exactly one remote view.
        ana.awaitEvent("accepted");
        ana.rtcJoin(true);
        AppHost.waitFor("the connected call", () -> call.findViewById(R.id.end_video_call_iv).isShown());
        AppHost.waitFor("the remote video", () -> ((android.view.ViewGroup) call.findViewById(R.id.remote_video_view_container)).getChildCount() == 1);
        // The user, not the calling anchor, pays Ana's 60 a unit: the timer runs and the server's coins drop.
        AppHost.waitFor("the call timer", () -> !Users.text(call, R.id.video_duration_tv).matches("[0:]*"));
        // With 700 coins at 60 a unit, two units leave at most 580. The server balance must also
        // be 700 less a whole number of units, e.g. 520 after three.
        AppHost.waitFor("two units billed", () -> coins(call) <= 700 - 2 * 60);
        int left = Users.serverUser(token()).get("coins").getAsInt();
        assertTrue(left <= 700 - 2 * 60 && (700 - left) % 60 == 0);

        // The hang-up is sent as another invite signal with a timeout of 0 whose data carries
        // these two values; the app reacts by opening the end screen with the other-side hang-up
        // toast.
        JsonObject hangUp = new JsonObject();
        hangUp.addProperty("videoStatue", 6);
        hangUp.addProperty("call_end", 5);
        ana.post("im/signal/invite", ana.imToken, "invitee", "u" + me, "data", hangUp.toString(), "timeout", "0");
        CallEndActivity end = AppHost.follow(CallEndActivity.class);
        assertEquals("Ana", Users.text(end, R.id.nickname_tv));
        assertEquals(call.getString(R.string.other_side_hang_up), ShadowToast.getTextOfLatestToast());
        // The call record in Ana's history is checked for its inOutType value.
        assertEquals(2, lastCall(ana).get("inOutType").getAsInt());
    }

    @Test
    public void incomingCallDeclinedOrLeftToTimeOutEndsTheRoom() throws Exception {
        signIn(withCoins(newUser(false)));
        Party dewi = Party.signIn(100007, "dewi");
        int me = selfId();

        dewi.inviteToVideo(me);
        VideoCallActivity declined = callScreen(VideoCallActivity.class);
        declined.findViewById(R.id.incoming_outgoing_call_decline_iv).performClick();
        dewi.awaitEvent("rejected");
        // The record may not exist yet, so the null check comes first; the declined room must end
        // with hungUpType 2.
        AppHost.waitFor("the declined room's record", () -> lastCall(dewi) != null && lastCall(dewi).get("hungUpType").getAsInt() == 2);
        destroy(declined);

        // This invite uses a 1-second timeout in place of inviteToVideo's 60; the sleep of 1100 ms
        // passes it, then Dewi polls, and the app must close the unanswered screen and the record
        // must reach hungUpType 3.
        dewi.invite(me, dewi.room(me), "roomName", 1);
        VideoCallActivity unanswered = callScreen(VideoCallActivity.class);
        Thread.sleep(1100);
        dewi.poll();
        AppHost.waitFor("the timed-out call to close", unanswered::isFinishing);
        AppHost.waitFor("the missed room's record", () -> lastCall(dewi).get("hungUpType").getAsInt() == 3);
    }


    @Test
    public void outgoingVideoCallDeclinedByTheOtherSide() throws Exception {
        MainActivity main = signIn(newUser(true));
        Party sofia = Party.signIn(100002, "sofia");
        UserDetailsActivity profile = openProfile(main, 100002);

        profile.findViewById(R.id.video_iv).performClick();
        VideoCallActivity call = callScreen(VideoCallActivity.class);
        // A call placed from the profile shows the outgoing call type label.
        assertEquals(call.getString(R.string.video_call_type_outgoing), Users.text(call, R.id.call_type_tv));
        JsonObject invite = sofia.awaitEvent("invite");
        // The invite's data is a JSON string that must contain the roomName key; the rejection
        // carries empty JSON data.
        assertTrue(invite.get("data").getAsString().contains("roomName"));
        sofia.post("im/signal/reject", sofia.imToken, "inviteID", invite.get("inviteID").getAsString(), "data", "{}");

        AppHost.waitFor("the declined call to close", call::isFinishing);
        assertEquals(call.getString(R.string.the_other_side_decline), ShadowToast.getTextOfLatestToast());
        AppHost.waitFor("the room's record", () -> lastCall(sofia) != null);
        // The call was never connected, so its record counts zero videoTimes.
        assertEquals(0, lastCall(sofia).get("videoTimes").getAsInt());
    }

    @Test
    public void outgoingVideoCallCancelledOrUnansweredAndOneWithoutCoins() throws Exception {
        MainActivity main = signIn(newUser(true));
        Party irina = Party.signIn(100010, "irina");
        UserDetailsActivity profile = openProfile(main, 100010);

        profile.findViewById(R.id.video_iv).performClick();
        VideoCallActivity cancelled = callScreen(VideoCallActivity.class);
        irina.awaitEvent("invite");
        // On an outgoing call the decline button cancels the invite: Irina receives a cancelled
        // event and the record's hungUpType becomes 1.
        cancelled.findViewById(R.id.incoming_outgoing_call_decline_iv).performClick();
        irina.awaitEvent("cancelled");
        AppHost.waitFor("the cancelled room's record", () -> lastCall(irina) != null && lastCall(irina).get("hungUpType").getAsInt() == 1);
        destroy(cancelled);

        profile.findViewById(R.id.video_iv).performClick();
        VideoCallActivity unanswered = callScreen(VideoCallActivity.class);
        irina.awaitEvent("invite");
        // The main looper's clock is moved on 61 s, so the app's own wait for an answer runs out
        // without waiting in real time.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        AppHost.waitFor("the unanswered call to close", unanswered::isFinishing);
        AppHost.waitFor("the missed room's record", () -> lastCall(irina).get("hungUpType").getAsInt() == 3);
        destroy(unanswered);

        // A gift of 199 coins leaves 101, less than a minute with Nok (120).
        Party.user(token()).post("users/user/sendGift", token(), "giftId", "5", "type", "1", "toUserId", "100010", "roomName", "");
        UserDetailsActivity nok = openProfile(main, 100008);
        nok.findViewById(R.id.video_iv).performClick();
        // The call is refused before any invite is sent: the coins shop opens with an
        // insufficient-coins toast.
        AppHost.follow(CoinsShopActivity.class);
        assertEquals("Insufficient coins", ShadowToast.getTextOfLatestToast());
    }


    @Test
    public void videoCallTalksWithControlsChatGiftsBalanceAndHangsUp() throws Exception {
        // Under this locale the incoming English "hello" must appear translated into Chinese in
        // the call chat.
        Locale.setDefault(Locale.CHINA);
        String email = newUser(true);
        // 4,500 coins in all: 75 units at Linh's 60, more than the test takes.
        Party.user(null).post("users/pay/googlePay", Users.token(email), "token", UUID.randomUUID().toString(), "chargeId", "ohayoo.purchase.49.99");
        MainActivity main = signIn(email);
        Party linh = Party.signIn(100005, "linh");
        VideoCallActivity call = connectedVideoCall(main, linh);
        // A unit is billed as the call starts and one each unit after; each wallet notice runs the timer and refreshes the balance.
        AppHost.waitFor("the call timer", () -> !Users.text(call, R.id.video_duration_tv).matches("[0:]*"));
        AppHost.waitFor("two units billed", () -> coins(call) <= 4500 - 2 * 60);
        // Only whole units at 60 may have been billed at this point, so the amount spent is a
        // multiple of 60.
        assertEquals(0, (4500 - coins(call)) % 60);

        call.findViewById(R.id.video_call_camera_toggle_iv).performClick();
        // The camera toggle is checked from the server's side, through the user's video flag in
        // the RTC channel; the mic toggle is checked through the drawable it switches to.
        AppHost.waitFor("the camera off in the channel", () -> !linh.memberVideo(selfId()));
        call.findViewById(R.id.video_call_mic_toggle_iv).performClick();
        assertEquals(R.drawable.video_call_closing_mic, shadowOf(((ImageView) call.findViewById(R.id.video_call_mic_toggle_iv)).getDrawable()).getCreatedFromResId());

        ((EditText) call.findViewById(R.id.chat_message_et)).setText("Hi there");
        call.findViewById(R.id.send_tv).performClick();
        AppHost.waitFor("the message at Linh", () -> linh.received("Hi there"));
        linh.post("im/send", linh.imToken, "receiver", "u" + selfId(), "elemType", "1", "text", "hello");
        RecyclerView chat = call.findViewById(R.id.recyclerview);
        AppHost.waitFor("the translated message", () -> chatText(chat).contains("你好"));

        call.findViewById(R.id.show_gift_iv).performClick();
        // Both the fragment and its view must exist before its children are searched, since the
        // view is created after the fragment is added.
        AppHost.waitFor("the gift list", () -> dialog(call, "gift_dialog") != null && dialog(call, "gift_dialog").getView() != null);
        View gifts = dialog(call, "gift_dialog").getView();
        AppHost.waitFor("the gifts", () -> gifts.findViewById(R.id.gift_layout) != null);
        // The count is taken before sending, so the gift must add exactly one item to the call
        // chat.
        int before = chat.getAdapter().getItemCount();
        gifts.findViewById(R.id.gift_layout).performClick();
        gifts.findViewById(R.id.send_tv).performClick();
        AppHost.waitFor("the gift in the call chat", () -> chat.getAdapter().getItemCount() == before + 1);

        // The gift costs 10, so the amount spent is whole units plus 10: e.g. 4500 − 4370 = 130
        // and 130 % 60 = 10.
        AppHost.waitFor("the balance after the gift of 10", () -> (4500 - coins(call)) % 60 == 10);

        call.findViewById(R.id.end_video_call_iv).performClick();
        CallEndActivity end = AppHost.follow(CallEndActivity.class);
        assertEquals("Linh", Users.text(end, R.id.nickname_tv));
        // Only checks that Linh's history holds a record with a videoTimes value that is not
        // negative.
        assertTrue(lastCall(linh).get("videoTimes").getAsInt() >= 0);
    }

    @Test
    public void coinsRunningOutInACallOpenTheChargeFlowAndTheCallEnds() throws Exception {
        MainActivity main = signIn(newUser(true));
        Party nok = Party.signIn(100008, "nok");
        VideoCallActivity call = connectedVideoCall(main, nok);
        // 300 coins pay two units at Nok's 120: after the first they cover one more (102), after the second none (101).
        AppHost.follow(CoinsShopActivity.class);
        // 300 − 2 × 120 = 60 is what the screen must show after the second unit.
        AppHost.waitFor("the second unit billed", () -> coins(call) == 60);
        // With no wallet notice after that, the call screen's 90-second rule ends the call.
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        AppHost.waitFor("the call to end", call::isFinishing);
        AppHost.waitFor("the call's record", () -> lastCall(nok) != null);
        // The server balance stays at 60, confirming that no third unit was charged before the
        // call ended.
        assertEquals(60, Users.serverUser(token()).get("coins").getAsInt());
    }

    @Test
    public void anEmptyCallMessageIsNotSent() throws Exception {
        signIn(withCoins(newUser(false)));
        Party olena = Party.signIn(100004, "olena");
        olena.inviteToVideo(selfId());
        VideoCallActivity call = callScreen(VideoCallActivity.class);
        call.findViewById(R.id.incoming_outgoing_call_accept_iv).performClick();
        olena.awaitEvent("accepted");
        olena.rtcJoin(true);
        AppHost.waitFor("the connected call", () -> call.findViewById(R.id.end_video_call_iv).isShown());

        ((EditText) call.findViewById(R.id.chat_message_et)).setText("   ");
        // Text made only of spaces leaves the send button disabled. An empty text is then clicked
        // anyway, and after one step the chat list must still be empty.
        assertTrue(!call.findViewById(R.id.send_tv).isEnabled());
        ((EditText) call.findViewById(R.id.chat_message_et)).setText("");
        call.findViewById(R.id.send_tv).performClick();
        AppHost.step();
        assertEquals(0, ((RecyclerView) call.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }


    @Test
    public void mjCallPlaysTheRecordedVideo() throws Exception {
        MainActivity main = signIn(newUser(false));
        // Opening and closing the profile of 100001 three times, each screen destroyed in turn, is
        // what precedes the incoming call from Emma that this test expects.
        for (int i = 0; i < 3; i++) {
            UserDetailsActivity profile = openProfile(main, 100001);
            profile.findViewById(R.id.close_iv).performClick();
            destroy(profile);
        }
        VideoCallActivity call = callScreen(VideoCallActivity.class);
        assertEquals("Emma", Users.text(call, R.id.incoming_outgoing_nickname_tv));

        call.findViewById(R.id.incoming_outgoing_call_accept_iv).performClick();
        AppHost.waitFor("the recorded video playing", () -> call.findViewById(R.id.player_cloud_view).isShown());
        AppHost.waitFor("the call timer", () -> !"00:00".equals(Users.text(call, R.id.video_duration_tv)));
        call.findViewById(R.id.end_video_call_iv).performClick();
        // Hanging up a recorded-video call finishes the screen at once, with the local hang-up
        // toast and no server round trip awaited.
        assertTrue(call.isFinishing());
        assertEquals(call.getString(R.string.ohayoo_local_hang_up), ShadowToast.getTextOfLatestToast());
    }


    @Test
    public void callEndRatingIsSentToTheServer() throws Exception {
        MainActivity main = signIn(newUser(true));
        Party marco = Party.signIn(100011, "marco");
        CallEndActivity end = endedCall(main, marco);
        // Reaching the end screen also sends Marco a message with the end screen's title text.
        marco.awaitMessage(end.getString(R.string.call_end_title));

        RecyclerView tags = end.findViewById(R.id.recyclerView);
        AppHost.waitFor("the tags", () -> tags.getAdapter().getItemCount() > 0 && tags.getChildCount() > 0);
        // A poor rating with one tag must be stored on the user's newest call as isReview 1 and
        // reviewType 1.
        end.findViewById(R.id.poor_rb).performClick();
        tags.getChildAt(0).findViewById(R.id.tag_tv).performClick();
        end.findViewById(R.id.done_tv).performClick();

        Party me = Party.user(token());
        AppHost.waitFor("the review", () -> lastCall(me).get("isReview").getAsInt() == 1);
        assertEquals(1, lastCall(me).get("reviewType").getAsInt());
        AppHost.waitFor("the success toast", () -> end.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void callEndReportsAndBlocksTheOtherParty() throws Exception {
        MainActivity main = signIn(newUser(true));
        Party diego = Party.signIn(100012, "diego");
        CallEndActivity end = endedCall(main, diego);

        moreButton(end).performClick();
        // Report and block share the title bar's more button; each choice opens a sheet that is
        // picked from by item text.
        pickInSheet(end, end.getString(R.string.report_dialog_item_report));
        AppHost.waitFor("the report reasons", () -> sheetItems(end).contains("Fake profile"));
        pickInSheet(end, "Fake profile");
        AppHost.waitFor("the report toast", () -> "Success".equalsIgnoreCase(String.valueOf(ShadowToast.getTextOfLatestToast())));

        moreButton(end).performClick();
        pickInSheet(end, end.getString(R.string.report_dialog_item_block));
        // The block confirmation is a sheet with exactly one item and a visible title; that single
        // item is the confirmation.
        AppHost.waitFor("the block confirmation", () -> sheetItems(end).size() == 1 && dialogTitleShown(end));
        pickInSheet(end, sheetItems(end).get(0));
        JsonObject[] blocked = new JsonObject[1];
        AppHost.waitFor("the block on the server", () -> {
            try {
                // IOException cannot leave the lambda, so it becomes an AssertionError; the wait
                // ends when the block list names user 100012.
                blocked[0] = Party.user(token()).post("users/blackList/getBlackList", token(), "page", "1", "rows", "20");
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            return blocked[0].toString().contains("\"userId\":100012");
        });
    }

    // ---- voice call ----

    @Test
    public void voiceCallConnectsAndSwitchesToVideo() throws Exception {
        MainActivity main = signIn(newUser(true));
        Party lucia = Party.signIn(100009, "lucia");
        // fromType 1 opens the profile with its voice call button.
        UserDetailsActivity profile = openProfile(main, 100009, 1);
        profile.findViewById(R.id.voice_iv).performClick();
        VoiceCallActivity voice = callScreen(VoiceCallActivity.class);
        JsonObject invite = lucia.awaitEvent("invite");
        // A voice invite names its channel under voiceName instead of roomName, so Lucia's room is
        // set from that key before she joins.
        lucia.room = new JsonParser().parse(invite.get("data").getAsString()).getAsJsonObject().get("voiceName").getAsString();
        lucia.post("im/signal/accept", lucia.imToken, "inviteID", invite.get("inviteID").getAsString(), "data", "{}");
        lucia.rtcJoin(false);
        AppHost.waitFor("the connected voice call", () -> voice.findViewById(R.id.end_voice_call_iv).isShown());
        AppHost.waitFor("the call timer", () -> !shown(voice, R.id.video_duration_tv).matches("[0:]*"));
        // With 300 coins at Lucia's 30 a unit, two units leave at most 240, and only whole units
        // may be spent.
        AppHost.waitFor("two units billed", () -> coins(voice) <= 300 - 2 * 30);
        assertEquals(0, (300 - coins(voice)) % 30);

        // Switching to video opens a new video call screen on which Lucia rejoins with video
        // enabled; ending it leads to the end screen.
        voice.findViewById(R.id.voice_2_video_layout).performClick();
        VideoCallActivity video = callScreen(VideoCallActivity.class);
        lucia.rtcJoin(true);
        AppHost.waitFor("the connected video call", () -> video.findViewById(R.id.end_video_call_iv).isShown());
        video.findViewById(R.id.end_video_call_iv).performClick();
        AppHost.follow(CallEndActivity.class);
        JsonObject call = lastCall(lucia);
        // The newest record in Lucia's history must carry the signed-in user's id as its id.
        assertEquals(selfId(), call.get("id").getAsInt());
    }

    // ---- helpers ----

    private static int sUsers;

    /** A fresh account, registered through the server's API; a VIP one has bought the club (and its coins). */
    private static String newUser(boolean vip) throws IOException {
        String email = "caller" + (++sUsers) + "-" + UUID.randomUUID().toString().substring(0, 8) + "@calls.example";
        Party user = new Party();
        // The register answer carries a token, which post stores in the Party, so the VIP purchase
        // below is made in the new account's session.
        user.post("users/emailRegister", null, "email", email, "password", "sweet123", "name", "Caller", "gender", "0", "age", "30");
        if (vip) {
            user.post("users/pay/googlePay", user.token, "token", UUID.randomUUID().toString(), "chargeId", "ohayoo.joinclub.4.99");
        }
        return email;
    }

    /** The account buys the 9.99 pack (700 coins with its bonus), so that it can pay an anchor who calls it. */
    private static String withCoins(String email) throws IOException {
        // The purchase is authorised by a session obtained for that email through Users.token.
        Party.user(null).post("users/pay/googlePay", Users.token(email), "token", UUID.randomUUID().toString(), "chargeId", "ohayoo.purchase.9.99");
        return email;
    }

    /** The sign-in screen on its own, then, with IM signed in, past the 2 s in which invitations are held back. */
    private static MainActivity signIn(String email) {
        MainActivity main = Users.signInDirectly(email);
        Users.waitForImLogin();
        // Invitations in the 2 s after the IM login are held back until then.
        AppHost.waitFor("2 s after the IM login", () -> System.currentTimeMillis()
                - com.nornetor.lib_mmkv.manager.MMKVManager.getInstance().getLong("im_login_time") > 2000);
        return main;
    }

    /** The call screen, once the permissions it asks for are granted and it shows the other party. */
    private static <T extends Activity> T callScreen(Class<T> type) {
        T call = AppHost.follow(type);
        // An empty nickname means the screen has not yet loaded the other party, so the screen is
        // returned only after one is shown.
        AppHost.waitFor("the call screen", () -> !Users.text(call, R.id.incoming_outgoing_nickname_tv).isEmpty());
        return call;
    }

    private static String token() {
        // The stored value begins with the "Bearer " prefix, which is removed so the raw token can
        // be passed to the API helpers.
        return com.nornetor.lib_mmkv.manager.MMKVManager.getInstance().getString("user_token").replace("Bearer ", "");
    }

    private static int selfId() {
        // The stored id is narrowed to int to match the Party and RTC uid values.
        return (int) com.ixvitix.sweet.manager.UserManager.getUserFormLocal().id;
    }

    /** The profile the Discover list opens for that user. */
    private static UserDetailsActivity openProfile(MainActivity main, long id) {
        return openProfile(main, id, 0);
    }

    /** fromType 1 is the profile as the voice-chat list opens it, with the voice call button. */
    private static UserDetailsActivity openProfile(MainActivity main, long id, int fromType) {
        // The bean holds only the id and IM mark; the profile loads the rest, and waiting for the
        // nickname shows that this has happened.
        UserDetailsBean bean = new UserDetailsBean();
        bean.id = id;
        bean.imUserMark = "u" + id;
        UserDetailsActivity.startUserDetailsActivity(main, bean, fromType);
        UserDetailsActivity profile = AppHost.follow(UserDetailsActivity.class);
        AppHost.waitFor("the profile", () -> !Users.text(profile, R.id.nickname_tv).isEmpty());
        return profile;
    }

    /** The user calls the party by video from its profile; the party accepts and joins: the connected call screen. */
    private static VideoCallActivity connectedVideoCall(MainActivity main, Party party) throws IOException {
        UserDetailsActivity profile = openProfile(main, party.id);
        profile.findViewById(R.id.video_iv).performClick();
        VideoCallActivity call = callScreen(VideoCallActivity.class);
        JsonObject invite = party.awaitEvent("invite");
        // The room comes from the invite's data, so the party's later RTC calls use the channel
        // the app opened.
        party.room = new JsonParser().parse(invite.get("data").getAsString()).getAsJsonObject().get("roomName").getAsString();
        party.post("im/signal/accept", party.imToken, "inviteID", invite.get("inviteID").getAsString(), "data", "{}");
        party.rtcJoin(true);
        AppHost.waitFor("the connected call", () -> call.findViewById(R.id.end_video_call_iv).isShown());
        return call;
    }

    /** The text of the id in the call screen's call layout (a voice call screen holds a video layout too). */
    private static String shown(Activity call, int id) {
        // A voice call screen holds a video layout too, so the lookup is scoped to the layout of
        // the screen's own type.
        return Users.text(call.findViewById(call instanceof VoiceCallActivity ? R.id.voice_layout : R.id.video_layout), id);
    }

    /** The balance the call screen shows (none yet: the largest int). */
    private static int coins(Activity call) {
        // Integer.MAX_VALUE makes every "at most" wait stay false until a balance is shown.
        return shown(call, R.id.coins_tv).isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(shown(call, R.id.coins_tv));
    }

    /** A video call of the user with the party, made and ended through the server, then its end screen. */
    private static CallEndActivity endedCall(MainActivity main, Party party) throws IOException {
        Party me = Party.user(token());
        // The call is opened, started and left through the API; leaveRoom's data is turned into a
        // CallEndBean with Gson, and the end screen is then started directly with it.
        String room = me.post("users/call/getRoomName", token(), "callType", "0", "toUserId", party.id + "", "type", "0")
                .getAsJsonObject("data").get("roomName").getAsString();
        me.post("users/call/start", token(), "roomName", room, "oppositeId", "1");
        JsonObject ended = me.post("users/call/leaveRoom", token(), "roomName", room, "callHungUpType", "0").getAsJsonObject("data");
        CallEndBean bean = new com.google.gson.Gson().fromJson(ended, CallEndBean.class);
        UserDetailsBean user = new UserDetailsBean();
        user.id = party.id;
        user.imUserMark = "u" + party.id;
        user.name = party.name;
        CallEndActivity.startCallEndActivity(main, user, bean);
        return AppHost.follow(CallEndActivity.class);
    }

    /** The newest call in the party's history. */
    private static JsonObject lastCall(Party party) {
        try {
            // One row gives only the newest call; an empty list gives null. IOException becomes an
            // AssertionError because this runs inside wait lambdas.
            JsonArray calls = party.post("users/call/callList", party.token, "page", "1", "rows", "1").getAsJsonArray("data");
            return calls.size() == 0 ? null : calls.get(0).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void toBackground() {
        // Only the process name and a cached importance are set; setProcesses replaces the whole
        // list reported by the shadow ActivityManager.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = RuntimeEnvironment.getApplication().getApplicationInfo().processName;
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }

    private static void destroy(Activity activity) {
        // Activities already destroyed are skipped, so calling this on a screen that has closed
        // does nothing.
        if (!activity.isDestroyed()) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        }
    }

    private static String chatText(RecyclerView chat) {
        StringBuilder all = new StringBuilder();
        collectText(chat, all);
        return all.toString();
    }

    /**
     * A depth-first walk that appends the text of every TextView, each followed by a newline.
     */
    private static void collectText(View view, StringBuilder all) {
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectText(((android.view.ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    private static DialogFragment dialog(AppCompatActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View moreButton(Activity activity) {
        android.view.ViewGroup bar = activity.findViewById(R.id.titlebar);
        // Scans from the last child, so the rightmost visible ImageView in the title bar is
        // returned.
        for (int i = bar.getChildCount() - 1; i >= 0; i--) {
            if (bar.getChildAt(i) instanceof ImageView && bar.getChildAt(i).isShown()) {
                return bar.getChildAt(i);
            }
        }
        throw new AssertionError("no more button");
    }

    private static List<DialogFragment> sheets(AppCompatActivity activity) {
        List<DialogFragment> list = new ArrayList<>();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only dialog fragments whose view contains a cancel button count as sheets.
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.cancel_tv) != null) {
                list.add((DialogFragment) f);
            }
        }
        return list;
    }

    private static List<String> sheetItems(AppCompatActivity activity) {
        List<String> items = new ArrayList<>();
        List<DialogFragment> open = sheets(activity);
        if (!open.isEmpty()) {
            // The last sheet in the fragment list is taken as the newest; only row views currently
            // attached are read.
            RecyclerView list = open.get(open.size() - 1).getView().findViewById(R.id.recyclerView);
            for (int i = 0; i < list.getChildCount(); i++) {
                items.add(((TextView) list.getChildAt(i).findViewById(R.id.content_tv)).getText().toString());
            }
        }
        return items;
    }

    private static boolean dialogTitleShown(AppCompatActivity activity) {
        List<DialogFragment> open = sheets(activity);
        return !open.isEmpty() && open.get(open.size() - 1).getView().findViewById(R.id.title_tv).isShown();
    }

    private static void pickInSheet(AppCompatActivity activity, String item) {
        // The wait ensures the item is present; if the rows change after the wait and no row
        // matches, nothing is clicked.
        AppHost.waitFor("the sheet item " + item, () -> sheetItems(activity).contains(item));
        List<DialogFragment> open = sheets(activity);
        RecyclerView list = open.get(open.size() - 1).getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (item.equals(((TextView) list.getChildAt(i).findViewById(R.id.content_tv)).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
    }

    /** The other party: a user acting through the server's HTTP API (account, IM and RTC routes). */
    static final class Party {
        int id;
        String name;
        String token;
        String imToken;
        String room;
        /**
         * Events polled but not yet taken. awaitEvent removes the one it returns, while received
         * only reads them.
         */
        final List<JsonObject> mSeen = new ArrayList<>();

        static Party signIn(int id, String name) throws IOException {
            Party p = new Party();
            p.id = id;
            // The first letter is upper-cased to give the display name that screens are compared
            // against.
            p.name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            p.post("users/emailLogin", null, "email", name + "@voicechat.example", "password", "sweet123");
            p.imToken = Users.imLogin("u" + id);
            return p;
        }

        static Party user(String token) {
            Party p = new Party();
            p.token = token;
            return p;
        }

        /** Users.post with the data's keys and values; a new session the answer brings becomes the party's token. */
        JsonObject post(String path, String auth, String... keysAndValues) throws IOException {
            JsonObject data = new JsonObject();
            // Arguments are read as key, value pairs; an odd count throws
            // ArrayIndexOutOfBoundsException at the last key.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                data.addProperty(keysAndValues[i], keysAndValues[i + 1]);
            }
            JsonObject answer = Users.post(path, auth, data.toString());
            if (answer.has("token")) {
                token = answer.get("token").getAsString();
            }
            return answer;
        }

        /** A room on the server for a video call to the user. */
        String room(int userId) throws IOException {
            // The room name is also kept in the room field, which rtcJoin and memberVideo use as
            // the channel.
            room = post("users/call/getRoomName", token, "callType", "0", "toUserId", userId + "", "type", "0")
                    .getAsJsonObject("data").get("roomName").getAsString();
            return room;
        }

        String invite(int userId, String roomName, String key, int timeout) throws IOException {
            JsonObject data = new JsonObject();
            data.addProperty("videoStatue", 1);
            data.addProperty(key, roomName);
            data.addProperty("version", 4);
            // The data travels as a JSON string carrying videoStatue 1, the room under the given
            // key and version 4; the server's invite id is returned.
            return post("im/signal/invite", imToken, "invitee", "u" + userId, "data", data.toString(), "timeout", timeout + "")
                    .getAsJsonObject("data").get("inviteID").getAsString();
        }

        String inviteToVideo(int userId) throws IOException {
            return invite(userId, room(userId), "roomName", 60);
        }

        void poll() throws IOException {
            // Appends every event the server returns to mSeen, so events arriving before anyone
            // asks for them are not lost.
            for (JsonElement e : post("im/poll", imToken).getAsJsonObject("data").getAsJsonArray("events")) {
                mSeen.add(e.getAsJsonObject());
            }
        }

        JsonObject awaitEvent(String type) {
            JsonObject[] found = new JsonObject[1];
            AppHost.waitFor("the " + type + " event at " + name, () -> {
                try {
                    poll();
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
                for (JsonObject e : mSeen) {
                    if (type.equals(e.get("type").getAsString())) {
                        found[0] = e;
                        // Removing during the loop is allowed here only because the loop returns
                        // at once.
                        mSeen.remove(e);
                        return true;
                    }
                }
                return false;
            });
            return found[0];
        }

        boolean received(String text) {
            try {
                poll();
                for (JsonObject e : mSeen) {
                    if (e.toString().contains(text)) {
                        return true;
                    }
                }
                // Falls back to the last 20 messages of the history with the signed-in user when
                // no polled event has the text.
                return post("im/history", imToken, "userID", "u" + selfId(), "count", "20").toString().contains(text);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }

        void awaitMessage(String text) {
            AppHost.waitFor("the message " + text + " at " + name, () -> received(text));
        }

        void rtcJoin(boolean video) throws IOException {
            // The party joins its room under its own id as the RTC uid, with or without video.
            post("rtc/join", null, "channel", room, "uid", id + "", "video", video + "");
        }

        boolean memberVideo(int uid) {
            try {
                // Returns the member's video flag, or false when the uid is not in the channel.
                for (JsonElement m : post("rtc/members", null, "channel", room).getAsJsonObject("data").getAsJsonArray("members")) {
                    if (m.getAsJsonObject().get("uid").getAsInt() == uid) {
                        return m.getAsJsonObject().get("video").getAsBoolean();
                    }
                }
                return false;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }
}
