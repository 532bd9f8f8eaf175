/*
 * Plays the Message tab and chat screens end to end under Robolectric. Each test registers a fresh
 * user through the server's API and acts as the other side by posting to im/send from an IM
 * session for Mia or customer service. It then signs the user in and reads the conversation list
 * and ChatActivity's messages. What the app sends is checked from the other side through the
 * newest entry of the server's IM history (lastMessage, lastWith), and row and holds find a shown
 * row by a substring of its text.
 */
package com.ixvitix.sweet.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvitix.sweet.AppHost;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.tim.chat.IMChatLayout;
import com.ixvitix.sweet.tim.conversation.IMConversationLayout;
import com.ixvitix.sweet.ui.activity.ChatActivity;
import com.ixvitix.sweet.ui.activity.MainActivity;
import com.ixvitix.sweet.ui.activity.SpecialPurchaseActivity;
import com.ixvitix.sweet.ui.fragment.account.AccountFragment;
import com.ixvitix.sweet.ui.fragment.message.ConversationFragment;
import com.ixvitix.sweet.utils.TranslateUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * The Message tab's conversations and matched users, chat with text and emoji, a photo in
 * chat, translating a received message, and customer service. The other party is played through the
 * stand-in server's HTTP API.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static final String MIA = "u100001";
    private static final String CUSTOMER_SERVICE = "sugar-user-im-sign-1050673";
    /**
     * Numbers this class's emails; together with the nanoTime reading beside it, two users
     * registered in the same nanosecond still get different emails.
     */
    private static final AtomicInteger sUsers = new AtomicInteger();

    @BeforeClass
    public static void startServer() throws IOException {
        AppHost.startServer();
    }

    /** The app stays signed in to IM after a test; its poll must not reach the next test's server. */
    @After
    public void signOutOfIm() {
        // logout is given no callback, so the wait on getLoginUser is what shows the sign-out has
        // finished.
        V2TIMManager.getInstance().logout(null);
        AppHost.waitFor("the IM sign-out", () -> V2TIMManager.getInstance().getLoginUser() == null);
    }

    /** The JSON text of an object of the keys and values. */
    private static String data(String... keysAndValues) {
        JsonObject o = new JsonObject();
        // Takes alternating keys and values, all as JSON strings: data("count", "1") gives
        // {"count":"1"}, so numbers reach the server as strings. An odd number of arguments
        // overruns the array on the last key, and a repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o.toString();
    }

    /** Registers a fresh user through the server's API; answers its email. */
    private static String newUser() throws IOException {
        String email = "msg" + sUsers.incrementAndGet() + "-" + System.nanoTime() + "@test.example";
        JsonObject answer = Users.post("users/emailRegister", null, data("email", email, "password", "sweet123", "name", "Tess", "age", "28", "gender", "1"));
        // The whole answer serves as the failure message, so a refused registration shows the
        // server's reason.
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        return email;
    }

    private static String imMark(String token) throws IOException {
        // The imUserMark of the server's user is the IM ID that im/send addresses and im/history
        // is asked about.
        return Users.serverUser(token).get("imUserMark").getAsString();
    }

    /** Mia's IM session (the anchor on the other end of the chat). */
    private static String miaIm() throws IOException {
        // Logs in to IM as MIA through the server and answers that session's token, which im/send
        // and im/history take.
        return Users.imLogin(MIA);
    }

    private static JsonObject imSend(String imToken, String to, String text) throws IOException {
        return Users.post("im/send", imToken, data("receiver", to, "elemType", "1", "text", text));
    }

    /** Clicks a main tab and answers its fragment once its view shows. */
    private static <T extends Fragment> T tab(FragmentActivity main, int tabId, Class<T> type) {
        main.findViewById(tabId).performClick();
        // The fragment is looked up by its class name as tag right after the click, so it must
        // already be added by then; if it is missing, the wait fails on a null.
        T fragment = type.cast(main.getSupportFragmentManager().findFragmentByTag(type.getName()));
        AppHost.waitFor(type.getSimpleName(), () -> fragment.getView() != null && fragment.getView().isShown());
        return fragment;
    }

    /** The first row of the list whose view holds the text, or null. */
    private static View row(RecyclerView list, String text) {
        // Only rows attached to the RecyclerView are searched, so a row scrolled out of view
        // counts as absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean holds(View view, String text) {
        // Matches by substring and only on a shown TextView, so "Hello Mia" finds the row showing
        // "Hello Mia [Smile]". Groups are searched depth first, in child order.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (holds(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static RecyclerView messages(ChatActivity chat) {
        return ((IMChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout();
    }

    @Test
    public void messageTabListsConversationsWithUnreadCountsAndMatchesAndOpensTheChat() throws IOException {
        String email = newUser();
        String token = Users.token(email);
        // The like is submitted before sign-in; the matched-users strip below is then expected to
        // hold exactly one entry.
        Users.post("users/likes/submitLikes", token, data("likeUid", "100001"));
        String me = imMark(token);
        String mia = miaIm();
        imSend(mia, me, "Hello there");
        imSend(mia, me, "Are you free tonight?");

        MainActivity main = Users.signIn(email);
        ConversationFragment tab = tab(main, R.id.tab_msg_layout, ConversationFragment.class);
        RecyclerView list = ((IMConversationLayout) tab.getView().findViewById(R.id.conversation_layout)).getConversationList();
        // The conversation row is found by the later of the two texts.
        AppHost.waitFor("Mia's conversation", () -> row(list, "Are you free tonight?") != null);
        View mias = row(list, "Are you free tonight?");
        assertEquals("Mia", ((TextView) mias.findViewById(R.id.conversation_title)).getText().toString());
        // Two messages from Mia, neither of them read yet, give the unread count 2.
        assertEquals("2", ((TextView) mias.findViewById(R.id.conversation_unread)).getText().toString());
        RecyclerView matched = tab.getView().findViewById(R.id.match_recyclerView);
        AppHost.waitFor("the matched users", () -> matched.getAdapter().getItemCount() == 1);
        assertTrue(tab.getView().findViewById(R.id.matched_user_layout).isShown());

        mias.performClick();
        ChatActivity chat = AppHost.follow(ChatActivity.class);
        assertEquals("Mia", ((TextView) chat.findViewById(R.id.nickname_tv)).getText().toString());
        // The chat opens on Mia's history, with both earlier messages included.
        AppHost.waitFor("Mia's messages", () -> row(messages(chat), "Hello there") != null && row(messages(chat), "Are you free tonight?") != null);
    }

    /** Mia greets a fresh user, who signs in and opens her chat from the Message tab. */
    private static ChatActivity chatWithMia(String email, String mia) throws IOException {
        // The greeting goes out before sign-in, so the conversation is already there to open from
        // the tab.
        imSend(mia, imMark(Users.token(email)), "Hi, I am Mia");
        MainActivity main = Users.signIn(email);
        ConversationFragment tab = tab(main, R.id.tab_msg_layout, ConversationFragment.class);
        RecyclerView list = ((IMConversationLayout) tab.getView().findViewById(R.id.conversation_layout)).getConversationList();
        AppHost.waitFor("Mia's conversation", () -> row(list, "Hi, I am Mia") != null);
        row(list, "Hi, I am Mia").performClick();
        return AppHost.follow(ChatActivity.class);
    }

    /** The newest message between the holder of imToken and the user, as its IM history shows it (empty when none). */
    private static JsonObject lastMessage(String imToken, String user) {
        try {
            // A count of 1 asks for the newest message only. An empty history gives an empty
            // object, so has checks fail instead of throwing. The IOException is rethrown
            // unchecked because callers use this inside waitFor lambdas.
            JsonArray history = Users.post("im/history", imToken, data("userID", user, "count", "1")).getAsJsonArray("data");
            return history.size() == 0 ? new JsonObject() : history.get(0).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String lastWith(String imToken, String user) {
        JsonObject last = lastMessage(imToken, user);
        // Answers the empty string when there is no message or when the newest one has no text
        // field.
        return last.has("text") ? last.get("text").getAsString() : "";
    }

    @Test
    public void chatSendsTextWithAnEmojiAndShowsTheReply() throws IOException {
        String email = newUser();
        String mia = miaIm();
        ChatActivity chat = chatWithMia(email, mia);
        String me = imMark(Users.token(email));

        EditText input = chat.findViewById(R.id.chat_message_et);
        input.setText("Hello Mia ");
        // The cursor goes to the end so that the emoji lands after "Hello Mia "; the first cell of
        // the emoji grid inserts its code, which gives "Hello Mia [Smile]".
        input.setSelection(input.length());
        chat.findViewById(R.id.show_emoji_iv).performClick();
        AppHost.step();
        RecyclerView grid = (RecyclerView) ((android.view.ViewGroup) chat.findViewById(R.id.emoji_content)).getChildAt(0);
        grid.getChildAt(0).performClick();
        assertEquals("Hello Mia [Smile]", input.getText().toString());
        chat.findViewById(R.id.send_tv).performClick();

        AppHost.waitFor("the sent message", () -> row(messages(chat), "Hello Mia") != null);
        // A send clears the input.
        assertEquals("", input.getText().toString());
        // Mia's side receives the emoji as its bracketed code inside the text.
        AppHost.waitFor("the message at Mia's", () -> "Hello Mia [Smile]".equals(lastWith(mia, me)));

        imSend(mia, me, "Nice to meet you");
        AppHost.waitFor("Mia's reply", () -> row(messages(chat), "Nice to meet you") != null);
    }

    @Test
    public void receivedMessageIsTranslatedIntoTheDeviceLanguageAndBack() throws IOException {
        Locale before = Locale.getDefault();
        // The default locale is changed for the whole JVM, so the finally block restores it even
        // when an assertion fails.
        Locale.setDefault(new Locale("es", "ES"));
        try {
            String email = newUser();
            String mia = miaIm();
            imSend(mia, imMark(Users.token(email)), "Thank you");
            ChatActivity chat = chatWithMia(email, mia);
            AppHost.waitFor("Mia's message", () -> row(messages(chat), "Thank you") != null);
            // The translate toggle is found by its tag inside the message's row.
            View translate = row(messages(chat), "Thank you").findViewWithTag("translate_view");

            translate.performClick();
            AppHost.waitFor("the translation", () -> row(messages(chat), "gracias") != null);
            // The translation replaces the original in the row rather than showing beside it;
            // tapping the translated row's toggle brings the original back.
            assertEquals(null, row(messages(chat), "Thank you"));

            row(messages(chat), "gracias").findViewWithTag("translate_view").performClick();
            AppHost.waitFor("the original", () -> row(messages(chat), "Thank you") != null);
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Where the map has the device's region, its entry wins over the language's. */
    @Test
    public void translationTargetFollowsTheDeviceRegion() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.TAIWAN);
        try {
            // Locale.TAIWAN is Chinese with region TW.
            assertEquals("cht", TranslateUtils.getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    /** A new user's special-sale banner swings on the Message tab; closing the app stops it for good. */
    @Test
    public void specialSaleBannerStopsSwingingWhenTheAppCloses() throws IOException {
        MainActivity main = Users.signIn(newUser());
        ConversationFragment tab = tab(main, R.id.tab_msg_layout, ConversationFragment.class);
        View banner = tab.getView().findViewById(R.id.special_sale_iv);
        // A swing runs whole within one step, so the main looper runs a task (a frame) at a time here.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + 5000;
        // Stops at the first nonzero rotation, after 5000 ms of uptime, or when the main looper
        // has nothing scheduled, which shows as a zero next-task time.
        while (banner.getRotation() == 0 && SystemClock.uptimeMillis() < end && !looper.getNextScheduledTaskTime().isZero()) {
            looper.runOneTask();
        }
        assertTrue("the banner swings", banner.getRotation() != 0);

        Users.closeApp();
        end = SystemClock.uptimeMillis() + 5000;
        // After the app closes, each task still scheduled within 5 s is run one at a time, and the
        // rotation must stay 0 after every one; a single swing frame fails the test.
        while (SystemClock.uptimeMillis() < end && !looper.getNextScheduledTaskTime().isZero()) {
            looper.runOneTask();
            assertEquals(0f, banner.getRotation(), 0f);
        }
    }

    @Test
    public void customerServiceChatFromTheMeTabWithUnreadDot() throws IOException {
        String email = newUser();
        String me = imMark(Users.token(email));
        String cs = Users.imLogin(CUSTOMER_SERVICE);
        imSend(cs, me, "Welcome! Ask us anything.");
        MainActivity main = Users.signIn(email);
        AccountFragment account = tab(main, R.id.tab_account_layout, AccountFragment.class);
        // The message from customer service is what lights the unread dot on the Me tab.
        AppHost.waitFor("the unread dot", () -> account.getView().findViewById(R.id.unread_msg_iv).isShown());

        // The row ignores taps while the tab refreshes the user; as a user would, tap until the chat opens.
        View service = account.getView().findViewById(R.id.customer_service_layout);
        AppHost.waitFor("the chat to open", () -> {
            // peekNextStartedActivity leaves the intent queued, so the taps stop as soon as one is
            // there, and follow below then takes that activity.
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
                service.performClick();
            }
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        ChatActivity chat = AppHost.follow(ChatActivity.class);
        // The customer service chat shows its own title and hides the video call and gift buttons.
        assertTrue(chat.findViewById(R.id.online_service_title).isShown());
        assertFalse(chat.findViewById(R.id.video_call_iv).isShown());
        assertFalse(chat.findViewById(R.id.show_gift_iv).isShown());
        AppHost.waitFor("the welcome", () -> row(messages(chat), "Welcome! Ask us anything.") != null);
        ((EditText) chat.findViewById(R.id.chat_message_et)).setText("I need help with coins");
        chat.findViewById(R.id.send_tv).performClick();
        AppHost.waitFor("the message at customer service", () -> "I need help with coins".equals(lastWith(cs, me)));
    }

    @Test
    public void chatSendNeedsTextAndPastTheFreeMessagesCoins() throws IOException {
        String email = newUser();
        String mia = miaIm();
        ChatActivity chat = chatWithMia(email, mia);
        String me = imMark(Users.token(email));
        EditText input = chat.findViewById(R.id.chat_message_et);
        View send = chat.findViewById(R.id.send_tv);

        input.setText("   ");
        // Whitespace alone leaves the send button disabled; the keyboard's send action is tried
        // with it as well.
        assertFalse(send.isEnabled());
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);

        // Each free message is confirmed at Mia's before the next one is typed, so the three
        // arrive in order.
        for (int i = 1; i <= 3; i++) {
            input.setText("Free " + i);
            send.performClick();
            String text = "Free " + i;
            AppHost.waitFor(text + " at Mia's", () -> text.equals(lastWith(mia, me)));
        }
        input.setText("One more");
        send.performClick();
        // The fourth send opens the purchase screen with a toast instead of sending, and Mia's
        // newest message stays "Free 3".
        AppHost.follow(SpecialPurchaseActivity.class);
        assertEquals("Not enough coins to send a message", ShadowToast.getTextOfLatestToast());
        assertEquals("Free 3", lastWith(mia, me));
    }

    /** A photo as a camera app writes it: a small JPEG. */
    private static byte[] jpeg() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 64 by 48 RGB image, black as created, encoded as JPEG in memory.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    @Test
    public void chatSendsAPhotoTakenWithTheCamera() throws IOException {
        // The device's camera app.
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.android.camera";
        cameraApp.activityInfo.name = "com.android.camera.Camera";
        // Registers an activity for ACTION_IMAGE_CAPTURE with Robolectric's package manager, so
        // the capture intent resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        String email = newUser();
        String mia = miaIm();
        ChatActivity chat = chatWithMia(email, mia);
        String me = imMark(Users.token(email));

        chat.findViewById(R.id.show_pic_iv).performClick();
        AppHost.waitFor("the photo sheet", () -> chat.getSupportFragmentManager().findFragmentByTag("photo_select_dialog") != null
                && chat.getSupportFragmentManager().findFragmentByTag("photo_select_dialog").getView() != null);
        RecyclerView sheet = chat.getSupportFragmentManager().findFragmentByTag("photo_select_dialog").getView().findViewById(R.id.recyclerView);
        AppHost.waitFor("the sheet's items", () -> row(sheet, "Take a Photo") != null);
        row(sheet, "Take a Photo").performClick();
        // The photo sheet starts a picker activity, and the camera intent is started for result
        // from that picker rather than from the chat.
        Activity picker = AppHost.followFrom(chat);
        AppHost.waitFor("the camera", () -> shadowOf(picker).peekNextStartedActivityForResult() != null);
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The camera app writes the photo where it is asked to and reports success.
        byte[] photo = jpeg();
        // The content resolver answers the EXTRA_OUTPUT URI with the JPEG bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), () -> new ByteArrayInputStream(photo));
        // The result is RESULT_OK with null data, since the photo sits at the output URI and not
        // in the result.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);

        AppHost.waitFor("the photo at Mia's", () -> lastMessage(mia, me).has("imageUrl"));
        try (InputStream in = new URL(lastMessage(mia, me).get("imageUrl").getAsString()).openStream()) {
            // The image served at the imageUrl must equal the bytes that were written, so the app
            // uploaded the file unchanged.
            assertArrayEquals(photo, in.readAllBytes());
        }
        MessageListAdapter shown = (MessageListAdapter) messages(chat).getAdapter();
        // The last message in the chat's adapter must be an image element, which shows the sent
        // photo in the app as well.
        AppHost.waitFor("the photo in the chat", () -> shown.getItem(shown.getItemCount() - 1).getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
    }
}
