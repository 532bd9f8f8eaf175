/*
 * Drives screens and dialogs of the signed-in app that the tests start directly through their
 * static start or show methods, then checks what each displays and what the server records. Each
 * test creates a fresh user through Users and signs it in to get MainActivity. It then either
 * hosts a fragment over the activity's content or follows the started activity with
 * AppHost.follow. Server state such as coins, calls and charge packs is set up and read back
 * through Users' HTTP helpers. The server is started once for the class, and billing is switched
 * off after every test so that a paid test cannot carry over into the next.
 */
package com.ixvitix.sweet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.PaidBilling;
import com.google.gson.Gson;
import com.ixvitix.sweet.AppHost;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.CallHistoryAdapter;
import com.ixvitix.sweet.bean.CoinsStoreBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.ui.activity.MainActivity;
import com.ixvitix.sweet.ui.activity.MsgVideoActivity;
import com.ixvitix.sweet.ui.activity.RechargeCoinsActivity;
import com.ixvitix.sweet.ui.activity.UserDetailsActivity;
import com.ixvitix.sweet.ui.dialog.AllowBackgroundDialog;
import com.ixvitix.sweet.ui.dialog.QuicklyChatDialog;
import com.ixvitix.sweet.ui.dialog.SlipTipDialog;
import com.ixvitix.sweet.ui.dialog.WelcomeDialog;
import com.ixvitix.sweet.ui.fragment.message.ConversationFragment;
import com.ixvitix.sweet.ui.fragment.discover.DiscoverFragment;
import com.ixvitix.sweet.ui.fragment.message.CallHistoryFragment;
import com.ixvitix.sweet.ui.fragment.message.MessageFragment;
import com.ixvitix.sweet.ui.fragment.slip.SlipFragment;
import com.nornetor.lib_network.manager.HttpManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * Screens and dialogs that no navigation opens, each started as its own start method says,
 * from the signed-in app, doing its work against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    /**
     * One shared instance, used only by openRecharge to turn the charge-page JSON into a
     * CoinsStoreBean.
     */
    private static final Gson GSON = new Gson();

    @BeforeClass
    public static void startServer() throws IOException {
        // Started once before any test, because every test posts to it and the app's own network
        // calls reach it.
        AppHost.startServer();
    }

    @After
    public void unpaid() {
        // Runs after every test, including those that never turned billing on, so a purchase
        // approved in one test is never approved in the next; the unpaid recharge test depends on
        // billing being off.
        PaidBilling.off();
    }

    /**
     * Reads the balance the server holds rather than what the app shows, so a purchase is checked
     * where it is actually credited.
     */
    private static int serverCoins(String token) throws IOException {
        return Users.serverUser(token).get("coins").getAsInt();
    }

    /** Shows the fragment over the activity's content, as a screen that hosted it would. */
    private static <T extends Fragment> T host(FragmentActivity activity, T fragment) {
        // commitNow applies the add synchronously, so getView is non-null once this returns; step
        // then lets posted work run, such as the fragment's first load.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppHost.step();
        return fragment;
    }

    /**
     * Scans only the activity's top-level fragments, so a fragment nested in a child manager is
     * not found; the first match wins, and if none is attached the test fails with the type's
     * name.
     */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void callHistoryListsTheUsersCallsAndOpensTheOtherParty() throws IOException {
        // Index 0 is what signIn takes, and index 1 is the token sent with API calls.
        String[] user = Users.newUser("unreached");
        // A coin purchase, then a call to user 100001 placed and left through the API, gives the
        // history exactly one row; the nanoTime suffix makes the purchase token differ on every
        // run.
        Users.post("users/pay/googlePay", user[1], "{\"token\":\"call-history-" + System.nanoTime() + "\",\"chargeId\":\"ohayoo.purchase.4.99\"}");
        String room = Users.post("users/call/getRoomName", user[1], "{\"toUserId\":\"100001\",\"callType\":\"0\"}")
                .getAsJsonObject("data").get("roomName").getAsString();
        Users.post("users/call/leaveRoom", user[1], "{\"roomName\":\"" + room + "\",\"exitType\":\"1\"}");
        // Signing in after the call exists means the history's first load already includes it.
        MainActivity main = Users.signIn(user[0]);

        CallHistoryFragment history = host(main, CallHistoryFragment.newInstance());

        RecyclerView list = history.getView().findViewById(R.id.recyclerView);
        // The fragment loads asynchronously, so the list is polled until it holds exactly one row;
        // reading it straight after hosting could find none.
        AppHost.waitFor("a call row", () -> list.getChildCount() == 1);
        assertEquals("Mia", Users.text(list.getChildAt(0), R.id.nickname_tv));
        assertEquals(View.GONE, history.getView().findViewById(R.id.normal_empty_view).getVisibility());
        // The avatar, not the whole row, is the tap target that opens the other party's profile.
        list.getChildAt(0).findViewById(R.id.avatar_iv).performClick();
        UserDetailsActivity details = AppHost.follow(UserDetailsActivity.class);
        // The profile is identified by its parcelable extra, whose id must equal the callee posted
        // above.
        assertEquals(100001L, ((UserDetailsBean) details.getIntent().getParcelableExtra("intent_user_details")).id);
    }

    @Test
    public void callHistoryDurationOfAnHourLongCallKeepsItsHours() {
        // 3700 seconds is one hour (3600) plus 100 seconds, which is 1 minute 40, giving 01:01:40;
        // the hours field must be kept rather than folded into the minutes.
        assertEquals("01:01:40", CallHistoryAdapter.formatSecondsTo00(3700));
    }

    @Test
    public void callHistoryOfAUserWithoutCallsShowsTheEmptyView() throws IOException {
        MainActivity main = Users.signIn(Users.newUser("unreached")[0]);

        CallHistoryFragment history = host(main, CallHistoryFragment.newInstance());

        // The empty view being visible while the list has no children shows that the empty state
        // has taken the list's place.
        AppHost.waitFor("the empty view", () -> history.getView().findViewById(R.id.normal_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) history.getView().findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void messageFragmentShowsTheConversationListUnderItsTitle() throws IOException {
        MainActivity main = Users.signIn(Users.newUser("unreached")[0]);

        MessageFragment message = host(main, MessageFragment.newInstance());

        // The conversation list is a child fragment of MessageFragment, so it is looked up in the
        // child manager and must have a view, not merely be attached.
        AppHost.waitFor("the conversation page", () -> message.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ConversationFragment && f.getView() != null));
        assertTrue(Users.findText(message.getView(), "Message") != null);
    }

    /**
     * Fetches the packs from the same endpoint the app uses and passes them into the start method
     * together with a message and a label. It returns only once the message is shown and at least
     * one pack row is laid out.
     */
    private static RechargeCoinsActivity openRecharge(MainActivity main, String token) throws IOException {
        CoinsStoreBean packs = GSON.fromJson(Users.post("commons/charge/getChargePageInfoV3", token, "{}").get("data"), CoinsStoreBean.class);
        RechargeCoinsActivity.startRechargeCoinsActivity(main, "Not enough coins", packs, "test");
        RechargeCoinsActivity recharge = AppHost.follow(RechargeCoinsActivity.class);
        assertEquals("Not enough coins", Users.text(recharge.getWindow().getDecorView(), R.id.dialog_message_tv));
        RecyclerView list = recharge.findViewById(R.id.recyclerView);
        AppHost.waitFor("coin packs", () -> list.getChildCount() > 0);
        return recharge;
    }

    @Test
    public void rechargeCoinsOffersTheRecommendedPackAndBuysIt() throws IOException {
        String[] user = Users.newUser("unreached");
        MainActivity main = Users.signIn(user[0]);
        RechargeCoinsActivity recharge = openRecharge(main, user[1]);
        // Billing is turned on only after the screen is open, and the @After hook turns it off
        // again.
        PaidBilling.on();

        RecyclerView packs = recharge.findViewById(R.id.recyclerView);
        // Before other amount is tapped, only the single recommended pack is listed.
        assertEquals(1, packs.getChildCount());
        assertEquals("650", Users.text(packs.getChildAt(0), R.id.coins_tv));
        packs.getChildAt(0).performClick();

        AppHost.waitFor("coins received", () -> ShadowToast.showedToast("650 " + recharge.getString(R.string.ohayoo_coins_received_tip)));
        // The unpaid test shows a fresh user holds 0 coins, so a balance of 700 after the 650 pack
        // means the server credits more than the listed figure.
        assertEquals(700, serverCoins(user[1]));
        // A successful purchase makes the screen close itself.
        AppHost.waitFor("recharge closed", recharge::isFinishing);
    }

    @Test
    public void rechargeCoinsShowsEveryPackOnRequestAndStaysOpenUnpaid() throws IOException {
        String[] user = Users.newUser("unreached");
        MainActivity main = Users.signIn(user[0]);
        RechargeCoinsActivity recharge = openRecharge(main, user[1]);
        // Tapping other amount expands the list and hides the button itself.
        recharge.findViewById(R.id.other_amount_tv).performClick();
        RecyclerView packs = recharge.findViewById(R.id.recyclerView);
        // Counts adapter items rather than laid-out children, since not all five packs need to be
        // on screen.
        AppHost.waitFor("every pack", () -> packs.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, recharge.findViewById(R.id.other_amount_tv).getVisibility());

        // With billing off, the purchase ends in the cancel toast, the screen stays open and the
        // balance stays at 0.
        packs.getChildAt(0).performClick();

        AppHost.waitFor("the purchase cancelled", () -> ShadowToast.showedToast(recharge.getString(R.string.dialog_cancel)));
        assertFalse(recharge.isFinishing());
        assertEquals(0, serverCoins(user[1]));
    }

    @Test
    public void msgVideoPlaysTheVideoAtItsPath() throws IOException {
        MainActivity main = Users.signIn(Users.newUser("unreached")[0]);

        // The clip's URL is built from the server address stored under HttpManager's property key,
        // so the video is fetched from the test server.
        MsgVideoActivity.startMsgVideoActivity(main, System.getProperty(HttpManager.SERVER_PROPERTY) + "static/clip.mp4");
        MsgVideoActivity video = AppHost.follow(MsgVideoActivity.class);

        // The progress bar and the cover both being hidden is taken as the sign that the first
        // frame has rendered.
        AppHost.waitFor("the first frame", () -> video.findViewById(R.id.progress_bar).getVisibility() == View.GONE
                && video.findViewById(R.id.cover_iv).getVisibility() == View.GONE);
    }

    @Test
    public void welcomeAndQuickChatDialogsShowTheirOffersAndClose() throws IOException {
        MainActivity main = Users.signIn(Users.newUser("unreached")[0]);
        // The dialogs that need a host fragment are shown on DiscoverFragment, which is already
        // attached right after sign-in.
        DiscoverFragment discover = shown(main, DiscoverFragment.class);

        // The 3 and the 5 are the counts that the dialog's two titles are expected to print.
        WelcomeDialog.showDialogInFragment(3, 5, "welcome_dialog", discover, 120);
        View welcome = Users.dialogView(main, "welcome_dialog");
        assertEquals("3 free quick chats", Users.text(welcome, R.id.quick_chat_title));
        assertEquals("5 free messages", Users.text(welcome, R.id.free_msg_title));
        welcome.findViewById(R.id.got_it_tv).performClick();
        AppHost.step();
        // Null from the tag lookup shows the dialog fragment was removed, not just hidden; step
        // first runs the pending dismissal.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("welcome_dialog"));

        QuicklyChatDialog.showDialogInActivity(main.getSupportFragmentManager(), "quickly_chat_dialog");
        Users.dialogView(main, "quickly_chat_dialog").findViewById(R.id.close_iv).performClick();
        AppHost.step();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("quickly_chat_dialog"));
    }

    @Test
    public void allowBackgroundOpensTheAppsSettingsAndRemembersIt() throws IOException {
        MainActivity main = Users.signIn(Users.newUser("unreached")[0]);
        DiscoverFragment discover = shown(main, DiscoverFragment.class);
        // Cleared so that the next started activity read below is the one this dialog launched,
        // not one left over from sign-in.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        AllowBackgroundDialog.showDialogInFragment("allow_background_dialog", discover, 130);
        Users.dialogView(main, "allow_background_dialog").findViewById(R.id.open_permission_tv).performClick();
        AppHost.step();

        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page must be for this app's own package, addressed as a package: URI.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        // The MMKV flag under a Discover-specific key records that the permission prompt was acted
        // on.
        assertTrue(MMKVManager.getInstance().getBoolean("allow_background_check_tab_discover"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("allow_background_dialog"));
    }

    @Test
    public void slipTipWalksThroughItsThreePages() throws IOException {
        MainActivity main = Users.signIn(Users.newUser("unreached")[0]);
        // Switching to the slip tab attaches SlipFragment, which the dialog needs as its host.
        main.findViewById(R.id.tab_slip_layout).performClick();
        AppHost.step();
        SlipFragment slip = shown(main, SlipFragment.class);

        SlipTipDialog.showDialogInFragment(slip, 110, "slip_tip_dialog");
        View tip = Users.dialogView(main, "slip_tip_dialog");
        assertEquals(View.VISIBLE, tip.findViewById(R.id.swipe_left_right_layout).getVisibility());
        // Each next tap advances one page: swipe, then photo switch, then slide up. On the last
        // page the button reads got it and skip is INVISIBLE, which keeps its space, rather than
        // GONE.
        tip.findViewById(R.id.next_tv).performClick();
        assertEquals(View.VISIBLE, tip.findViewById(R.id.click_switch_photo_layout).getVisibility());
        assertEquals(View.GONE, tip.findViewById(R.id.swipe_left_right_layout).getVisibility());
        tip.findViewById(R.id.next_tv).performClick();
        assertEquals(View.VISIBLE, tip.findViewById(R.id.slide_up_layout).getVisibility());
        assertEquals(View.GONE, tip.findViewById(R.id.click_switch_photo_layout).getVisibility());
        assertEquals(main.getString(R.string.got_it), Users.text(tip, R.id.next_tv));
        assertEquals(View.INVISIBLE, tip.findViewById(R.id.skip_tv).getVisibility());
        // A third tap, made on the last page, closes the dialog.
        tip.findViewById(R.id.next_tv).performClick();
        AppHost.step();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("slip_tip_dialog"));
    }
}
