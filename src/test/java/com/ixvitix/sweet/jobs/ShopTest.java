/*
 * Drives the app's coin shop, VIP club screen and new-user offer through their UI under
 * Robolectric, checking both the toasts on screen and the account record on the server. Each test
 * signs up its own account, opens a screen from MainActivity and calls PaidBilling.on just before
 * the tap that buys. It then reads the server's user record and, where it checks MainActivity's
 * rows, returns there with backTo. The server starts once for the class, and billing goes back to
 * unpaid after every test, so a test that never turns billing on sees each purchase cancelled.
 * Unconsumed purchases are registered before the shop opens, and the shop then asks to confirm
 * them.
 */
package com.ixvitix.sweet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.PaidBilling;
import com.google.gson.JsonObject;
import com.ixvitix.sweet.AppHost;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.ui.activity.CoinsShopActivity;
import com.ixvitix.sweet.ui.activity.JoinClubActivity;
import com.ixvitix.sweet.ui.activity.SpecialPurchaseActivity;
import com.ixvitix.sweet.ui.activity.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/**
 * The coin shop, the VIP club and the new-user offer, unpaid as Google Play answers
 * here, and paid where the test switches billing to paid.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Runs once for the whole class, so all tests share one server; each signs up its own account,
     * which keeps balances and VIP flags from mixing between tests.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        AppHost.startServer();
    }

    /**
     * Resets billing after each test so a paid state cannot leak into the next one;
     * unpaidPurchaseIsCancelledOnEachScreen depends on starting unpaid.
     */
    @After
    public void unpaid() {
        PaidBilling.off();
    }

    /** The account as the server holds it now. */
    private static JsonObject serverUser(String email) throws IOException {
        // Gets a token for the email first, then fetches the record; the tests read its coins,
        // isVip and vipMark fields.
        return Users.serverUser(Users.token(email));
    }

    /** Me tab, then the balance's recharge row, on to the coin shop with its list shown. */
    private static CoinsShopActivity openCoinShop(MainActivity main) {
        // The recharge row sits in the Me tab, so that tab is opened first; this also leaves
        // MainActivity on the Me tab for callers that tap the club row next.
        main.findViewById(R.id.tab_account_layout).performClick();
        AppHost.step();
        main.findViewById(R.id.balance_recharge_layout).performClick();
        CoinsShopActivity shop = AppHost.follow(CoinsShopActivity.class);
        RecyclerView list = shop.findViewById(R.id.recycler_view);
        // The pack list fills in after the screen opens; callers tap getChildAt(0), so at least
        // one row must be bound before returning.
        AppHost.waitFor("coin packs", () -> list.getChildCount() > 0);
        return shop;
    }

    /** The screen on top finished: Android resumes the one below it. */
    private static void backTo(Activity activity) {
        // Robolectric keeps the ActivityController in the shadow's private "controller" field;
        // pausing and resuming it plays the return to this activity after the one on top finished,
        // so refreshes done on resume run before the caller asserts.
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
        controller.pause().resume();
        AppHost.step();
    }

    @Test
    public void buyCoins() throws IOException {
        String email = Users.signUp("coins");
        MainActivity main = Users.signIn(email);
        CoinsShopActivity shop = openCoinShop(main);
        // Billing turns paid only after the list has loaded, just before the tap that buys.
        PaidBilling.on();

        ((RecyclerView) shop.findViewById(R.id.recycler_view)).getChildAt(0).performClick();

        // The toast is the coin count, a space, then the tip text; the first pack on a fresh
        // account with 0 coins gives 300, so the server balance must read 300 as well.
        AppHost.waitFor("coins received", () -> ShadowToast.showedToast("300 " + shop.getString(R.string.ohayoo_coins_received_tip)));
        AppHost.screenshot(shop, new File("target/shop-coins.png"));
        assertEquals(300, serverUser(email).get("coins").getAsInt());
        // The shop finishes itself after crediting; waiting for that before backTo makes
        // MainActivity the screen on top again.
        AppHost.waitFor("shop closed", shop::isFinishing);
        backTo(main);
        assertEquals("300", ((TextView) main.findViewById(R.id.balance_tv)).getText().toString());
    }

    @Test
    public void joinTheVipClub() throws IOException {
        String email = Users.signUp("club");
        MainActivity main = Users.signIn(email);
        main.findViewById(R.id.tab_account_layout).performClick();
        AppHost.step();
        main.findViewById(R.id.club_layout).performClick();
        JoinClubActivity club = AppHost.follow(JoinClubActivity.class);
        // The price row stays hidden until the price is known, so tapping earlier could buy
        // nothing; the shown price must read "$4.99".
        AppHost.waitFor("price button", () -> club.findViewById(R.id.price_layout).getVisibility() == View.VISIBLE);
        assertEquals("$4.99", ((TextView) club.findViewById(R.id.real_price_tv)).getText().toString());
        PaidBilling.on();

        club.findViewById(R.id.price_layout).performClick();

        AppHost.waitFor("club joined", () -> ShadowToast.showedToast(club.getString(R.string.success)));
        JsonObject user = serverUser(email);
        // After paying, the account is VIP and its vipMark holds the product id of the club
        // purchase.
        assertEquals(1, user.get("isVip").getAsInt());
        assertEquals("ohayoo.joinclub.4.99", user.get("vipMark").getAsString());
        AppHost.waitFor("club closed", club::isFinishing);
        backTo(main);
        // Back on the Me tab, the club row reads the level-one title followed by " >".
        assertEquals(main.getString(R.string.join_club_vip1_title) + " >", ((TextView) main.findViewById(R.id.club_tv)).getText().toString());
    }

    @Test
    public void takeTheNewUserOffer() throws IOException {
        String email = Users.signUp("newbie");
        MainActivity main = Users.signIn(email);
        // The offer's entry icon is on the messages tab, not on the Me tab.
        main.findViewById(R.id.tab_msg_layout).performClick();
        AppHost.step();
        main.findViewById(R.id.special_sale_iv).performClick();
        SpecialPurchaseActivity offer = AppHost.follow(SpecialPurchaseActivity.class);
        // Waits on the price text itself, which appears after the screen opens; the coin text
        // carries a trailing space, "120 ".
        AppHost.waitFor("the offer's price", () -> "$2.99".equals(((TextView) offer.findViewById(R.id.real_price_tv)).getText().toString()));
        assertEquals("120 ", ((TextView) offer.findViewById(R.id.coins_tv)).getText().toString());
        PaidBilling.on();

        offer.findViewById(R.id.get_now_tv).performClick();

        AppHost.waitFor("coins received", () -> ShadowToast.showedToast("120 " + offer.getString(R.string.ohayoo_coins_received_tip)));
        JsonObject user = serverUser(email);
        assertEquals(120, user.get("coins").getAsInt());
        // The locally cached user drops its new-user mark, and on return MainActivity hides the
        // offer icon.
        assertEquals(0, UserManager.getUserFormLocal().isNewOne);
        AppHost.waitFor("offer closed", offer::isFinishing);
        backTo(main);
        assertEquals(View.GONE, main.findViewById(R.id.special_sale_iv).getVisibility());
    }

    /** Google Play answers unpaid here: each screen says the payment was cancelled, stays open and credits nothing. */
    @Test
    public void unpaidPurchaseIsCancelledOnEachScreen() throws IOException {
        String email = Users.signUp("unpaid");
        MainActivity main = Users.signIn(email);
        // The cancel string is the toast each screen is expected to show when billing answers
        // unpaid.
        String cancelled = main.getString(R.string.dialog_cancel);
        CoinsShopActivity shop = openCoinShop(main);
        ((RecyclerView) shop.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        AppHost.waitFor("cancelled in the shop", () -> cancelled.equals(ShadowToast.getTextOfLatestToast()));
        shop.findViewById(R.id.close_iv).performClick();
        // MainActivity is still on the Me tab that openCoinShop selected, so the club row can be
        // tapped directly after the shop closes.
        main.findViewById(R.id.club_layout).performClick();
        JoinClubActivity club = AppHost.follow(JoinClubActivity.class);
        AppHost.waitFor("price button", () -> club.findViewById(R.id.price_layout).getVisibility() == View.VISIBLE);
        // Clears the shop's cancel toast; the wait reads only the latest toast's text, which would
        // otherwise already match before the club answers.
        ShadowToast.reset();
        club.findViewById(R.id.price_layout).performClick();
        AppHost.waitFor("cancelled in the club", () -> cancelled.equals(ShadowToast.getTextOfLatestToast()));
        main.findViewById(R.id.tab_msg_layout).performClick();
        AppHost.step();
        main.findViewById(R.id.special_sale_iv).performClick();
        SpecialPurchaseActivity offer = AppHost.follow(SpecialPurchaseActivity.class);
        // Same reset as before the club tap, so only the offer's own cancel toast can end the next
        // wait.
        ShadowToast.reset();
        offer.findViewById(R.id.get_now_tv).performClick();
        AppHost.waitFor("cancelled in the offer", () -> cancelled.equals(ShadowToast.getTextOfLatestToast()));

        // The shop was closed by its close button, but the club and offer screens must stay open
        // after a cancel; the account keeps 0 coins, no VIP and its new-user mark of 1.
        assertFalse(club.isFinishing());
        assertFalse(offer.isFinishing());
        JsonObject user = serverUser(email);
        assertEquals(0, user.get("coins").getAsInt());
        assertEquals(0, user.get("isVip").getAsInt());
        assertEquals(1, UserManager.getUserFormLocal().isNewOne);
    }

    /** A purchase paid but never consumed (the app stopped) is offered on the shop's next opening, then consumed and credited once. */
    @Test
    public void unconsumedPurchaseIsCreditedOnConfirm() throws IOException {
        // The 9.99 pack is registered as paid but unconsumed before the shop opens; the shop is
        // then expected to show the consume confirmation dialog.
        String email = Users.signUp("pending");
        MainActivity main = Users.signIn(email);
        PaidBilling.on();
        PaidBilling.leaveUnconsumed("ohayoo.purchase.9.99");
        CoinsShopActivity shop = openCoinShop(main);
        confirmUnconsumed(shop);

        // The expected toast says 650 while the server balance must be 700; the test asserts both
        // figures as the app produces them.
        AppHost.waitFor("coins received", () -> ShadowToast.showedToast("650 " + shop.getString(R.string.ohayoo_coins_received_tip)));
        assertEquals(700, serverUser(email).get("coins").getAsInt());
        AppHost.waitFor("shop closed", shop::isFinishing);
        // Opening the shop a second time shows no confirmation dialog, since that purchase was
        // consumed and credited once.
        assertNull(openCoinShop(main).getSupportFragmentManager().findFragmentByTag("consume_tip_dialog"));

        // The new-user offer is no pack of the shop's list; its purchase is credited all the same.
        PaidBilling.leaveUnconsumed("ohayoo.special.purchase.2.99");
        // The offer's product is left unconsumed the same way and confirmed from the shop.
        CoinsShopActivity again = openCoinShop(main);
        confirmUnconsumed(again);
        // Here the expected toast is the tip text alone, with no coin count in front, unlike the
        // pack purchases.
        AppHost.waitFor("coins received", () -> ShadowToast.showedToast(again.getString(R.string.ohayoo_coins_received_tip)));
        // 700 from the pack plus the offer's 120 coins, the same 120 that takeTheNewUserOffer
        // credits, gives 820.
        assertEquals(820, serverUser(email).get("coins").getAsInt());
    }

    /**
     * Waits for the tagged dialog and for its view, since a fragment is found by tag before its
     * view is created; only then is its yes button tapped.
     */
    private static void confirmUnconsumed(CoinsShopActivity shop) {
        AppHost.waitFor("confirm dialog", () -> {
            DialogFragment dialog = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("consume_tip_dialog");
            return dialog != null && dialog.getView() != null;
        });
        ((DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("consume_tip_dialog")).getView().findViewById(R.id.yes_tv).performClick();
    }
}
