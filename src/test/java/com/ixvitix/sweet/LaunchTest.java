/*
 * Robolectric tests of where the launcher leads, run against the in-process server that AppHost
 * starts once per class. The first test launches on a fresh install and expects the welcome
 * screen. The other two sign in through the sign-in screen and then launch again. The third
 * overwrites the stored user_last_login_time with a time eight days back before launching, so the
 * splash must lead to FirstActivity instead of MainActivity.
 */
package com.ixvitix.sweet;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixvitix.sweet.ui.activity.FirstActivity;
import com.ixvitix.sweet.ui.activity.MainActivity;
import com.ixvitix.sweet.ui.activity.SignInActivity;
import com.ixvitix.sweet.ui.activity.SplashActivity;
import com.nornetor.lib_mmkv.manager.MMKVManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * The launcher's splash signs the user in automatically when the last login is recent, and
 * otherwise leads to the welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // Runs before any test creates the Application, which reads the server setting when it is
        // created.
        AppHost.startServer();
    }

    private static void signIn() {
        Activity signIn = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class));
        ((EditText) signIn.findViewById(R.id.email_et)).setText("demo@voicechat.example");
        ((EditText) signIn.findViewById(R.id.password_et)).setText("sweet123");
        signIn.findViewById(R.id.sign_in_tv).performClick();
        // Blocks until the main screen shows, so the sign-in has completed before the caller
        // launches again.
        AppHost.follow(MainActivity.class);
    }

    @Test
    public void freshInstallLeadsToTheWelcomeScreen() {
        assertTrue(AppHost.launch() instanceof SplashActivity);

        AppHost.follow(FirstActivity.class);
    }

    @Test
    public void recentLoginGoesStraightToMain() {
        signIn();

        AppHost.launch();

        AppHost.follow(MainActivity.class);
    }

    @Test
    public void loginOlderThanAWeekMustSignInAgain() {
        signIn();
        // The 8L keeps the arithmetic in long: 8 × 24 × 60 × 60 × 1000 = 691,200,000 ms, one day
        // beyond a week.
        MMKVManager.getInstance().putLong("user_last_login_time", System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000);

        AppHost.launch();

        AppHost.follow(FirstActivity.class);
    }
}
