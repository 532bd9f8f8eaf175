/*
 * Walks the registration, forced re-login, sign-out and delete-account flows through the real
 * screens against the local test server, asserting on activity finishing, toasts, locally stored
 * state and what the server reports. Each test makes a fresh account with Users.signUp or a unique
 * email so that runs do not collide. onlineState asks the server about a user while signed in as a
 * fixed second account. assertSignedOut holds the end state that each sign-out path below must
 * reach: no local user, no stored token, IM logged out and the welcome screen left open.
 */
package com.ixvitix.sweet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvitix.sweet.AppHost;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.ui.activity.FirstActivity;
import com.ixvitix.sweet.ui.activity.MainActivity;
import com.ixvitix.sweet.ui.activity.RegisterSuccessActivity;
import com.ixvitix.sweet.ui.activity.SettingActivity;
import com.ixvitix.sweet.ui.activity.SignUpActivity;
import com.nornetor.lib_mmkv.manager.MMKVManager;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * Finishing registration, forced re-login, sign-out and "delete account".
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @BeforeClass
    public static void startServer() throws IOException {
        AppHost.startServer();
    }

    /** The user's online state as another signed-in user (Mia) sees it on the server. */
    private static int onlineState(long userId) throws IOException {
        // The fixed account's token is fetched on each call; the tests expect onlineState to be 1
        // after sign-in and 0 after sign-out.
        String mia = Users.token("mia@voicechat.example");
        return Users.post("users/user/getUserInfo", mia, "{\"otherUserId\":\"" + userId + "\",\"queryType\":\"0\"}")
                .getAsJsonObject("data").get("onlineState").getAsInt();
    }

    private static void assertSignedOut(FirstActivity first) {
        assertNull(UserManager.getUserFormLocal());
        assertEquals("", MMKVManager.getInstance().getString("user_token"));
        // IM logout finishes asynchronously, so it is awaited; FirstActivity must stay open as the
        // screen the user lands on.
        AppHost.waitFor("IM logout", () -> V2TIMManager.getInstance().getLoginUser() == null);
        assertFalse(first.isFinishing());
    }

    @Test
    public void startAfterSignUpOpensMain() {
        AppHost.launch();
        FirstActivity first = AppHost.follow(FirstActivity.class);
        // The sign-in button starts an activity for a result; the test answers it itself with an
        // id made unique by nanoTime and a token, as if the account picker had returned.
        first.findViewById(R.id.google_sign_in_layout).performClick();
        Intent request = shadowOf(first).getNextStartedActivityForResult().intent;
        shadowOf(first).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("id", "g" + System.nanoTime()).putExtra("idToken", "google-token"));
        Activity signUp = AppHost.follow(SignUpActivity.class);
        // The information step appears once the account step is done, and skipping it leads to the
        // success screen.
        AppHost.waitFor("information step", () -> signUp.findViewById(R.id.skip_tv) != null);
        signUp.findViewById(R.id.skip_tv).performClick();
        RegisterSuccessActivity success = AppHost.follow(RegisterSuccessActivity.class);

        // Start must open MainActivity, finish both the success and welcome screens, and leave a
        // stored user with a positive id.
        success.findViewById(R.id.start_tv).performClick();

        AppHost.follow(MainActivity.class);
        assertTrue(success.isFinishing());
        assertTrue(first.isFinishing());
        assertTrue(UserManager.getUserFormLocal().id > 0);
    }

    @Test
    public void emailSignUpChecksThePasswordAndStartNeedsTheAccount() {
        AppHost.launch();
        FirstActivity first = AppHost.follow(FirstActivity.class);
        first.findViewById(R.id.sign_up_tv).performClick();
        Activity signUp = AppHost.follow(SignUpActivity.class);
        AppHost.waitFor("account step", () -> signUp.findViewById(R.id.next_tv) != null);
        ((EditText) signUp.findViewById(R.id.account_et)).setText("nobody" + System.nanoTime() + "@voicechat.example");
        ((EditText) signUp.findViewById(R.id.password_et)).setText("sweet");
        ((EditText) signUp.findViewById(R.id.confirm_et)).setText("sweet");
        // A five-letter password fails the local length check with the pwd_length_hint toast; the
        // eight-character one passes.
        signUp.findViewById(R.id.next_tv).performClick();
        assertEquals(signUp.getString(R.string.pwd_length_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) signUp.findViewById(R.id.password_et)).setText("sweet123");
        ((EditText) signUp.findViewById(R.id.confirm_et)).setText("sweet123");
        signUp.findViewById(R.id.next_tv).performClick();
        AppHost.waitFor("information step", () -> signUp.findViewById(R.id.skip_tv) != null);
        // Skipped before the account was created: Start has nothing to sign in to, and says so.
        signUp.findViewById(R.id.skip_tv).performClick();
        RegisterSuccessActivity success = AppHost.follow(RegisterSuccessActivity.class);

        success.findViewById(R.id.start_tv).performClick();

        // The server rejects this sign-in, so the success screen must stay and nothing new may
        // start.
        AppHost.waitFor("the server's answer", () -> ShadowToast.showedToast("Incorrect email or password"));
        assertFalse(success.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void expiredSessionLeadsToTheWelcomeScreen() throws IOException {
        MainActivity main = Users.signIn(Users.signUp("expired"));
        // Ending the session on the server leaves the app holding a dead token; the account tab's
        // next request must bounce to the welcome screen with the login_expired toast.
        Users.post("users/logout", MMKVManager.getInstance().getString("user_token"), "{}");

        main.findViewById(R.id.tab_account_layout).performClick();

        FirstActivity first = AppHost.follow(FirstActivity.class);
        assertTrue(ShadowToast.showedToast(first.getString(R.string.login_expired)));
    }

    @Test
    public void imSignInElsewhereSignsOut() throws IOException {
        Users.signIn(Users.signUp("kicked"));
        String imId = V2TIMManager.getInstance().getLoginUser();
        JsonObject other = new JsonObject();
        other.addProperty("userID", imId);
        other.addProperty("userSig", UserManager.getUserFormLocal().userSign);

        // Logging in to IM again with the same user id and signature from outside the app counts
        // as a sign-in elsewhere, which must sign the app out.
        Users.post("im/login", null, other.toString());

        FirstActivity first = AppHost.follow(FirstActivity.class);
        assertTrue(ShadowToast.showedToast(first.getString(R.string.login_expired)));
        assertSignedOut(first);
    }

    @Test
    public void signOutFromSettings() throws IOException {
        MainActivity main = Users.signIn(Users.signUp("leaving"));
        long id = UserManager.getUserFormLocal().id;
        // Sign-in must show the user online (1) on the server; a confirmed sign-out must set it
        // back to 0 and finish MainActivity.
        assertEquals(1, onlineState(id));
        SettingActivity settings = Users.openSettings(main);
        settings.findViewById(R.id.sign_out_tv).performClick();

        Users.dialogView(settings, "signout_dialog").findViewById(R.id.yes_tv).performClick();

        FirstActivity first = AppHost.follow(FirstActivity.class);
        assertSignedOut(first);
        assertTrue(main.isFinishing());
        assertEquals(0, onlineState(id));
    }

    @Test
    public void deleteAccountSignsOutAndKeepsTheAccount() throws IOException {
        String email = Users.signUp("deleting");
        SettingActivity settings = Users.openSettings(Users.signIn(email));
        settings.findViewById(R.id.delete_account_layout).performClick();
        // Delete account reuses the signout_dialog tag, but with its own title.
        View dialog = Users.dialogView(settings, "signout_dialog");
        assertEquals(settings.getString(R.string.delete_account_title), ((TextView) dialog.findViewById(R.id.dialog_title_tv)).getText().toString());

        dialog.findViewById(R.id.yes_tv).performClick();

        assertSignedOut(AppHost.follow(FirstActivity.class));
        // After confirming, the account must still accept an email login with code 200: the flow
        // signs out without removing it.
        assertEquals(200, Users.post("users/emailLogin", null, Users.credentials(email)).get("code").getAsInt());
    }

    @Test
    public void signOutCancelledStaysAndRefusedStillLeaves() throws IOException {
        SettingActivity settings = Users.openSettings(Users.signIn(Users.signUp("staying")));
        settings.findViewById(R.id.sign_out_tv).performClick();
        Users.dialogView(settings, "signout_dialog").findViewById(R.id.cancel_tv).performClick();
        // Cancel only closes the dialog; one AppHost.step lets queued work run before checking
        // that settings is still open and the user still stored.
        AppHost.step();
        assertFalse(settings.isFinishing());
        assertTrue(UserManager.getUserFormLocal() != null);

        // The server no longer knows the session: the sign-out goes ahead all the same.
        Users.post("users/logout", MMKVManager.getInstance().getString("user_token"), "{}");
        settings.findViewById(R.id.sign_out_tv).performClick();
        // Even with the session gone on the server, confirming must sign out locally and finish
        // settings.
        Users.dialogView(settings, "signout_dialog").findViewById(R.id.yes_tv).performClick();

        FirstActivity first = AppHost.follow(FirstActivity.class);
        assertSignedOut(first);
        assertTrue(settings.isFinishing());
    }
}
