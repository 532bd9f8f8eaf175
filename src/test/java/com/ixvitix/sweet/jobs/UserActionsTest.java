/*
 * Registers a fresh account, signs it in and drives the app from a profile reached through the
 * Discover list or the voice list. Results are checked both on screen and through the server's
 * HTTP API. Accounts come from newAccount, optionally with coins bought, and are signed in by
 * email. The other party's side is seen by logging into its IM account through Users and reading
 * its history, conversation, black-list or poll endpoints. View helpers walk the tree depth-first
 * to find a shown list or text and climb to the nearest clickable parent, and dialog waits for a
 * tagged DialogFragment to be showing. The server starts once for the class, and the IM SDK is
 * signed out after every test.
 */
package com.ixvitix.sweet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvitix.sweet.AppHost;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.UserListAdapter;
import com.ixvitix.sweet.adapter.VoiceUserListAdapter;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.ui.activity.CoinsShopActivity;
import com.ixvitix.sweet.ui.activity.MainActivity;
import com.ixvitix.sweet.ui.activity.SpecialPurchaseActivity;
import com.ixvitix.sweet.ui.activity.UserDetailsActivity;
import com.ixvitix.sweet.ui.activity.voice.VoiceAnchorActivity;
import com.ixvitix.sweet.ui.activity.voice.VoiceCallActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Actions on another user from a profile: follow, send a gift, report, block, and a
 * voice call from a profile opened from the voice list. The app is launched, signed in and driven
 * through its screens; the other party and the checks of the server's state go through the
 * stand-in server's HTTP API.
 */
