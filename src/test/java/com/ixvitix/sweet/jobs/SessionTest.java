package com.ixvitix.sweet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvitix.sweet.AppHost;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.ui.activity.FirstActivity;
import com.ixvitix.sweet.ui.activity.MainActivity;
import com.ixvitix.sweet.ui.activity.RegisterSuccessActivity;
import com.ixvitix.sweet.ui.activity.SettingActivity;
import com.ixvitix.sweet.ui.activity.SignInActivity;
import com.ixvitix.sweet.ui.activity.SignUpActivity;
import com.nornetor.lib_mmkv.manager.MMKVManager;
import com.nornetor.lib_network.manager.HttpManager;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Jobs 6–9: finishing registration, forced re-login, sign-out and "delete account".
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private static final Gson GSON = new Gson();

    @BeforeClass
    public static void startServer() throws IOException {
        AppHost.startServer();
    }

    /** One call to the server's API; the answer's envelope, with the session header under "token". */
    private static JsonObject api(String path, String token, JsonObject data) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(HttpManager.SERVER_PROPERTY) + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) {
            c.setRequestProperty("Authorization", token.startsWith("Bearer ") ? token : "Bearer " + token);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        try (OutputStream out = c.getOutputStream()) {
            out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer;
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            answer = GSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
        answer.addProperty("token", c.getHeaderField("SM-AUTH-SESSION"));
        return answer;
    }

    private static JsonObject credentials(String email) {
        JsonObject data = new JsonObject();
        data.addProperty("email", email);
        data.addProperty("password", "sweet123");
        return data;
    }

    /** A new account registered through the server's API, as the sign-up wizard leaves it. */
    private static String freshAccount(String name) throws IOException {
        String email = name + System.nanoTime() + "@voicechat.example";
        JsonObject data = credentials(email);
        data.addProperty("name", name);
        data.addProperty("verificationCode", "6666");
        assertEquals(200, api("users/emailRegister", null, data).get("code").getAsInt());
        return email;
    }

    /** The user's online state as another signed-in user (Mia) sees it on the server. */
    private static int onlineState(long userId) throws IOException {
        String mia = api("users/emailLogin", null, credentials("mia@voicechat.example")).get("token").getAsString();
        JsonObject data = new JsonObject();
        data.addProperty("otherUserId", String.valueOf(userId));
        data.addProperty("queryType", "0");
        return api("users/user/getUserInfo", mia, data).getAsJsonObject("data").get("onlineState").getAsInt();
    }

    /** Launch, welcome screen, "log in", the account's email and password, and on to MainActivity. */
    private static MainActivity signIn(String email) {
        AppHost.launch();
        FirstActivity first = AppHost.follow(FirstActivity.class);
        first.findViewById(R.id.login_visitor_tv).performClick();
        Activity signIn = AppHost.follow(SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.email_et)).setText(email);
        ((EditText) signIn.findViewById(R.id.password_et)).setText("sweet123");
        signIn.findViewById(R.id.sign_in_tv).performClick();
        MainActivity main = AppHost.follow(MainActivity.class);
        AppHost.waitFor("IM login", () -> UserManager.getUserFormLocal().imUserMark.equals(V2TIMManager.getInstance().getLoginUser()));
        return main;
    }

    /** Me tab, then Settings. */
    private static SettingActivity openSettings(MainActivity main) {
        main.findViewById(R.id.tab_account_layout).performClick();
        AppHost.step();
        main.findViewById(R.id.setting_layout).performClick();
        return AppHost.follow(SettingActivity.class);
    }

    private static View dialogView(FragmentActivity activity, String tag) {
        AppHost.waitFor("dialog " + tag, () -> {
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return dialog != null && dialog.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static void assertSignedOut(FirstActivity first) {
        assertNull(UserManager.getUserFormLocal());
        assertEquals("", MMKVManager.getInstance().getString("user_token"));
        AppHost.waitFor("IM logout", () -> V2TIMManager.getInstance().getLoginUser() == null);
        assertFalse(first.isFinishing());
    }

    @Test
    public void startAfterSignUpOpensMain() {
        AppHost.launch();
        FirstActivity first = AppHost.follow(FirstActivity.class);
        first.findViewById(R.id.google_sign_in_layout).performClick();
        Intent request = shadowOf(first).getNextStartedActivityForResult().intent;
        shadowOf(first).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("id", "g" + System.nanoTime()).putExtra("idToken", "google-token"));
        Activity signUp = AppHost.follow(SignUpActivity.class);
        AppHost.waitFor("information step", () -> signUp.findViewById(R.id.skip_tv) != null);
        signUp.findViewById(R.id.skip_tv).performClick();
        RegisterSuccessActivity success = AppHost.follow(RegisterSuccessActivity.class);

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

        AppHost.waitFor("the server's answer", () -> ShadowToast.showedToast("Incorrect email or password"));
        assertFalse(success.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void expiredSessionLeadsToTheWelcomeScreen() throws IOException {
        MainActivity main = signIn(freshAccount("expired"));
        api("users/logout", MMKVManager.getInstance().getString("user_token"), new JsonObject());

        main.findViewById(R.id.tab_account_layout).performClick();

        FirstActivity first = AppHost.follow(FirstActivity.class);
        assertTrue(ShadowToast.showedToast(first.getString(R.string.login_expired)));
    }

    @Test
    public void imSignInElsewhereSignsOut() throws IOException {
        signIn(freshAccount("kicked"));
        String imId = V2TIMManager.getInstance().getLoginUser();
        JsonObject other = new JsonObject();
        other.addProperty("userID", imId);
        other.addProperty("userSig", UserManager.getUserFormLocal().userSign);

        api("im/login", null, other);

        FirstActivity first = AppHost.follow(FirstActivity.class);
        assertTrue(ShadowToast.showedToast(first.getString(R.string.login_expired)));
        assertSignedOut(first);
    }

    @Test
    public void signOutFromSettings() throws IOException {
        MainActivity main = signIn(freshAccount("leaving"));
        long id = UserManager.getUserFormLocal().id;
        assertEquals(1, onlineState(id));
        SettingActivity settings = openSettings(main);
        settings.findViewById(R.id.sign_out_tv).performClick();

        dialogView(settings, "signout_dialog").findViewById(R.id.yes_tv).performClick();

        FirstActivity first = AppHost.follow(FirstActivity.class);
        assertSignedOut(first);
        assertTrue(main.isFinishing());
        assertEquals(0, onlineState(id));
    }

    @Test
    public void deleteAccountSignsOutAndKeepsTheAccount() throws IOException {
        String email = freshAccount("deleting");
        SettingActivity settings = openSettings(signIn(email));
        settings.findViewById(R.id.delete_account_layout).performClick();
        View dialog = dialogView(settings, "signout_dialog");
        assertEquals(settings.getString(R.string.delete_account_title), ((TextView) dialog.findViewById(R.id.dialog_title_tv)).getText().toString());

        dialog.findViewById(R.id.yes_tv).performClick();

        assertSignedOut(AppHost.follow(FirstActivity.class));
        assertEquals(200, api("users/emailLogin", null, credentials(email)).get("code").getAsInt());
    }

    @Test
    public void signOutCancelledStaysAndRefusedStillLeaves() throws IOException {
        SettingActivity settings = openSettings(signIn(freshAccount("staying")));
        settings.findViewById(R.id.sign_out_tv).performClick();
        dialogView(settings, "signout_dialog").findViewById(R.id.cancel_tv).performClick();
        AppHost.step();
        assertFalse(settings.isFinishing());
        assertTrue(UserManager.getUserFormLocal() != null);

        // The server no longer knows the session: the sign-out goes ahead all the same.
        api("users/logout", MMKVManager.getInstance().getString("user_token"), new JsonObject());
        settings.findViewById(R.id.sign_out_tv).performClick();
        dialogView(settings, "signout_dialog").findViewById(R.id.yes_tv).performClick();

        FirstActivity first = AppHost.follow(FirstActivity.class);
        assertSignedOut(first);
        assertTrue(settings.isFinishing());
    }
}
