package com.ixvitix.sweet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.ixvitix.sweet.AppHost;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.ui.activity.MainActivity;
import com.ixvitix.sweet.ui.dialog.GreetingDialog;
import com.ixvitix.sweet.ui.fragment.discover.DiscoverFragment;
import com.ixvitix.sweet.ui.fragment.message.ConversationFragment;
import com.ixvitix.sweet.utils.ActivityCollectorUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * The main tab bar (the folded call's bubble is in FoldedCallTest), the Discover channels, the
 * first-visit recommendation and greeting a user, each from the app's launch and sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainTabsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        AppHost.startServer();
    }

    /** The app's process ends with the test: its screens close and IM stops polling. */
    @After
    public void closeTheApp() {
        ActivityCollectorUtils.finishAll();
        AppHost.step();
        if (V2TIMManager.getInstance().getLoginUser() != null) {
            V2TIMManager.getInstance().logout(null);
            AppHost.waitFor("the IM logout", () -> V2TIMManager.getInstance().getLoginUser() == null);
        }
    }

    // ---- the other party: the server's HTTP API ----

    /** Registers a fresh account through the server's API; returns its email. With coins it also buys a coin pack. */
    static String freshUser(boolean coins) throws IOException {
        String email = "tabs" + System.nanoTime() + "@voicechat.example";
        String token = Users.post("users/emailRegister", null, "{\"email\":\"" + email + "\",\"password\":\"sweet123\",\"name\":\"Tess\",\"age\":\"30\",\"gender\":\"0\"}")
                .get("token").getAsString();
        if (coins) {
            Users.post("users/pay/googlePay", token, "{\"token\":\"tok-" + email + "\",\"chargeId\":\"ohayoo.purchase.19.99\"}");
        }
        return email;
    }

    /** Signs the anchor in to the app API and to IM; returns {apiToken, imToken}. */
    static String[] anchor(String email, String imId) throws IOException {
        return new String[]{Users.token(email), Users.imLogin(imId)};
    }

    // ---- the app ----

    static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The visible channel's user grid, once the server's list is in it. */
    static RecyclerView userList(MainActivity main) {
        RecyclerView[] list = new RecyclerView[1];
        AppHost.waitFor("the channel's users", () -> {
            DiscoverFragment discover = shown(main, DiscoverFragment.class);
            if (discover == null) {
                return false;
            }
            for (Fragment f : discover.getChildFragmentManager().getFragments()) {
                if (f.isResumed() && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recyclerView);
                }
            }
            return list[0] != null && list[0].getAdapter().getItemCount() > 0 && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.nickname_tv)).getText().toString();
    }

    static void closeRecommendation(MainActivity main) {
        AppHost.waitFor("the recommendation", () -> main.getSupportFragmentManager().findFragmentByTag("dialog_first_recommend") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog_first_recommend");
        dialog.getDialog().findViewById(R.id.close_iv).performClick();
        AppHost.step();
    }

    /** All tabs shown by the seed's common data, IM logged in, a message from an anchor badges Message. */
    @Test
    public void mainTabBarLogsIntoImAndBadgesAnUnreadMessage() throws IOException {
        MainActivity main = Users.signIn(freshUser(false));
        for (int id : new int[]{R.id.tab_discover_layout, R.id.tab_slip_layout, R.id.tab_videos_layout,
                R.id.tab_ranking_layout, R.id.tab_msg_layout, R.id.tab_account_layout}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertTrue(shown(main, DiscoverFragment.class) != null);
        TextView badge = main.findViewById(R.id.msg_count_tv);
        assertEquals(View.GONE, badge.getVisibility());

        String imId = UserManager.getUserFormLocal().imUserMark;
        String[] mia = anchor("mia@voicechat.example", "u100001");
        Users.post("im/send", mia[1], "{\"receiver\":\"" + imId + "\",\"elemType\":1,\"text\":\"Hi!\"}");
        AppHost.waitFor("the unread badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        main.findViewById(R.id.tab_msg_layout).performClick();
        AppHost.step();
        assertTrue(shown(main, ConversationFragment.class) != null);
        assertNull(shown(main, DiscoverFragment.class));
    }

    /** The first channel ("recently active", queryType 3) lists the server's anchors in its order; scrolling to the end asks for more. */
    @Test
    public void discoverChannelsListTheServersUsers() throws IOException {
        String email = freshUser(false);
        JsonArray expected = Users.post("users/anchor/getAnchorList", Users.token(email), "{\"queryType\":\"3\",\"page\":\"1\",\"rows\":\"20\"}").getAsJsonArray("data");
        MainActivity main = Users.signIn(email);
        closeRecommendation(main);
        RecyclerView list = userList(main);
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        assertEquals(expected.get(0).getAsJsonObject().get("name").getAsString(), name(list, 0));
        assertEquals(expected.get(1).getAsJsonObject().get("name").getAsString(), name(list, 1));

        list.scrollBy(0, 100_000);
        for (int i = 0; i < 10; i++) {
            AppHost.step();
        }
        assertEquals(expected.size(), list.getAdapter().getItemCount());
    }

    /** The first Discover visit shows up to nine online anchors once; closing it only dismisses it. */
    @Test
    public void firstVisitRecommendsOnlineUsersOnce() throws IOException {
        MainActivity main = Users.signIn(freshUser(false));
        AppHost.waitFor("the recommendation", () -> main.getSupportFragmentManager().findFragmentByTag("dialog_first_recommend") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog_first_recommend");
        RecyclerView grid = dialog.getDialog().findViewById(R.id.recycler_view);
        assertEquals(7, grid.getAdapter().getItemCount());
        dialog.getDialog().findViewById(R.id.close_iv).performClick();
        AppHost.step();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog_first_recommend"));

        AppHost.launch();
        MainActivity again = AppHost.follow(MainActivity.class);
        userList(again);
        for (int i = 0; i < 10; i++) {
            AppHost.step();
        }
        assertNull(again.getSupportFragmentManager().findFragmentByTag("dialog_first_recommend"));
    }

    /** Greeting a user shows the greeting card, records the greeting on the server and locks the button. */
    @Test
    public void greetingAUserReachesTheServerAndLocksTheButton() throws IOException {
        MainActivity main = Users.signIn(freshUser(false));
        closeRecommendation(main);
        RecyclerView list = userList(main);
        View greet = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.greeting_iv);
        String greeted = name(list, 0);
        assertTrue(greet.isEnabled());
        // The card closes itself after 3 s, and its endless animation runs the host's clock on.
        boolean[] card = new boolean[1];
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                card[0] |= f instanceof GreetingDialog && "greeting_dialog".equals(f.getTag());
            }
        }, false);

        greet.performClick();
        AppHost.waitFor("the greeting card", () -> card[0]);
        assertFalse(greet.isEnabled());

        String greetedToken = Users.token(greeted.toLowerCase() + "@voicechat.example");
        String me = "\"id\":" + UserManager.getUserFormLocal().id + ",";
        AppHost.waitFor("the greeting on the server", () -> {
            try {
                return Users.post("users/user/getClickUserList", greetedToken, "{}").toString().contains(me);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }


}