@RunWith(RobolectricTestRunner.class)
public class UserActionsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // Started once before any test, because both the app and the helpers below talk to it.
        AppHost.startServer();
    }

    /** The IM SDK's poll outlives each test's app: signing out stops it before the next test class. */
    @After
    public void signOutOfIm() {
        // Logs out with no callback, then waits until the SDK reports no logged-in user, so no IM
        // session is still polling when the next test or class begins.
        V2TIMManager.getInstance().logout(null);
        AppHost.waitFor("the IM sign-out", () -> V2TIMManager.getInstance().getLoginUser() == null);
    }

    // ---- the server's HTTP API, as another party or a setup step calls it ----

    /** Registers a fresh account (a new user), with a 300-coin pack bought if asked; answers its email. */
    private static String newAccount(boolean buyCoins) throws IOException {
        // The random 8-character suffix makes each email unique, so repeated runs never collide
        // with an existing account.
        String email = "j14a-" + UUID.randomUUID().toString().substring(0, 8) + "@test.example";
        // Registration is posted without a token; its reply's token is used only for the optional
        // purchase, and later calls fetch a token again by email.
        String token = Users.post("users/emailRegister", null, "{\"email\":\"" + email + "\",\"password\":\"sweet123\",\"name\":\"Tester\",\"age\":\"28\",\"gender\":\"0\"}")
                .get("token").getAsString();
        if (buyCoins) {
            // Each purchase carries a new UUID as its token; tests that pass true expect a balance
            // of 300 afterwards.
            Users.post("users/pay/googlePay", token, "{\"token\":\"" + UUID.randomUUID() + "\",\"chargeId\":\"ohayoo.purchase.4.99\"}");
        }
        return email;
    }

    private static JsonObject self(String email) throws IOException {
        // Looks up the server's record of the account by email, from which tests read coins and
        // the IM mark.
        return Users.serverUser(Users.token(email));
    }

    // ---- the app, as a user drives it ----

    private static View find(View root, Predicate<View> p) {
        // Pre-order depth-first search: the root is tested before its children, the first match in
        // child order wins, and null is returned when nothing matches.
        if (p.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), p);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the row that shows the text, as a finger on it would: the nearest clickable view around it. */
    private static void clickText(View root, String text) {
        // Only shown TextViews whose text is exactly this string match, so a hidden copy on
        // another page is skipped.
        View v = find(root, t -> t instanceof TextView && t.isShown() && text.contentEquals(((TextView) t).getText()));
        assertTrue("no \"" + text + "\" on screen", v != null);
        // The text view itself often has no listener, so the search climbs the parents until it
        // reaches the view that handles the tap.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Waits for the dialog of the tag and answers its view. */
    private static View dialog(FragmentActivity activity, String tag) {
        // A one-element array lets the lambda hand the found view back, since a lambda can capture
        // only effectively final locals.
        View[] view = new View[1];
        AppHost.waitFor("the dialog " + tag, () -> {
            DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            // The view counts only while the dialog exists, has a Dialog and is showing; otherwise
            // it is reset to null, and the wait ends only once the view is shown as well.
            view[0] = d != null && d.getDialog() != null && d.getDialog().isShowing() ? d.getView() : null;
            return view[0] != null && view[0].isShown();
        });
        return view[0];
    }

    /** Taps the first user of a shown list of the adapter type and follows to the profile. */
    private static UserDetailsActivity openFirstUser(Activity activity, Class<?> adapterType) {
        RecyclerView[] list = new RecyclerView[1];
        AppHost.waitFor("the user list", () -> {
            // Takes the first shown RecyclerView whose adapter is of the requested type and has at
            // least one row laid out, so a list that is still loading is waited for rather than
            // tapped.
            list[0] = (RecyclerView) find(activity.getWindow().getDecorView(), v -> v instanceof RecyclerView && v.isShown()
                    && adapterType.isInstance(((RecyclerView) v).getAdapter()) && ((RecyclerView) v).getChildCount() > 0);
            return list[0] != null;
        });
        list[0].getChildAt(0).performClick();
        UserDetailsActivity details = AppHost.follow(UserDetailsActivity.class);
        // The profile counts as ready once its nickname is shown.
        AppHost.waitFor("the profile", () -> details.findViewById(R.id.nickname_tv).isShown());
        return details;
    }

    /** The app from its launcher: sign in, then the first user of the Discover list. */
    private static UserDetailsActivity openProfileFromDiscover(String email) {
        return openFirstUser(Users.signIn(email), UserListAdapter.class);
    }

    private static UserDetailsBean shownUser(UserDetailsActivity details) {
        return details.getIntent().getParcelableExtra("intent_user_details");
    }

    @Test
    public void followUserFromProfile() throws IOException {
        String email = newAccount(false);
        UserDetailsActivity details = openProfileFromDiscover(email);
        long anchorId = shownUser(details).id;
        View follow = details.findViewById(R.id.follow_iv);
        assertTrue(follow.isShown());

        follow.performClick();

        // The icon hides once the follow succeeds; the server's follow list must then hold exactly
        // this one user.
        AppHost.waitFor("the follow icon to hide", () -> !follow.isShown());
        JsonArray followed = Users.post("users/follow/getFollowList", Users.token(email), "{\"followType\":\"0\",\"page\":\"0\",\"rows\":\"0\"}").getAsJsonArray("data");
        assertEquals(1, followed.size());
        assertEquals(anchorId, followed.get(0).getAsJsonObject().get("id").getAsLong());
    }

    @Test
    public void sendGiftFromProfile() throws IOException {
        String email = newAccount(true);
        UserDetailsActivity details = openProfileFromDiscover(email);
        UserDetailsBean anchor = shownUser(details);
        // Takes the layout root inside the content frame and counts its children, so a view added
        // on top for the gift effect can be detected.
        ViewGroup content = (ViewGroup) ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0);
        int children = content.getChildCount();

        details.findViewById(R.id.gift_iv).performClick();
        View gifts = dialog(details, "gift_dialog");
        // 300 is the balance bought by newAccount(true).
        assertEquals("300", ((TextView) gifts.findViewById(R.id.coins_tv)).getText().toString());
        clickText(gifts, "Rose");
        gifts.findViewById(R.id.send_tv).performClick();

        // The effect is an ImageView appended as the new last child.
        AppHost.waitFor("the gift effect", () -> content.getChildCount() == children + 1 && content.getChildAt(children) instanceof ImageView);
        // 300 down to 290 means a Rose costs 10 coins.
        assertEquals(290, self(email).get("coins").getAsInt());
        // Logs in as the recipient's IM account and expects its history with this user to contain
        // a gift message naming Rose.
        JsonArray received = Users.post("im/history", Users.imLogin(anchor.imUserMark), "{\"userID\":\"" + self(email).get("imUserMark").getAsString() + "\"}").getAsJsonArray("data");
        assertTrue(received.toString(), received.toString().contains("giftData") && received.toString().contains("Rose"));
    }

    @Test
    public void reportUserFromProfile() throws IOException {
        String email = newAccount(false);
        UserDetailsActivity details = openProfileFromDiscover(email);

        details.findViewById(R.id.more_iv).performClick();
        // The action sheet's Report opens a second sheet of reasons, and picking Harassment
        // submits the report.
        clickText(dialog(details, "normal_action_sheet_bottom_report_dialog"), "Report");
        clickText(dialog(details, "normal_action_sheet_bottom_report_reason_dialog"), "Harassment");

        // The toast is compared exactly: the report toast reads "Success", while the block toast
        // below is lowercase "success".
        AppHost.waitFor("the toast", () -> "Success".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void blockUserFromProfile() throws IOException {
        String email = newAccount(false);
        // The IM mark of the signed-in user, who receives the other party's message.
        String me = self(email).get("imUserMark").getAsString();
        UserDetailsActivity details = openProfileFromDiscover(email);
        UserDetailsBean anchor = shownUser(details);
        String anchorIm = Users.imLogin(anchor.imUserMark);
        String hello = "{\"receiver\":\"" + me + "\",\"elemType\":1,\"text\":\"Hi!\"}";
        // A message from the other party is sent first and must get code 200, so a conversation
        // exists before the block.
        assertEquals(200, Users.post("im/send", anchorIm, hello).get("code").getAsInt());

        details.findViewById(R.id.more_iv).performClick();
        // Block appears twice: once in the action sheet and again as the confirm button of the
        // add-black dialog.
        clickText(dialog(details, "normal_action_sheet_bottom_report_dialog"), "Block");
        clickText(dialog(details, "normal_action_sheet_bottom_add_black_dialog"), "Block");

        AppHost.waitFor("the toast", () -> "success".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray blocked = Users.post("users/blackList/getBlackList", Users.token(email), "{\"page\":\"0\",\"rows\":\"0\"}").getAsJsonArray("data");
        assertEquals(1, blocked.size());
        // The server's black list stores the blocked user's id under userId.
        assertEquals(anchor.id, blocked.get(0).getAsJsonObject().get("userId").getAsLong());
        // The IM black list keeps the blocked user's messages out, and the conversation is gone.
        AppHost.waitFor("the IM black list", () -> {
            try {
                return Users.post("im/send", anchorIm, hello).get("code").getAsInt() == 20007;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        String myIm = Users.imLogin(me);
        // After the block, the user's own IM account has no conversations left and its IM black
        // list names the other party.
        assertEquals(0, Users.post("im/conversations", myIm, "{}").getAsJsonArray("data").size());
        assertTrue(Users.post("im/blacklist/list", myIm, "{}").toString().contains(anchor.imUserMark));
    }

    @Test
    public void voiceCallFromVoiceListProfile() throws IOException {
        String email = newAccount(true);
        MainActivity main = Users.signIn(email);
        main.findViewById(R.id.voice_entrance_layout).performClick();
        VoiceAnchorActivity voiceList = AppHost.follow(VoiceAnchorActivity.class);
        UserDetailsActivity details = openFirstUser(voiceList, VoiceUserListAdapter.class);
        // A profile opened from the voice list hides the video call button.
        assertFalse(details.findViewById(R.id.video_iv).isShown());
        UserDetailsBean anchor = shownUser(details);
        // Logs in as the callee's IM account so that its events can be polled.
        String imToken = Users.imLogin(anchor.imUserMark);

        details.findViewById(R.id.voice_iv).performClick();

        VoiceCallActivity call = AppHost.follow(VoiceCallActivity.class);
        TextView name = call.findViewById(R.id.incoming_outgoing_nickname_tv);
        AppHost.waitFor("the outgoing call to " + anchor.name, () -> name.isShown() && anchor.name.contentEquals(name.getText()));
        assertEquals(call.getString(R.string.video_call_type_outgoing), ((TextView) call.findViewById(R.id.call_type_tv)).getText().toString());
        JsonObject invite = null;
        // Polls the callee's events once and keeps the last event whose text contains voiceName as
        // the invitation.
        for (JsonElement e : Users.post("im/poll", imToken, "{}").getAsJsonObject("data").getAsJsonArray("events")) {
            if (e.toString().contains("voiceName")) {
                invite = e.getAsJsonObject();
            }
        }
        assertTrue("no voice call invitation", invite != null);
        // The caller cancels; the other party hears of it and the screen closes.
        call.findViewById(R.id.incoming_outgoing_call_decline_iv).performClick();
        // Declining an outgoing call finishes the screen at once.
        assertTrue(call.isFinishing());
        String inviteID = invite.get("inviteID").getAsString();
        // Polls until a cancelled event carrying the same inviteID arrives, which ties the cancel
        // to this invitation rather than to any other.
        AppHost.waitFor("the cancel to reach the other party", () -> {
            try {
                for (JsonElement e : Users.post("im/poll", imToken, "{}").getAsJsonObject("data").getAsJsonArray("events")) {
                    if ("cancelled".equals(e.getAsJsonObject().get("type").getAsString()) && inviteID.equals(e.getAsJsonObject().get("inviteID").getAsString())) {
                        return true;
                    }
                }
                return false;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void giftDialogSendsOnlyAPickedGiftTheBalanceCovers() throws IOException {
        String email = newAccount(true);
        UserDetailsActivity details = openProfileFromDiscover(email);
        details.findViewById(R.id.gift_iv).performClick();
        View gifts = dialog(details, "gift_dialog");
        View send = gifts.findViewById(R.id.send_tv);
        // Send stays disabled until a gift is picked.
        assertFalse("Send before a gift is picked", send.isEnabled());

        clickText(gifts, "Ring");
        assertTrue(send.isEnabled());
        // Sending a Ring opens the coin shop with an insufficient-coins toast and leaves the
        // balance at 300, so a Ring costs more than 300.
        send.performClick();

        AppHost.follow(CoinsShopActivity.class);
        assertEquals("Insufficient coins", ShadowToast.getTextOfLatestToast());
        assertEquals(300, self(email).get("coins").getAsInt());
    }

    @Test
    public void newUserShortOfCoinsGetsTheNewcomerOfferWhileTheBalanceOpensTheShop() throws IOException {
        // The account has no bought coins. A voice call and a Rose gift each open the newcomer
        // offer, while tapping the balance in the gift dialog opens the regular coin shop.
        String email = newAccount(false);
        MainActivity main = Users.signIn(email);
        main.findViewById(R.id.voice_entrance_layout).performClick();
        UserDetailsActivity details = openFirstUser(AppHost.follow(VoiceAnchorActivity.class), VoiceUserListAdapter.class);

        details.findViewById(R.id.voice_iv).performClick();
        AppHost.follow(SpecialPurchaseActivity.class);
        assertEquals("Insufficient coins", ShadowToast.getTextOfLatestToast());

        details.findViewById(R.id.gift_iv).performClick();
        View gifts = dialog(details, "gift_dialog");
        clickText(gifts, "Rose");
        gifts.findViewById(R.id.send_tv).performClick();
        AppHost.follow(SpecialPurchaseActivity.class);

        details.findViewById(R.id.gift_iv).performClick();
        // The balance label itself is the link to the coin shop.
        dialog(details, "gift_dialog").findViewById(R.id.coins_tv).performClick();
        AppHost.follow(CoinsShopActivity.class);
    }
}
