/*
 * Drives the Slip card stack and the Videos pager inside MainActivity, plus the screens they open,
 * checking views and toasts against the server's data. Each test makes its own account, most with
 * the 300-coin pack bought on the server, signs in straight to MainActivity, and the app is closed
 * after every test. MMKV preferences are written before the tap that reads them, to restore a
 * saved filter, skip a tip, mark a first call as made or age the empty-page stamp. Coin balances
 * are checked against the server: a first gift of 10 leaves 290, and unlocking a batch of videos
 * leaves 200.
 */
package com.ixvitix.sweet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.ixvitix.sweet.AppHost;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.ui.activity.ChatActivity;
import com.ixvitix.sweet.ui.activity.CoinsShopActivity;
import com.ixvitix.sweet.ui.activity.MainActivity;
import com.ixvitix.sweet.ui.activity.SeenMeActivity;
import com.ixvitix.sweet.ui.activity.SpecialPurchaseActivity;
import com.ixvitix.sweet.ui.activity.UserDetailsActivity;
import com.ixvitix.sweet.ui.activity.VideoCallActivity;
import com.ixvitix.sweet.ui.activity.VideosActivity;
import com.nornetor.lib_mmkv.manager.MMKVManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.UUID;

/**
 * The Slip cards (swipe, act on a card, the liked list) and the Videos feed (watch and
 * like, unlock with coins, call/chat/profile from a video, a user's videos from their profile).
 */
@RunWith(RobolectricTestRunner.class)
public class SlipAndVideosTest {

    /**
     * Started once for the class; each test's own account keeps likes, follows and coins apart.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        AppHost.startServer();
    }

    @After
    public void closeApp() {
        // Closes the app after each test, so the next one signs in and builds its screens anew.
        Users.closeApp();
    }

    /** A POST to the stand-in server as the user of the token; returns the answer's data as JSON text. */
    private static String serverData(String path, String token, String data) throws IOException {
        // Returns the "data" field as JSON text, so tests check it by substring, such as a
        // nickname or a like count.
        return Users.post(path, token, data).get("data").toString();
    }

    /** A fresh account (email, token); with coins, it has bought the 300-coin pack, which also ends the new-user offer. */
    private static String[] newUser(boolean withCoins) throws IOException {
        // Returns the email at index 0 and the token at index 1; tests sign in with the first and
        // call the server with the second.
        String[] user = Users.newUser("u");
        if (withCoins) {
            buyCoins(user[1]);
        }
        return user;
    }

    private static void buyCoins(String token) throws IOException {
        // A random purchase token makes each call a new purchase; this pack is the one the tests
        // count as 300 coins.
        Users.post("users/pay/googlePay", token, "{\"token\":\"" + UUID.randomUUID() + "\",\"chargeId\":\"ohayoo.purchase.4.99\"}");
    }

