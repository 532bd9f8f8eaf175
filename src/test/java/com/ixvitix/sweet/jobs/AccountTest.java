/*
 * Robolectric tests that drive the app's account and settings screens against the in-process
 * server AppHost starts. Each case first seeds data through direct server calls in Users
 * (registration, follows, purchases, blocks, visits), then checks both what the screens show and
 * what the server stored. Every test registers its own account with a random email suffix, so
 * tests sharing one server do not see each other's data. The helpers chain: openFromMe signs in
 * and taps a Me-tab row, AppHost.follow starts the activity that tap asked for, list lays out a
 * RecyclerView and waits for its rows, and clickRow taps one. After each test the billing switch
 * is turned back off.
 */
package com.ixvitix.sweet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.PaidBilling;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvitix.sweet.AppHost;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.net.Api;
import com.ixvitix.sweet.ui.activity.AboutActivity;
import com.ixvitix.sweet.ui.activity.BeckonedActivity;
import com.ixvitix.sweet.ui.activity.BlockListActivity;
import com.ixvitix.sweet.ui.activity.CoinsHistoryActivity;
import com.ixvitix.sweet.ui.activity.EditProfileActivity;
import com.ixvitix.sweet.ui.activity.FeedbackActivity;
import com.ixvitix.sweet.ui.activity.FriendsActivity;
import com.ixvitix.sweet.ui.activity.JoinClubActivity;
import com.ixvitix.sweet.ui.activity.MainActivity;
import com.ixvitix.sweet.ui.activity.SeenMeActivity;
import com.ixvitix.sweet.ui.activity.SettingActivity;
import com.ixvitix.sweet.ui.fragment.account.AccountFragment;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The Me tab (account summary, profile editing, coin history, the VIP lists
 * behind the member gate) and the settings screens (block list, feedback, About, account
 * information), run from the launcher against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Ids of two accounts the server already holds. Tests follow, block, greet and gift them by
     * id, and expect their names in the resulting lists.
     */
    private static final int MIA = 100001;
    private static final int SOFIA = 100002;

    @BeforeClass
    public static void startServer() throws IOException {
        // Once per class, before any activity or Application exists.
        AppHost.startServer();
    }

    @After
    public void unpaid() {
        // Sets billing back to unpaid, so a purchase switched on in one test cannot complete
        // payments in the next.
        PaidBilling.off();
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** A new account on the server (email, password sweet123, a name); returns {email, token}. */
    private static String[] freshAccount(String name) throws IOException {
        // The first 8 characters of a random UUID make the email unique per call, so repeated runs
        // against the same server never collide at registration.
        String email = name.toLowerCase() + "-" + UUID.randomUUID().toString().substring(0, 8) + "@mail.example";
        // The JSON is built by string concatenation, so name must contain no quote characters. The
        // token is read from the parsed response body.
        String token = Users.post("users/emailRegister", null, "{\"email\":\"" + email + "\",\"password\":\"sweet123\",\"name\":\"" + name
                + "\",\"age\":\"27\",\"gender\":\"1\"}").get("token").getAsString();
        return new String[]{email, token};
    }

    /** Opens the Me tab and returns its view (the other tabs' views share the main screen's ids). */
    private static View meTab(MainActivity main) {
        Users.click(main, R.id.tab_account_layout);
        // The fragment is found by its class-name tag, so later findViewById calls search only the
        // Me tab's view. If the click has not yet added the fragment, findFragmentByTag returns
        // null and this throws.
        return main.getSupportFragmentManager().findFragmentByTag(AccountFragment.class.getName()).getView();
    }

    /** Signs in and taps a row of the Me tab. */
    private static void openFromMe(String email, int row) {
        View me = meTab(Users.signIn(email));
        me.findViewById(row).performClick();
        // One step runs the main looper, so any activity start the click queued is recorded before
        // the caller follows it.
        AppHost.step();
    }

    private static SettingActivity settings(String email) {
        openFromMe(email, R.id.setting_layout);
        return AppHost.follow(SettingActivity.class);
    }

    private static void waitForText(View root, int id, String expected) {
        // Polls through AppHost.waitFor, so a value that arrives after a network response is
        // awaited rather than read once. It fails after the host's timeout.
        AppHost.waitFor(expected + " on screen", () -> expected.equals(Users.text(root, id)));
    }

    /** Taps the view showing the given text inside root (e.g. a title bar's text button). */
    private static void clickText(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case. The
        // first match in view order is the one tapped.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no \"" + label + "\" to tap", found.isEmpty());
        found.get(0).performClick();
        AppHost.step();
    }

    /** The list, once it holds the given number of rows (-1: any) and has laid them out. */
    private static RecyclerView list(View root, int listId, int rows) {
        RecyclerView list = root.findViewById(listId);
        AppHost.waitFor(rows + " rows", () -> {
            // A list without children may never have been measured here, so it is measured to the
            // root view's width and at most its height, then laid out at the origin, which lets
            // the adapter bind rows.
            if (list.getChildCount() == 0) {
                View screen = list.getRootView();
                list.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.AT_MOST));
                list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            }
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            // rows < 0 accepts any non-empty adapter; otherwise the count must equal rows exactly.
            // For example, list(root, id, 2) keeps stepping while the count is 0, 1 or 3, and
            // returns once it is 2.
            return rows < 0 ? count > 0 : count == rows;
        });
        return list;
    }

    /** The text of a view in a row of a list. */
    private static String rowText(RecyclerView list, int position, int childId) {
        // The position must already have a bound view holder; otherwise
        // findViewHolderForAdapterPosition returns null and this throws.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId)).getText().toString();
    }

    private static void clickRow(RecyclerView list, int position, int childId) {
        // Waits until the row is bound, since a list can still be rebinding after its data
        // changed.
        AppHost.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        // Steps once, so dialogs or activity starts caused by the click are in place before the
        // caller continues.
        AppHost.step();
    }

    /** Picks pictures (1-based rows of the device gallery) in the picture selector the screen opened. */
    private static void pickPictures(int... rows) {
        // Robolectric only records the started picker, so follow starts it and returns the running
        // instance.
        PictureSelectorActivity album = AppHost.follow(PictureSelectorActivity.class);
        for (int row : rows) {
            // Fetches the list anew for each pick and taps the row's check box rather than the row
            // itself.
            clickRow(list(album.getWindow().getDecorView(), R.id.picture_recycler, -1), row, R.id.btnCheck);
        }
        // Taps OK only if checking did not already close the selector.
        if (!album.isFinishing()) {
            Users.click(album, R.id.picture_tv_ok);
        }
        // The pick counts as done only once the selector is finishing.
        AppHost.waitFor("the picked pictures", album::isFinishing);
    }

    /** What the in-process server keeps in memory under the given field of its state. */
    @SuppressWarnings("unchecked")
    private static <T> T serverState(String field) throws ReflectiveOperationException {
        // Walks AppHost's private static sServer (owner null for a static field), then the
        // server's mState, then the named field. If any of these names changes, this throws
        // NoSuchFieldException.
        Object server = read(AppHost.class, null, "sServer");
        Object state = read(server.getClass(), server, "mState");
        // Unchecked cast: the type the caller expects is not checked here, so a mismatch shows up
        // as a ClassCastException where the value is used.
        return (T) read(state.getClass(), state, field);
    }

    private static Object read(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    // ---- my account summary ---------------------------------------------------------------------

    @Test
    public void meTabShowsMyAccountFromTheServer() throws IOException {
        // Seeds the counters: the new account follows one seeded user, and that user opens the new
        // account's profile with queryType 1. The assertions below then expect one friend and one
        // seen-me.
        String[] ava = freshAccount("Ava");
        String mia = Users.token("mia@voicechat.example");
        int avaId = Users.serverUser(ava[1]).get("id").getAsInt();
        Users.post("users/follow/doFollow", ava[1], "{\"toUserId\":\"" + MIA + "\",\"blackType\":\"0\"}");
        Users.post("users/user/getUserInfo", mia, "{\"otherUserId\":\"" + avaId + "\",\"queryType\":\"1\"}");

        MainActivity main = Users.signIn(ava[0]);
        // Mia greets Ava after she signed in: the Me tab's refresh brings it.
        Users.post("users/user/clickUser", mia, "{\"likeUid\":\"" + avaId + "\"}");
        // The greeting was sent after sign-in, so only the tab's own refresh can bring it.
        View me = meTab(main);

        // The liked count is awaited first, because it arrives with that refresh; the other values
        // are then read directly.
        waitForText(me, R.id.liked_total_count_tv, "1");
        assertEquals("Ava", Users.text(me, R.id.nickname_tv));
        assertTrue(Users.text(me, R.id.national_name_and_agetv).contains("27"));
        assertEquals("1", Users.text(me, R.id.friend_total_count_tv));
        assertEquals("1", Users.text(me, R.id.seen_me_count_tv));
        waitForText(me, R.id.seen_me_new_tv, "1");
        assertEquals(View.VISIBLE, me.findViewById(R.id.seen_me_new_tv).getVisibility());
        // A fresh account has a balance of 0 and is not in the club, so the club row shows the
        // join text.
        assertEquals("0", Users.text(me, R.id.balance_tv));
        assertEquals(Users.string(R.string.join_club), Users.text(me, R.id.club_tv));
    }

    // ---- edit my profile ------------------------------------------------------------------------

    @Test
    public void editedProfileWithANewPhotoIsSavedOnTheServer() throws IOException {
        // Registers SignInUpTest's gallery provider under the "media" authority, so the picture
        // selector has pictures to list.
        Robolectric.setupContentProvider(SignInUpTest.GalleryProvider.class, "media");
        String[] ben = freshAccount("Ben");
        openFromMe(ben[0], R.id.user_info_layout);
        EditProfileActivity edit = AppHost.follow(EditProfileActivity.class);

        // The photo grid must hold 6 cells. Tapping cell 0 opens the photo-source dialog, and the
        // first of its 2 rows leads to the picture selector.
        clickRow(list(edit.getWindow().getDecorView(), R.id.recycler_view, 6), 0, 0);
        clickRow(list(Users.dialogView(edit, "photo_select_dialog"), R.id.recyclerView, 2), 0, 0);
        // Picks adapter position 2 of the selector's grid.
        pickPictures(2);
        ((EditText) edit.findViewById(R.id.nickname_et)).setText("Benji");
        Users.click(edit, R.id.profession_layout);
        View professions = Users.dialogView(edit, "profession_select_dialog");
        // Takes row 1 of the profession list. The chosen value is not hard-coded; it is later
        // compared between screen and server.
        clickRow(list(professions, R.id.recyclerView, -1), 1, 0);
        professions.findViewById(R.id.confirm_tv).performClick();
        ((EditText) edit.findViewById(R.id.signature_et)).setText("Sailing on weekends.");
        ((ViewGroup) edit.findViewById(R.id.language_flow_layout)).getChildAt(0).performClick();
        // Save is a text button in the title bar, hence the search by its label.
        clickText(edit.findViewById(R.id.titlebar), Users.string(R.string.save_profile));

        Users.waitForToast(Users.string(R.string.success));
        // A successful save closes the edit screen.
        assertTrue(edit.isFinishing());
        JsonObject user = Users.serverUser(ben[1]);
        assertEquals("Benji", user.get("name").getAsString());
        assertEquals("Sailing on weekends.", user.get("intro").getAsString());
        // The profession shown must equal the one stored, and must not be empty, which shows a
        // choice was actually saved.
        assertEquals(Users.text(edit, R.id.profession_tv), user.get("profession").getAsString());
        assertFalse(user.get("profession").getAsString().isEmpty());
        assertEquals(1, user.getAsJsonArray("photos").size());
        // The picked picture was uploaded: the avatar is a server file path, and the same URL is
        // the only entry in photos.
        assertTrue(user.get("avatar").getAsString().contains("/files/"));
        assertEquals(user.get("avatar").getAsString(), user.getAsJsonArray("photos").get(0).getAsString());
        assertEquals(1, user.getAsJsonArray("languages").size());
    }

    @Test
    public void profileIsNotSavedWithoutANameASignatureOrAPhoto() throws IOException {
        String[] cora = freshAccount("Cora");
        // Seeds a photo and a signature, so that each check below is reached by clearing one thing
        // at a time: first the name, then the signature, then the photo.
        Users.post("users/user/updateUserInfo", cora[1], "{\"photos\":\"rose.png\",\"avatar\":\"rose.png\",\"intro\":\"Hi\"}");
        openFromMe(cora[0], R.id.user_info_layout);
        EditProfileActivity edit = AppHost.follow(EditProfileActivity.class);
        View titlebar = edit.findViewById(R.id.titlebar);

        ((EditText) edit.findViewById(R.id.nickname_et)).setText("");
        clickText(titlebar, Users.string(R.string.save_profile));
        Users.waitForToast(Users.string(R.string.input_your_name));
        ((EditText) edit.findViewById(R.id.nickname_et)).setText("Cora");
        ((EditText) edit.findViewById(R.id.signature_et)).setText("");
        clickText(titlebar, Users.string(R.string.save_profile));
        Users.waitForToast(Users.string(R.string.input_your_signature));
        // Removes the only photo through the delete icon in cell 0.
        clickRow(list(edit.getWindow().getDecorView(), R.id.recycler_view, 6), 0, R.id.del_iv);
        clickText(titlebar, Users.string(R.string.save_profile));
        Users.waitForToast(Users.string(R.string.select_your_photo_album));

        // The screen stays open and the server's intro is still "Hi", so none of the three
        // attempts saved anything.
        assertFalse(edit.isFinishing());
        assertEquals("Hi", Users.serverUser(cora[1]).get("intro").getAsString());
    }

    // ---- coin history ---------------------------------------------------------------------------

    @Test
    public void coinHistoryListsWhatICreditedAndSpent() throws IOException {
        String[] dan = freshAccount("Dan");
        // Seeds one coin recharge and then one gift of id 1 to a seeded user. The assertions
        // expect the gift, the later record, at row 0 with -10, and the recharge at row 1 with
        // +300.
        Users.post("users/pay/googlePay", dan[1], "{\"chargeId\":\"ohayoo.purchase.4.99\",\"token\":\"" + UUID.randomUUID() + "\",\"isVip\":\"0\"}");
        Users.post("users/user/sendGift", dan[1], "{\"giftId\":\"1\",\"giftNum\":\"1\",\"toUserId\":\"" + MIA + "\"}");
        openFromMe(dan[0], R.id.coins_history_layout);
        CoinsHistoryActivity history = AppHost.follow(CoinsHistoryActivity.class);

        RecyclerView records = list(history.getWindow().getDecorView(), R.id.recyclerView, 2);
        assertEquals(Users.string(R.string.ohayoo_gift_from) + "Mia", rowText(records, 0, R.id.use_way_tv));
        assertEquals("-10", rowText(records, 0, R.id.money_tv));
        assertEquals(Users.string(R.string.ohayoo_rehcarge), rowText(records, 1, R.id.use_way_tv));
        assertEquals("+300", rowText(records, 1, R.id.money_tv));
        // With records present, the empty view is hidden.
        assertEquals(View.GONE, history.findViewById(R.id.normal_empty_view).getVisibility());
    }

    // ---- the VIP lists --------------------------------------------------------------------------

    @Test
    public void beckonedListOpensAfterJoiningTheClubThroughTheMemberDialog() throws IOException {
        String[] eve = freshAccount("Eve");
        int eveId = Users.serverUser(eve[1]).get("id").getAsInt();
        // A seeded user greets the new account, so the beckoned list will hold exactly that one
        // row.
        Users.post("users/user/clickUser", Users.token("mia@voicechat.example"), "{\"likeUid\":\"" + eveId + "\"}");
        MainActivity main = Users.signIn(eve[0]);
        View me = meTab(main);

        // The account is not VIP yet, so the row shows the member dialog instead of the list. The
        // dialog's join button leads to the club screen.
        me.findViewById(R.id.beckoned_layout).performClick();
        Users.dialogView(main, "member_feature_dialog").findViewById(R.id.join_now_tv).performClick();
        JoinClubActivity club = AppHost.follow(JoinClubActivity.class);
        // Paid billing is switched on before the price is tapped; @After switches it off again.
        PaidBilling.on();
        AppHost.waitFor("the club's offers", () -> club.findViewById(R.id.real_price_tv) != null
                && !Users.text(club, R.id.real_price_tv).isEmpty());
        Users.click(club, R.id.price_layout);
        // The club screen finishes after the purchase, and the server must then mark the account
        // as VIP (isVip 1).
        AppHost.waitFor("the club to close", club::isFinishing);
        assertEquals(1, Users.serverUser(eve[1]).get("isVip").getAsInt());

        // The same row, tapped again, now opens the list directly.
        me.findViewById(R.id.beckoned_layout).performClick();
        BeckonedActivity beckoned = AppHost.follow(BeckonedActivity.class);
        RecyclerView users = list(beckoned.getWindow().getDecorView(), R.id.recyclerView, 1);
        assertEquals("Mia", rowText(users, 0, R.id.nickname_tv));
    }

    /** A VIP account made so through the server's Google Play purchase (users/pay/googlePay). */
    private static String[] vipAccount(String name) throws IOException {
        String[] account = freshAccount(name);
        // A club purchase posted with isVip 1 makes the account VIP without going through the
        // screens. A random token keeps each purchase distinct.
        Users.post("users/pay/googlePay", account[1], "{\"chargeId\":\"ohayoo.joinclub.4.99\",\"token\":\"" + UUID.randomUUID() + "\",\"isVip\":\"1\"}");
        return account;
    }

    @Test
    public void friendsListShowsWhomIFollow() throws IOException {
        String[] finn = vipAccount("Finn");
        Users.post("users/follow/doFollow", finn[1], "{\"toUserId\":\"" + MIA + "\",\"blackType\":\"0\"}");
        Users.post("users/follow/doFollow", finn[1], "{\"toUserId\":\"" + SOFIA + "\",\"blackType\":\"0\"}");
        openFromMe(finn[0], R.id.friend_layout);
        FriendsActivity friends = AppHost.follow(FriendsActivity.class);

        RecyclerView users = list(friends.getWindow().getDecorView(), R.id.recyclerView, 2);
        // The order of the two rows is not fixed, so the names are checked as a set.
        List<String> names = List.of(rowText(users, 0, R.id.nickname_tv), rowText(users, 1, R.id.nickname_tv));
        assertTrue(names.contains("Mia") && names.contains("Sofia"));
    }

    @Test
    public void seenMeListShowsWhoViewedMe() throws IOException {
        String[] gia = vipAccount("Gia");
        int giaId = Users.serverUser(gia[1]).get("id").getAsInt();
        // A seeded user opens the new account's profile with queryType 1, which should add one
        // visitor.
        Users.post("users/user/getUserInfo", Users.token("sofia@voicechat.example"), "{\"otherUserId\":\"" + giaId + "\",\"queryType\":\"1\"}");
        openFromMe(gia[0], R.id.seen_me_layout);
        SeenMeActivity seenMe = AppHost.follow(SeenMeActivity.class);

        RecyclerView users = list(seenMe.getWindow().getDecorView(), R.id.recyclerView, 1);
        assertEquals("Sofia", rowText(users, 0, R.id.nickname_tv));
        // After the seen-me list has opened, the server's new-visitor count must read 0.
        assertEquals(0, Users.post("users/user/getVisitorsNum", gia[1], "{}").get("data").getAsInt());
    }

    @Test
    public void userWhoIsNotVipIsStoppedAtTheMemberDialog() throws IOException {
        String[] hal = freshAccount("Hal");
        MainActivity main = Users.signIn(hal[0]);
        View me = meTab(main);

        // For both VIP rows, closing the member dialog must remove it and must start no activity.
        for (int row : new int[]{R.id.friend_layout, R.id.seen_me_layout}) {
            me.findViewById(row).performClick();
            Users.dialogView(main, "member_feature_dialog").findViewById(R.id.close_iv).performClick();
            // Lets the dismissal run before the fragment manager is checked.
            AppHost.step();
            assertNull(main.getSupportFragmentManager().findFragmentByTag("member_feature_dialog"));
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    // ---- the block list -------------------------------------------------------------------------

    @Test
    public void unblockingRemovesTheUserFromMyBlockList() throws IOException {
        String[] ida = freshAccount("Ida");
        Users.post("users/blackList/submitBlack", ida[1], "{\"blackType\":\"0\",\"toUserId\":\"" + MIA + "\"}");
        Users.post("users/blackList/submitBlack", ida[1], "{\"blackType\":\"0\",\"toUserId\":\"" + SOFIA + "\"}");
        Users.click(settings(ida[0]), R.id.blocklist_layout);
        BlockListActivity blocked = AppHost.follow(BlockListActivity.class);

        RecyclerView users = list(blocked.getWindow().getDecorView(), R.id.recyclerView, 2);
        // The server's order is not assumed: the test finds which row holds the seeded user 100001
        // and unblocks that one.
        int mia = "Mia".equals(rowText(users, 0, R.id.nickname_tv)) ? 0 : 1;
        clickRow(users, mia, R.id.unblock_tv);
        Users.waitForToast("success");
        // Waits for the list to shrink to one row after the unblock.
        list(blocked.getWindow().getDecorView(), R.id.recyclerView, 1);
        assertEquals("Sofia", rowText(users, 0, R.id.nickname_tv));
        // The server's block list must agree with the screen: one entry, the other seeded user.
        JsonArray left = Users.post("users/blackList/getBlackList", ida[1], "{}").getAsJsonArray("data");
        assertEquals(1, left.size());
        assertEquals(SOFIA, left.get(0).getAsJsonObject().get("userId").getAsInt());
    }

    // ---- feedback -------------------------------------------------------------------------------

    @Test
    public void feedbackWithTypeTextAndPicturesReachesTheServer() throws IOException, ReflectiveOperationException {
        Robolectric.setupContentProvider(SignInUpTest.GalleryProvider.class, "media");
        String[] jo = freshAccount("Jo");
        int joId = Users.serverUser(jo[1]).get("id").getAsInt();
        Users.click(settings(jo[0]), R.id.feedback__layout);
        FeedbackActivity feedback = AppHost.follow(FeedbackActivity.class);

        ViewGroup types = feedback.findViewById(R.id.question_type_flow_layout);
        // The question-type views are added after the screen opens, so the test waits for all 4.
        AppHost.waitFor("the question types", () -> types.getChildCount() == 4);
        types.getChildAt(0).performClick();
        // Selects types 0 and 2; the assertion below expects the server to store type 3 for this
        // pair.
        types.getChildAt(2).performClick();
        ((EditText) feedback.findViewById(R.id.description_et)).setText("The call dropped twice.");
        // The picture grid starts with one cell. Tapping its image opens the photo-source dialog.
        clickRow(list(feedback.getWindow().getDecorView(), R.id.recycler_view, 1), 0, R.id.item_iv);
        clickRow(list(Users.dialogView(feedback, "photo_select_dialog"), R.id.recyclerView, 2), 0, 0);
        pickPictures(1, 3);
        // After 2 pictures are picked, the grid must hold 3 rows.
        list(feedback.getWindow().getDecorView(), R.id.recycler_view, 3);
        Users.click(feedback, R.id.submit_tv);

        Users.waitForToast(Users.string(R.string.success));
        AppHost.waitFor("the feedback screen to close", feedback::isFinishing);
        // The server keeps feedback only in memory, so its list is read by reflection. The last
        // entry is the one this test sent.
        List<JsonObject> all = serverState("feedbacks");
        JsonObject sent = all.get(all.size() - 1);
        assertEquals(joId, sent.get("userId").getAsInt());
        assertEquals(3, sent.get("type").getAsInt());
        assertEquals("The call dropped twice.", sent.get("reason").getAsString());
        assertEquals(2, sent.getAsJsonArray("images").size());
    }

    @Test
    public void feedbackNeedsAQuestionTypeAndADescription() throws IOException {
        String[] kit = freshAccount("Kit");
        Users.click(settings(kit[0]), R.id.feedback__layout);
        FeedbackActivity feedback = AppHost.follow(FeedbackActivity.class);
        ViewGroup types = feedback.findViewById(R.id.question_type_flow_layout);
        AppHost.waitFor("the question types", () -> types.getChildCount() == 4);

        // With nothing filled in, the description error is shown first, so the description is
        // checked before the question type.
        Users.click(feedback, R.id.submit_tv);
        Users.waitForToast(Users.string(R.string.feedback_description_tip));
        ((EditText) feedback.findViewById(R.id.description_et)).setText("Hello");
        types.getChildAt(0).performClick();
        Users.click(feedback, R.id.submit_tv);
        Users.waitForToast(Users.string(R.string.feed_back_select_question_type));
        // Neither failed submit closes the screen.
        assertFalse(feedback.isFinishing());
    }

    // ---- About and the settings screen ----------------------------------------------------------

    @Test
    public void aboutShowsTheVersionAndOpensTheLegalPages() throws IOException {
        String[] lu = freshAccount("Lu");
        Users.click(settings(lu[0]), R.id.about_layout);
        AboutActivity about = AppHost.follow(AboutActivity.class);

        assertEquals("1.0.0", Users.text(about, R.id.version_tv));
        Users.click(about, R.id.terms_of_use_layout);
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Each legal page opens as an ACTION_VIEW intent on the matching URL constant in Api.
        assertEquals(Api.URL_TERMS_OF_USE, page.getDataString());
        Users.click(about, R.id.privacy_policy_layout);
        assertEquals(Api.URL_PRIVACY_POLICY, shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsShowMyAccountNumberAndVersion() throws IOException {
        String[] max = freshAccount("Max");
        SettingActivity settings = settings(max[0]);

        assertEquals(max[0], Users.text(settings, R.id.account_tv));
        // The user id row shows the server's sysNum, not the numeric id.
        assertEquals(Users.serverUser(max[1]).get("sysNum").getAsString(), Users.text(settings, R.id.user_id_tv));
        assertEquals("1.0.0", Users.text(settings, R.id.version_tv));
    }
}
