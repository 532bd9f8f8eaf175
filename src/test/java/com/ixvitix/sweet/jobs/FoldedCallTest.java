/*
 * Drives a signed-in user with coins through calling the first user on Discover under Robolectric.
 * The ringing call screen is folded into Main's bubble, and the test comes back to it either by
 * tapping the bubble or through the callee accepting. callTheFirstUser gets past the first-visit
 * recommendation and the VIP tip to the call screen, and every test starts from it. The destroy
 * flag is set once for the class before the server starts, and each test ends with MainTabsTest's
 * teardown.
 */
package com.ixvitix.sweet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.AppHost;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.ui.activity.CallEndActivity;
import com.ixvitix.sweet.ui.activity.MainActivity;
import com.ixvitix.sweet.ui.activity.VideoCallActivity;
import com.ixvitix.sweet.ui.fragment.discover.DiscoverFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * A minimised outgoing call and its floating bubble, in a JVM of their own (see pom.xml), with the host destroying finished activities as Android does: the folded call clears its state in onDestroy.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FoldedCallTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // Static and never reset here, so it stays on for every test of the class; the waits on
        // isDestroyed below depend on it.
        AppHost.sDestroyFinished = true;
        AppHost.startServer();
    }

    @After
    public void closeTheApp() {
        // Reuses MainTabsTest's teardown: finish all activities, step once, then log out of IM and
        // wait until no user is logged in.
        new MainTabsTest().closeTheApp();
    }

    /** An outgoing call folded into the bubble on Main reopens from it. */
    @Test
    public void foldedOutgoingCallReopensFromTheBubble() throws IOException {
        MainActivity main = Users.signIn(MainTabsTest.freshUser(true));
        VideoCallActivity calling = callTheFirstUser(main);
        View fold = calling.findViewById(R.id.incoming_outgoing_fold_iv);
        AppHost.waitFor("the fold button", () -> fold.isShown());
        // At the pace the comment below gives (150 steps for 15 s), the call rings about 15 s
        // before it is folded.
        steps(150);
        fold.performClick();
        View bubble = main.findViewById(R.id.call_fold_layout);
        AppHost.waitFor("the bubble", () -> bubble.getVisibility() == View.VISIBLE);
        // Folding finishes the call activity itself, and the bubble on Main stands for the call
        // from then on.
        assertTrue(calling.isFinishing());
        steps(30);

        bubble.performClick();
        VideoCallActivity resumed = AppHost.follow(VideoCallActivity.class);
        // The reopened screen must carry the fold extra as true; with the default false, a missing
        // extra fails the assertion.
        assertTrue(resumed.getIntent().getBooleanExtra("intent_video_call_fold_from", false));
        assertEquals(View.GONE, bubble.getVisibility());
        // Rung 15 s, folded 3 s: about 42 s of the minute are left.
        steps(200);
        // 200 more steps is about 20 s, short of the 42 s left, so the call must still be ringing
        // and not timed out.
        assertFalse(resumed.isFinishing());

        resumed.findViewById(R.id.incoming_outgoing_call_decline_iv).performClick();
        // Declining ends the call; the screen reaches destroyed only because the host destroys
        // finished activities.
        AppHost.waitFor("the call to end", resumed::isDestroyed);
    }

    /** The callee accepts a folded call; the call screen reopens and connects. */
    @Test
    public void foldedCallAcceptedReopensAndConnects() throws IOException {
        MainActivity main = Users.signIn(MainTabsTest.freshUser(true));
        View fold = callTheFirstUser(main).findViewById(R.id.incoming_outgoing_fold_iv);
        AppHost.waitFor("the fold button", () -> fold.isShown());
        fold.performClick();
        AppHost.waitFor("the bubble", () -> main.findViewById(R.id.call_fold_layout).getVisibility() == View.VISIBLE);

        // The callee signs in as the user the folded call is addressed to, read from the fold
        // state in Constants, and takes the fold's room for rtcJoin.
        CallsTest.Party callee = CallsTest.Party.signIn((int) Constants.sFoldToUser.id, Constants.sFoldToUser.name.toLowerCase());
        callee.room = Constants.sFoldRoomName;
        // Accepting the fold's invite through the signal API brings the call screen back without
        // any tap on the bubble.
        callee.post("im/signal/accept", callee.imToken, "inviteID", Constants.sFoldInviteId, "data", "{}");
        VideoCallActivity resumed = AppHost.follow(VideoCallActivity.class);
        callee.rtcJoin(true);
        AppHost.waitFor("the connected call", () -> resumed.findViewById(R.id.end_video_call_iv).isShown());
        assertFalse(resumed.isFinishing());
        resumed.findViewById(R.id.end_video_call_iv).performClick();
        AppHost.follow(CallEndActivity.class);
    }

    /** Past the first-visit recommendation, a call to the channel's first user, past the VIP tip: the call screen. */
    private static VideoCallActivity callTheFirstUser(MainActivity main) {
        MainTabsTest.closeRecommendation(main);
        View call = MainTabsTest.userList(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.call_iv);
        // The first tap brings up the VIP tip in Discover's child fragment manager instead of a
        // call; after that tip is closed and one step has run, the second tap opens the call
        // screen.
        call.performClick();
        DiscoverFragment discover = MainTabsTest.shown(main, DiscoverFragment.class);
        AppHost.waitFor("the VIP tip", () -> discover.getChildFragmentManager().findFragmentByTag("last_step_dialog") != null);
        ((DialogFragment) discover.getChildFragmentManager().findFragmentByTag("last_step_dialog")).getDialog().findViewById(R.id.close_iv).performClick();
        AppHost.step();
        call.performClick();
        return AppHost.follow(VideoCallActivity.class);
    }

    /**
     * Runs AppHost.step count times; zero or a negative count runs none.
     */
    private static void steps(int count) {
        for (int i = 0; i < count; i++) {
            AppHost.step();
        }
    }

    /** While a call is folded, calling someone else only shows a tip; the bubble still leads back to the call. */
    @Test
    public void whileACallIsFoldedAnotherCallIsRefused() throws IOException {
        MainActivity main = Users.signIn(MainTabsTest.freshUser(true));
        callTheFirstUser(main).findViewById(R.id.incoming_outgoing_fold_iv).performClick();
        RecyclerView list = MainTabsTest.userList(main);
        AppHost.step();

        // Position 1 is a different user from the one at position 0 whose call is folded.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.call_iv).performClick();
        AppHost.step();
        assertEquals(main.getString(R.string.call_again), ShadowToast.getTextOfLatestToast());
        // No activity was started, so the refused call leaves the user on Main with only the
        // toast.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        main.findViewById(R.id.call_fold_layout).performClick();
        VideoCallActivity resumed = AppHost.follow(VideoCallActivity.class);
        resumed.findViewById(R.id.incoming_outgoing_call_decline_iv).performClick();
        AppHost.waitFor("the call to end", resumed::isDestroyed);
    }
}