    private static Fragment find(FragmentManager fm, String tag) {
        for (Fragment f : fm.getFragments()) {
            // A tagged fragment counts only once its view exists, so callers can look up buttons
            // in it at once.
            if (tag.equals(f.getTag()) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private static View dialog(Activity activity, String tag) {
        // Waits until the tagged fragment has a view, then returns that view.
        AppHost.waitFor(tag, () -> find(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), tag) != null);
        return find(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), tag).getView();
    }

    private static void idle(int steps) {
        for (int i = 0; i < steps; i++) {
            AppHost.step();
        }
    }

    private static ViewGroup openSlip(MainActivity main) {
        main.findViewById(R.id.tab_slip_layout).performClick();
        // The card view may be created after the tab tap, so the wait checks both that it exists
        // and that it holds cards.
        AppHost.waitFor("cards", () -> main.findViewById(R.id.stack_cards_view) != null
                && ((ViewGroup) main.findViewById(R.id.stack_cards_view)).getChildCount() > 0);
        return main.findViewById(R.id.stack_cards_view);
    }

    /** The top card is the stack's last child. */
    private static View topCard(ViewGroup stack) {
        // The stack draws its last child on top, so that child is the card the like and dislike
        // buttons act on.
        return stack.getChildAt(stack.getChildCount() - 1);
    }

    private static String name(View card) {
        return ((TextView) card.findViewById(R.id.nickname_tv)).getText().toString();
    }

    private static void pickFilter(MainActivity main, int index) {
        main.findViewById(R.id.filter_layout).performClick();
        RecyclerView options = dialog(main, "dialog_user_filter").findViewById(R.id.recyclerView);
        // The filter dialog lists three options; index 1 is labelled "Male", as the tests check.
        AppHost.waitFor("filter options", () -> options.getChildCount() == 3);
        options.getChildAt(index).performClick();
    }

    /** The card's gift button, then the first gift of the list sent. */
    private static void sendFirstGift(MainActivity main, View card) {
        card.findViewById(R.id.gift_iv).performClick();
        View gifts = dialog(main, "gift_dialog");
        // The gift list is the recycler view inside the dialog's pager; the first gift is picked,
        // then sent.
        RecyclerView page = gifts.findViewById(R.id.viewPager).findViewById(R.id.recycler_view);
        AppHost.waitFor("gifts", () -> page.getChildCount() > 0);
        page.getChildAt(0).performClick();
        gifts.findViewById(R.id.send_tv).performClick();
    }

    /** The first gift (10) from the card, paid out of 300 coins; the balance refresh after it starts no call. */
    private static void giftPaidStartsNoCall(MainActivity main, View card, String token) {
        sendFirstGift(main, card);
        // 300 minus the first gift's 10 leaves 290 on the server, and the wait ends once that
        // holds.
        AppHost.waitFor("the gift paid", () -> {
            try {
                return Users.serverUser(token).get("coins").getAsInt() == 290;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        // After some idle steps, nothing may have been started; callers must leave the
        // started-activity queue empty beforehand, or an older start would fail this.
        idle(20);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static ViewPager openVideos(Activity activity) {
        AppHost.waitFor("videos", () -> {
            ViewPager pager = activity.findViewById(R.id.vertical_view_pager);
            // Pages are found by an id equal to their position; the wait ends when the current
            // page is in place.
            return pager != null && pager.getAdapter() != null && pager.findViewById(pager.getCurrentItem()) != null;
        });
        return activity.findViewById(R.id.vertical_view_pager);
    }

    private static ViewPager openVideosTab(MainActivity main) {
        main.findViewById(R.id.tab_videos_layout).performClick();
        return openVideos(main);
    }

    private static int likeCount(View page) {
        // The like count is the plain number in the like text view.
        return Integer.parseInt(((TextView) page.findViewById(R.id.likes_tv)).getText().toString());
    }

    @Test
    public void swipingCardsLikesDislikesFiltersAndRunsOut() throws IOException {
        String[] user = newUser(true);
        MainActivity main = Users.signInDirectly(user[0]);
        // The filter picked in an earlier visit is read back when the tab first loads.
        MMKVManager.getInstance().putString("user_filter_type", "Female");
        ViewGroup stack = openSlip(main);
        assertEquals("Female", ((TextView) main.findViewById(R.id.filter_name_tv)).getText().toString());

        pickFilter(main, 1);
        // The male filter returns exactly two cards: one disliked, the other liked.
        AppHost.waitFor("male cards", () -> stack.getChildCount() == 2);
        assertEquals("Male", ((TextView) main.findViewById(R.id.filter_name_tv)).getText().toString());
        String disliked = name(topCard(stack));
        main.findViewById(R.id.dislike_iv).performClick();
        String liked = name(topCard(stack));
        main.findViewById(R.id.like_iv).performClick();
        // The like reaches the server after the tap, so the liked list is polled until it names
        // the liked card.
        AppHost.waitFor("the like", () -> {
            try {
                return serverData("users/likes/getLikesList", user[1], "{\"followType\":\"0\"}").contains(liked);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });

        String likes = serverData("users/likes/getLikesList", user[1], "{\"followType\":\"0\"}");
        // The disliked name must be missing from the liked list, and with both cards gone the
        // empty layout shows and the button bar hides.
        assertTrue(likes, !likes.contains(disliked));
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_card_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void actingOnACardFollowsGiftsAndCallsAMatch() throws IOException {
        String[] user = newUser(true);
        MainActivity main = Users.signInDirectly(user[0]);
        ViewGroup stack = openSlip(main);
        View card = topCard(stack);
        String anchor = name(card);

        card.findViewById(R.id.follow_iv).performClick();
        // Following hides the card's follow icon, and the server's follow list then names the
        // card's user.
        AppHost.waitFor("follow icon hidden", () -> card.findViewById(R.id.follow_iv).getVisibility() == View.GONE);
        assertTrue(serverData("users/follow/getFollowList", user[1], "{\"followType\":\"0\"}").contains(anchor));

        giftPaidStartsNoCall(main, card, user[1]);

        // The gift wall lies lower in the card, so the card is scrolled before waiting for its
        // items.
        card.findViewById(R.id.scroll_view).scrollTo(0, 50);
        RecyclerView wall = card.findViewById(R.id.gift_recyclerView);
        AppHost.waitFor("gift wall", () -> wall.getAdapter().getItemCount() > 0);

        // The club tip before a first call has been seen.
        MMKVManager.getInstance().putBoolean("already_first_vip_buy_tip", true);
        // Liking this user brings the mutual-like dialog, whose video chat button must open the
        // call screen.
        main.findViewById(R.id.like_iv).performClick();
        dialog(main, "dialog_like_each_other").findViewById(R.id.video_chat_layout).performClick();
        AppHost.follow(VideoCallActivity.class);
    }

    /** A promo card's firework closes itself after 3 s, also when the app went to the background meanwhile. */
    @Test
    public void promoCardFireworkClosesItselfInTheBackground() throws IOException {
        String[] user = newUser(true);
        MainActivity main = Users.signInDirectly(user[0]);
        // The first card is no promo card; the second is.
        openSlip(main);
        main.findViewById(R.id.dislike_iv).performClick();
        dialog(main, "free_chat_svga_dialog");

        // MainActivity is paused and stopped, as when the app goes to the background, before
        // idling; the dialog must be gone afterwards.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        idle(31);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("free_chat_svga_dialog"));
    }

    @Test
    public void likedListShowsWhomILiked() throws IOException {
        String[] user = newUser(true);
        // The like is made on the server before sign-in, so the list must show exactly one user,
        // whose nickname contains "Olena".
        Users.post("users/likes/submitLikes", user[1], "{\"likeUid\":\"100004\",\"type\":\"0\"}");
        MainActivity main = Users.signInDirectly(user[0]);
        openSlip(main);

        main.findViewById(R.id.liked_list_tv).performClick();
        SeenMeActivity liked = AppHost.follow(SeenMeActivity.class);

        assertTrue(Users.findText(liked.findViewById(R.id.titlebar), "I Liked") != null);
        RecyclerView list = liked.findViewById(R.id.recyclerView);
        AppHost.waitFor("liked users", () -> list.getChildCount() == 1);
        assertTrue(String.valueOf(((TextView) list.getChildAt(0).findViewById(R.id.nickname_tv)).getText()).contains("Olena"));
    }

    // A second like of the same video is not counted again
    @Test
    public void watchingVideosAndLikingOneCountsOnce() throws IOException {
        String[] user = newUser(true);
        MainActivity main = Users.signInDirectly(user[0]);
        ViewPager pager = openVideosTab(main);
        // The first batch holds 10 videos; page 0's like count is read before the taps.
        assertEquals(10, pager.getAdapter().getCount());
        View first = pager.findViewById(0);
        int likes = likeCount(first);

        first.findViewById(R.id.likes_tv).performClick();
        // The first like must answer with a "Success" toast before the second tap; the second tap
        // must leave the count at one more than before.
        AppHost.waitFor("liked", () -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        first.findViewById(R.id.likes_tv).performClick();

        assertEquals(likes + 1, likeCount(first));
        // The server's first video must show the same count and isLike 1 for this user.
        assertTrue(serverData("users/anchorVideo/getVideoList", user[1], "{\"queryType\":\"2\",\"page\":\"1\",\"rows\":\"1\"}")
                .contains("\"likeNum\":" + (likes + 1) + ",\"isLike\":1"));
        pager.setCurrentItem(1);
        idle(5);
        assertEquals(1, pager.getCurrentItem());
    }

    private static View lockedLastPage(MainActivity main) {
        ViewPager pager = openVideosTab(main);
        // Page 9 is the last of the first 10; it shows the unlock panel, whose button asks for
        // confirmation.
        pager.setCurrentItem(9, false);
        AppHost.waitFor("the unlock panel", () -> pager.findViewById(9) != null
                && pager.findViewById(9).findViewById(R.id.unlock_layout).getVisibility() == View.VISIBLE);
        View last = pager.findViewById(9);
        last.findViewById(R.id.unblock_btn_tv).performClick();
        dialog(main, "delete_video_dialog").findViewById(R.id.yes_tv).performClick();
        return last;
    }

    @Test
    public void unlockingMoreVideosSpendsCoins() throws IOException {
        String[] user = newUser(true);
        MainActivity main = Users.signInDirectly(user[0]);

        View last = lockedLastPage(main);

        ViewPager pager = main.findViewById(R.id.vertical_view_pager);
        // Unlocking adds a second batch of 10, for 20 pages, hides the panel and takes 300 coins
        // down to 200.
        AppHost.waitFor("more videos", () -> pager.getAdapter().getCount() == 20);
        assertEquals(View.GONE, last.findViewById(R.id.unlock_layout).getVisibility());
        assertEquals(200, Users.serverUser(user[1]).get("coins").getAsInt());
    }

    // Coins short: the server answers 503 and the coin shop opens
    @Test
    public void unlockingWithTooFewCoinsOpensTheCoinShop() throws IOException {
        String[] user = newUser(true);
        // Two gifts sent before sign-in take the balance down to 2 coins, below the 100 that
        // unlocking costs in unlockingMoreVideosSpendsCoins.
        Users.post("users/user/sendGift", user[1], "{\"giftId\":\"5\",\"giftNum\":\"1\",\"toUserId\":\"100001\"}");
        Users.post("users/user/sendGift", user[1], "{\"giftId\":\"4\",\"giftNum\":\"1\",\"toUserId\":\"100001\"}");
        MainActivity main = Users.signInDirectly(user[0]);

        lockedLastPage(main);

        AppHost.follow(CoinsShopActivity.class);
        assertEquals("Insufficient coins", ShadowToast.getTextOfLatestToast());
        // The refused unlock spends nothing, so the balance stays 2.
        assertEquals(2, Users.serverUser(user[1]).get("coins").getAsInt());
    }

    @Test
    public void chatAndCallFromAVideo() throws IOException {
        String[] user = newUser(true);
        MainActivity main = Users.signInDirectly(user[0]);
        View page = openVideosTab(main).findViewById(0);

        page.findViewById(R.id.msg_tv).performClick();
        // The chat screen is finished so the video page is back on top for the call tap.
        AppHost.follow(ChatActivity.class).finish();

        page.findViewById(R.id.video_iv).performClick();
        // The first call tap shows a dialog; after closing it, a second tap must open the call
        // screen.
        dialog(main, "last_step_dialog").findViewById(R.id.close_iv).performClick();
        page.findViewById(R.id.video_iv).performClick();
        AppHost.follow(VideoCallActivity.class);
    }

    @Test
    public void aUsersVideosFromTheirProfile() throws IOException {
        String[] user = newUser(true);
        MainActivity main = Users.signInDirectly(user[0]);
        View page = openVideosTab(main).findViewById(0);

        page.findViewById(R.id.civ_avatar).performClick();
        UserDetailsActivity profile = AppHost.follow(UserDetailsActivity.class);
        RecyclerView strip = profile.findViewById(R.id.video_recycleView);
        // More than one video is needed, because the second one is tapped.
        AppHost.waitFor("the video strip", () -> strip.getChildCount() > 1);
        strip.getChildAt(1).performClick();
        VideosActivity videos = AppHost.follow(VideosActivity.class);

        ViewPager pager = openVideos(videos);
        // The videos screen opens on the tapped video and holds as many pages as the profile's
        // strip; there, the avatar on the page is hidden.
        assertEquals(strip.getAdapter().getItemCount(), pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, pager.findViewById(1).findViewById(R.id.civ_avatar).getVisibility());
    }

    // An empty card page stops reloading for 24 hours; after that the cards come back
    @Test
    public void anEmptyCardPageBlocksReloadingForADay() throws IOException {
        String[] user = newUser(true);
        // Both likes are made before sign-in; with them, the second filter's page comes back
        // empty.
        Users.post("users/likes/submitLikes", user[1], "{\"likeUid\":\"100011\",\"type\":\"0\"}");
        Users.post("users/likes/submitLikes", user[1], "{\"likeUid\":\"100012\",\"type\":\"0\"}");
        MainActivity main = Users.signInDirectly(user[0]);
        ViewGroup stack = openSlip(main);
        // The stamp of the last empty page is kept per user, under the user's sysNum followed by
        // "slip_no_data_time".
        String key = UserManager.getUserFormLocal().sysNum + "slip_no_data_time";

        pickFilter(main, 1);
        // An empty page writes a time above 0 under the key; picking another filter within the day
        // loads nothing, and the empty layout stays.
        AppHost.waitFor("an empty page", () -> MMKVManager.getInstance().getLong(key) > 0);
        pickFilter(main, 2);
        idle(10);
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_card_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bottom_layout).getVisibility());

        // Moves the stamp 25 hours back, 90,000,000 ms, which is past the 24-hour block, so the
        // next filter pick loads cards again.
        MMKVManager.getInstance().putLong(key, System.currentTimeMillis() - 25L * 3600 * 1000);
        pickFilter(main, 0);
        AppHost.waitFor("cards again", () -> main.findViewById(R.id.empty_card_layout).getVisibility() == View.GONE);
        assertTrue(stack.getChildCount() > 0);
    }

    // A new user is sent to the special offer by the Slip tab, sees the paid-user overlay on videos, and after
    // an MJ call from the offer's close a paid gift starts no call
    @Test
    public void aNewUserIsOfferedTheSpecialPurchase() throws IOException {
        // Without coins the account still counts as new, so the Slip tab opens the special offer.
        String[] user = newUser(false);
        MainActivity main = Users.signInDirectly(user[0]);

        main.findViewById(R.id.tab_slip_layout).performClick();
        AppHost.follow(SpecialPurchaseActivity.class).findViewById(R.id.close_iv).performClick();
        openVideosTab(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.paid_user_layout).getVisibility());

        // After a first accepted MJ call, a gift without coins opens the offer, whose close starts the MJ call.
        MMKVManager.getInstance().putBoolean("mj_video_called", true);
        View card = topCard(openSlip(main));
        sendFirstGift(main, card);
        AppHost.follow(SpecialPurchaseActivity.class).findViewById(R.id.close_iv).performClick();
        VideoCallActivity mj = AppHost.follow(VideoCallActivity.class);
        AppHost.waitFor("the MJ caller", () -> !Users.text(mj, R.id.incoming_outgoing_nickname_tv).isEmpty());
        mj.findViewById(R.id.incoming_outgoing_call_decline_iv).performClick();
        // Drains the started activities left by the call screen, so the check in
        // giftPaidStartsNoCall sees only starts made after the paid gift.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the MJ call screen's permission request
        }
        // Coins bought, a paid gift and its balance refresh start no call.
        buyCoins(user[1]);
        giftPaidStartsNoCall(main, card, user[1]);
    }
}
