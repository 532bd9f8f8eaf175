/*
 * Robolectric tests that drive the Discover tab end to end against a server started once for the
 * class. Each test registers a fresh account through the server's HTTP API, sometimes tops it up
 * or sends a gift that way too, then signs in straight into MainActivity. It waits for the
 * Discover grid to fill, then clicks through to the next screens, following each new activity with
 * AppHost.follow and polling with AppHost.waitFor. Server-side effects are checked by posting as
 * another party, such as polling IM as the called anchor or reading the visitor and ranking lists.
 */
package com.ixvitix.sweet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.sweet.AppHost;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.ui.activity.LotteryActivity;
import com.ixvitix.sweet.ui.activity.MainActivity;
import com.ixvitix.sweet.ui.activity.RankingListActivity;
import com.ixvitix.sweet.ui.activity.SpecialPurchaseActivity;
import com.ixvitix.sweet.ui.activity.UserDetailsActivity;
import com.ixvitix.sweet.ui.activity.VideoCallActivity;
import com.ixvitix.sweet.ui.activity.voice.VoiceAnchorActivity;
import com.ixvitix.sweet.ui.activity.voice.VoiceCallActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.UUID;

/**
 * From the Discover tab: a user's profile, a video call, voice chat, rankings and the
 * lucky draw, each run from sign-in as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    /**
     * Static, so the server starts once before any test in the class and is shared by all of them.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        AppHost.startServer();
    }

    @After
    public void closeApp() {
        // Runs after every test so the next one starts from a closed app.
        Users.closeApp();
    }

    /** A new account registered through the server; answers its email. */
    private static String newAccount() throws IOException {
        // Appends eight characters of a random UUID to "d", so each test registers a name no
        // earlier run has used; callers recover this name by cutting the returned email at '@'.
        String name = "d" + UUID.randomUUID().toString().substring(0, 8);
        Users.post("users/emailRegister", null, "{\"email\":\"" + name + "@voicechat.example\",\"password\":\"sweet123\",\"name\":\"" + name + "\"}");
        return name + "@voicechat.example";
    }

    /** The first Discover channel's grid, once its users have shown. */
    private static RecyclerView discoverList(Activity main) {
        // A one-element array lets the lambda store the view it finds, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        AppHost.waitFor("the Discover list", () -> {
            list[0] = main.findViewById(R.id.recyclerView);
            // The view may not be inflated on early polls, hence the null check; waiting for at
            // least one child means position 0 is laid out before callers look it up.
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /** A new account that has bought the 9.99 coin pack (650 + 50 coins), so it is no longer new. */
    private static String accountWithCoins() throws IOException {
        String email = newAccount();
        // Each purchase sends a new random token alongside the pack's charge id.
        Users.post("users/pay/googlePay", Users.token(email), "{\"chargeId\":\"ohayoo.purchase.9.99\",\"token\":\"" + UUID.randomUUID() + "\"}");
        return email;
    }

    /** The seeded anchor of that name, who signs in as the name in lower case; answers its session. */
    private static String anchorToken(String name) throws IOException {
        // The account's email is the shown name lower-cased plus the shared domain.
        return Users.token(name.toLowerCase() + "@voicechat.example");
    }

    /** Logs the named anchor in to IM as the other party; answers its IM token. */
    private static String imLogin(String name) throws IOException {
        // Reads imUserMark from the anchor's server profile and logs that mark in to IM. The tests
        // call this before starting a call, and its token is what waitForIm polls with.
        return Users.imLogin(Users.serverUser(anchorToken(name)).get("imUserMark").getAsString());
    }

    /** Polls IM as the other party until what arrives mentions the text. */
    private static String waitForIm(String imToken, String text) {
        // Poll results are appended, not replaced, so the text may arrive in any later poll and
        // the whole history is returned.
        String[] events = {""};
        AppHost.waitFor(text + " through IM", () -> {
            try {
                events[0] += Users.post("im/poll", imToken, "{}").toString();
            } catch (IOException e) {
                // The lambda cannot throw IOException, so it is rethrown as an AssertionError,
                // which fails the test.
                throw new AssertionError(e);
            }
            return events[0].contains(text);
        });
        return events[0];
    }

    /**
     * Takes each AppHost.step as 100 ms: stepFor(500) runs 5 steps, and anything under 100 runs
     * none.
     */
    private static void stepFor(int millis) {
        for (int i = 0; i < millis / 100; i++) {
            AppHost.step();
        }
    }

    /**
     * An id of 0 clicks the whole item; any other id clicks that child. The position must already
     * be laid out, which is why callers wait on the list first.
     */
    private static void clickChild(RecyclerView list, int position, int id) {
        View item = list.getLayoutManager().findViewByPosition(position);
        (id == 0 ? item : item.findViewById(id)).performClick();
    }

    /**
     * Reads the nickname of the item at that position, the same name the profile screen later
     * shows.
     */
    private static String shownName(RecyclerView list, int position) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.nickname_tv)).getText().toString();
    }

    /** The dialog of that tag, shown by the activity or any of its fragments. */
    private static DialogFragment dialog(Activity activity, String tag) {
        return dialog(((FragmentActivity) activity).getSupportFragmentManager(), tag);
    }

    /**
     * Looks for the tag in this manager first, then searches the child managers of its added
     * fragments depth first. Once something is found the loop stops descending. Returns null if no
     * manager holds the tag.
     */
    private static DialogFragment dialog(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        for (Fragment f : manager.getFragments()) {
            if (found == null && f.isAdded()) {
                found = dialog(f.getChildFragmentManager(), tag);
            }
        }
        return (DialogFragment) found;
    }

    @Test
    public void profileShowsPhotosTagsAndGiftsAndRecordsTheVisit() throws IOException {
        String email = newAccount();
        MainActivity main = Users.signInDirectly(email);
        RecyclerView list = discoverList(main);
        // The name is read before the click so the profile can be matched against it.
        String name = shownName(list, 0);
        clickChild(list, 0, 0);

        UserDetailsActivity details = AppHost.follow(UserDetailsActivity.class);
        RecyclerView gifts = details.findViewById(R.id.gift_recyclerView);
        // The profile's other fields are checked only after the gift list has filled.
        AppHost.waitFor("the gifts received", () -> gifts.getAdapter().getItemCount() > 0);
        assertEquals(name, ((TextView) details.findViewById(R.id.nickname_tv)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.tags_flow_layout).getVisibility());
        // The photo counter must read "1/N" with N from 2 to 9, so the first of several photos is
        // shown.
        assertTrue(((TextView) details.findViewById(R.id.picture_num_tv)).getText().toString().matches("1/[2-9]"));
        // The visitor list is read as the anchor, whose visitors should now include the new
        // account's name.
        String visitors = Users.post("users/user/getVisitors", anchorToken(name), "{\"page\":1,\"rows\":50}").toString();
        assertTrue(visitors, visitors.contains(email.substring(0, email.indexOf('@'))));
    }

    @Test
    public void videoCallFromDiscoverInvitesTheUserThroughIm() throws IOException {
        MainActivity main = Users.signInDirectly(accountWithCoins());
        RecyclerView list = discoverList(main);
        String imToken = imLogin(shownName(list, 0));
        clickChild(list, 0, R.id.call_iv);
        // With coins, the first tap on the call button shows the last_step_dialog tip rather than
        // a call; closing it lets the second tap place the call.
        AppHost.waitFor("the VIP tip", () -> dialog(main, "last_step_dialog") != null);
        dialog(main, "last_step_dialog").getDialog().findViewById(R.id.close_iv).performClick();

        clickChild(list, 0, R.id.call_iv);
        VideoCallActivity call = AppHost.follow(VideoCallActivity.class);
        // The anchor's IM must receive an event mentioning roomName, which is the call's invite.
        waitForIm(imToken, "roomName");
        call.findViewById(R.id.incoming_outgoing_call_decline_layout).performClick();
        AppHost.waitFor("the call to end", call::isFinishing);
    }

    @Test
    public void voiceChatListsVoiceUsersAndCallsOne() throws IOException {
        MainActivity main = Users.signInDirectly(accountWithCoins());
        // Waiting for the grid ensures MainActivity has loaded before the voice entrance is
        // tapped.
        discoverList(main);
        main.findViewById(R.id.voice_entrance_layout).performClick();
        VoiceAnchorActivity voice = AppHost.follow(VoiceAnchorActivity.class);
        RecyclerView list = voice.findViewById(R.id.recyclerView);
        AppHost.waitFor("the voice users", () -> list.getChildCount() > 0);
        clickChild(list, 0, 0);
        UserDetailsActivity details = AppHost.follow(UserDetailsActivity.class);
        AppHost.waitFor("the profile", () -> ((TextView) details.findViewById(R.id.nickname_tv)).getText().length() > 0);
        String imToken = imLogin(((TextView) details.findViewById(R.id.nickname_tv)).getText().toString());
        // A profile reached from the voice list offers the voice button and hides the video one.
        assertEquals(View.VISIBLE, details.findViewById(R.id.voice_iv).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.video_iv).getVisibility());

        details.findViewById(R.id.voice_iv).performClick();
        VoiceCallActivity call = AppHost.follow(VoiceCallActivity.class);
        // A voice call reaches the anchor through IM as an event mentioning voiceName.
        waitForIm(imToken, "voiceName");
        call.findViewById(R.id.incoming_outgoing_call_decline_layout).performClick();
        AppHost.waitFor("the call to end", call::isFinishing);
    }

    @Test
    public void rankingsShowBothListsAndOwnEntryThatCanBeHidden() throws IOException {
        String email = accountWithCoins();
        String me = email.substring(0, email.indexOf('@'));
        // One of gift 1 sent to user 100001 gives this account spending to rank by; the own entry
        // later shows 10.
        Users.post("users/user/sendGift", Users.token(email), "{\"giftId\":\"1\",\"giftNum\":\"1\",\"toUserId\":\"100001\",\"roomName\":\"\"}");
        MainActivity main = Users.signInDirectly(email);
        discoverList(main);
        main.findViewById(R.id.rank_enter_iv).performClick();
        RankingListActivity ranking = AppHost.follow(RankingListActivity.class);
        AppHost.waitFor("the Hottie list", () -> list(ranking) != null && list(ranking).getChildCount() > 0);

        ((ViewPager2) ranking.findViewById(R.id.viewPager2)).setCurrentItem(1);
        AppHost.waitFor("the own entry", () -> ranking.findViewById(R.id.self_ranking_toggle_iv) != null
                && ((TextView) ranking.findViewById(R.id.spent_tv)).getText().toString().equals("10"));
        // A separate account reads the ranking, so the check sees what other users see.
        String others = Users.token(newAccount());
        assertTrue(Users.post("users/anchor/getRankingList", others, "{\"userType\":\"0\",\"dateType\":\"0\",\"page\":1,\"rows\":50}").toString().contains(me));
        ranking.findViewById(R.id.self_ranking_toggle_iv).performClick();
        AppHost.waitFor("the toggle's answer", () -> "Success".equalsIgnoreCase(ShadowToast.getTextOfLatestToast()));
        // After the toggle answers Success, the same request no longer lists this user.
        assertTrue(!Users.post("users/anchor/getRankingList", others, "{\"userType\":\"0\",\"dateType\":\"0\",\"page\":1,\"rows\":50}").toString().contains(me));
    }

    /** The ranking list of the page the pager shows. */
    private static RecyclerView list(RankingListActivity ranking) {
        // ViewPager2's first child is its internal RecyclerView; the current page is the item at
        // the pager's position. It is null until that page is laid out, which the caller's wait
        // allows for.
        ViewPager2 pager = ranking.findViewById(R.id.viewPager2);
        View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
        return page == null ? null : page.findViewById(R.id.recyclerView);
    }

    @Test
    public void luckyDrawDrawsAnAwardAndClaimsIt() throws IOException {
        String email = accountWithCoins();
        // Four 4.99 packs on top of the 9.99 pack; the lottery then shows six chances.
        for (int i = 0; i < 4; i++) {
            Users.post("users/pay/googlePay", Users.token(email), "{\"chargeId\":\"ohayoo.purchase.4.99\",\"token\":\"" + UUID.randomUUID() + "\"}");
        }
        MainActivity main = Users.signInDirectly(email);
        discoverList(main);
        main.findViewById(R.id.lottery_enter_layout).performClick();
        LotteryActivity lottery = AppHost.follow(LotteryActivity.class);
        TextView start = lottery.findViewById(R.id.start_tv);
        ViewGroup cards = lottery.findViewById(R.id.nine_layout);
        AppHost.waitFor("the chances left", () -> start.getText().toString().endsWith("X 6"));

        // A miss turns the cards over again for another go.
        for (int left = 5; dialog(lottery, "lottery_dialog") == null && left >= 0; left--) {
            // Half a second of steps before each tap, for the cards to settle.
            stepFor(500);
            start.performClick();
            // Each tap uses one chance, so the counter drops from 6 to 5, then 4, and so on.
            assertTrue(start.getText().toString().endsWith("X " + left));
            // Card index 4 becomes clickable once the shuffle ends.
            AppHost.waitFor("the shuffle", () -> cards.getChildAt(4).isEnabled());
            cards.getChildAt(4).performClick();
            // A round ends either with the award dialog or with the start button shown again after
            // a miss.
            AppHost.waitFor("the result", () -> dialog(lottery, "lottery_dialog") != null || start.getVisibility() == View.VISIBLE);
        }
        DialogFragment result = dialog(lottery, "lottery_dialog");
        assertTrue(((TextView) result.getDialog().findViewById(R.id.prize_desc_tv)).getText().length() > 0);
        result.getDialog().findViewById(R.id.get_tv).performClick();
        AppHost.waitFor("a new round", () -> start.getVisibility() == View.VISIBLE);
        // The server holds no award to claim any more: the app has claimed it.
        String token = Users.token(email);
        // Every award id from 1 to 9 is refused, so nothing is left unclaimed.
        for (int id = 1; id <= 9; id++) {
            assertTrue(Users.post("users/surprise/confirmSurprise", token, "{\"id\":\"" + id + "\"}").toString().contains("No prize to claim"));
        }
    }

    @Test
    public void newUserCallsMeetTheOfferAndAVoiceCallWithoutCoinsTheCharge() throws IOException {
        MainActivity main = Users.signInDirectly(newAccount());
        RecyclerView list = discoverList(main);
        // A new account with no purchase is sent to the special offer instead of a call.
        clickChild(list, 0, R.id.call_iv);
        AppHost.follow(SpecialPurchaseActivity.class);

        main.findViewById(R.id.voice_entrance_layout).performClick();
        VoiceAnchorActivity voice = AppHost.follow(VoiceAnchorActivity.class);
        RecyclerView voiceList = voice.findViewById(R.id.recyclerView);
        AppHost.waitFor("the voice users", () -> voiceList.getChildCount() > 0);
        // The voice-call button in the voice list also leads to the offer, with an "Insufficient
        // coins" toast.
        clickChild(voiceList, 0, R.id.call_voice_iv);
        AppHost.follow(SpecialPurchaseActivity.class);
        assertEquals("Insufficient coins", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startingTheDrawWithNoChancesLeftSaysSo() throws IOException {
        String email = newAccount();
        // This randomSurprise request for the account comes first; afterwards the lottery shows
        // zero chances.
        Users.post("users/surprise/randomSurprise", Users.token(email), "{\"userId\":\"11\",\"awardId\":\"random_surprise\"}");
        MainActivity main = Users.signInDirectly(email);
        discoverList(main);
        main.findViewById(R.id.lottery_enter_layout).performClick();
        LotteryActivity lottery = AppHost.follow(LotteryActivity.class);
        TextView start = lottery.findViewById(R.id.start_tv);
        AppHost.waitFor("the chances left", () -> start.getText().toString().endsWith("X 0"));

        start.performClick();
        // Tapping start with none left only shows the no-more toast and leaves the button in
        // place.
        assertEquals(lottery.getString(R.string.lottery_count_no_more), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, start.getVisibility());
    }
}

