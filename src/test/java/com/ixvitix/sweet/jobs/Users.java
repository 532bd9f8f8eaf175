package com.ixvitix.sweet.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvitix.sweet.AppHost;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.ui.activity.FirstActivity;
import com.ixvitix.sweet.ui.activity.MainActivity;
import com.ixvitix.sweet.ui.activity.SettingActivity;
import com.ixvitix.sweet.ui.activity.SignInActivity;
import com.ixvitix.sweet.utils.ActivityCollectorUtils;
import com.nornetor.lib_network.manager.HttpManager;
import com.tencent.imsdk.v2.V2TIMManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

/**
 * What the job tests share: accounts and calls on the stand-in server's HTTP API, as the other party or a
 * setup step makes them, and signing in through the app's screens. Holds no state: each test class runs in a
 * Robolectric sandbox of its own.
 */
final class Users {

    private Users() {
    }

    // ---- the server's HTTP API ----

    /**
     * POSTs {"data": data} (a JSON text) to the stand-in server, with the token (raw or "Bearer ...") as bearer;
     * answers the envelope, with the SM-AUTH-SESSION response header, when there is one, under "token".
     */
    static JsonObject post(String path, String token, String data) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(HttpManager.SERVER_PROPERTY) + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) {
            c.setRequestProperty("Authorization", token.startsWith("Bearer ") ? token : "Bearer " + token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (c.getHeaderField("SM-AUTH-SESSION") != null) {
                answer.addProperty("token", c.getHeaderField("SM-AUTH-SESSION"));
            }
            return answer;
        }
    }

    /** The sign-in data of an account: its email and the tests' password, sweet123. */
    static String credentials(String email) {
        return "{\"email\":\"" + email + "\",\"password\":\"sweet123\"}";
    }

    /** A fresh account, prefix + 8 random characters @test.example, registered through the server's API: its email and token. */
    static String[] newUser(String prefix) throws IOException {
        String email = prefix + UUID.randomUUID().toString().substring(0, 8) + "@test.example";
        String token = post("users/emailRegister", null, "{\"email\":\"" + email + "\",\"password\":\"sweet123\",\"gender\":\"0\"}")
                .get("token").getAsString();
        return new String[]{email, token};
    }

    /** A new account registered through the server's API as the sign-up wizard leaves it (a name, the code 6666): its email. */
    static String signUp(String name) throws IOException {
        String email = name + System.nanoTime() + "@voicechat.example";
        String data = "{\"email\":\"" + email + "\",\"password\":\"sweet123\",\"name\":\"" + name + "\",\"verificationCode\":\"6666\"}";
        assertEquals(200, post("users/emailRegister", null, data).get("code").getAsInt());
        return email;
    }

    /** A new session of the account (signed in with sweet123): its token. */
    static String token(String email) throws IOException {
        return post("users/emailLogin", null, credentials(email)).get("token").getAsString();
    }

    /** The account of the token as the server holds it now. */
    static JsonObject serverUser(String token) throws IOException {
        return post("users/user/getUserInfo", token, "{\"queryType\":\"0\"}").getAsJsonObject("data");
    }

    /** An IM session of the IM user (an anchor u1000xx, "administrator", ...), signing out any other of it: its IM token. */
    static String imLogin(String imUser) throws IOException {
        return post("im/login", null, "{\"userID\":\"" + imUser + "\",\"userSig\":\"sig-" + imUser + "\"}")
                .getAsJsonObject("data").get("imToken").getAsString();
    }

    // ---- the app, as a user drives it ----

    /** Launch, welcome screen, "log in", the account's email and password, on to MainActivity with IM signed in. */
    static MainActivity signIn(String email) {
        AppHost.launch();
        AppHost.follow(FirstActivity.class).findViewById(R.id.login_visitor_tv).performClick();
        MainActivity main = signInAt(AppHost.follow(SignInActivity.class), email);
        waitForImLogin();
        return main;
    }

    /** The sign-in screen started on its own (no launch, no welcome screen), then on to MainActivity; IM may still be signing in. */
    static MainActivity signInDirectly(String email) {
        return signInAt(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)), email);
    }

    /** The account's email and password typed on the sign-in screen, "sign in", and on to MainActivity. */
    private static MainActivity signInAt(Activity signIn, String email) {
        ((EditText) signIn.findViewById(R.id.email_et)).setText(email);
        ((EditText) signIn.findViewById(R.id.password_et)).setText("sweet123");
        signIn.findViewById(R.id.sign_in_tv).performClick();
        return AppHost.follow(MainActivity.class);
    }

    /** Steps the app until the signed-in user is signed in to IM too. */
    static void waitForImLogin() {
        AppHost.waitFor("IM login", () -> UserManager.getUserFormLocal().imUserMark.equals(V2TIMManager.getInstance().getLoginUser()));
    }

    /** Me tab, then Settings. */
    static SettingActivity openSettings(MainActivity main) {
        main.findViewById(R.id.tab_account_layout).performClick();
        AppHost.step();
        main.findViewById(R.id.setting_layout).performClick();
        return AppHost.follow(SettingActivity.class);
    }

    /** Taps the view of the id, then one step of the app. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.step();
    }

    /** The text of the activity's TextView of the id. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView of the id inside root. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The app's string resource of the id. */
    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Steps the app until the latest toast says the text. */
    static void waitForToast(String expected) {
        AppHost.waitFor("toast \"" + expected + "\"", () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The TextView showing exactly the text, in view or below it; null when none does. */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view of the dialog fragment of the tag, once the activity shows it. */
    static View dialogView(FragmentActivity activity, String tag) {
        AppHost.waitFor("dialog " + tag, () -> {
            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return dialog != null && dialog.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Ends the app's run as its process would end: every screen still open is destroyed (a call screen
     * leaves its call), so none of it runs on into the next test.
     */
    static void closeApp() {
        for (Activity activity : new ArrayList<>(ActivityCollectorUtils.activities)) {
            if (!activity.isDestroyed()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
            }
        }
    }
}
