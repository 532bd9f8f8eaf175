package com.ixvitix.sweet;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixvitix.sweet.ui.activity.MainActivity;
import com.ixvitix.sweet.ui.activity.SignInActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

/**
 * The app's start here (README, "Start"): the stand-in server, then the app from its launcher under
 * Robolectric. With -Dsweet.user=EMAIL (and -Dsweet.password, default sweet123) that user signs in
 * first, as a returning user would have. Prints the screen that shows and writes its screenshot to
 * target/start.png. Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {

    @BeforeClass
    public static void startServer() throws IOException {
        AppHost.startServer();
    }

    @Test
    public void start() throws IOException {
        String user = System.getProperty("sweet.user");
        if (user != null) {
            Activity signIn = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class));
            ((EditText) signIn.findViewById(R.id.email_et)).setText(user);
            ((EditText) signIn.findViewById(R.id.password_et)).setText(System.getProperty("sweet.password", "sweet123"));
            signIn.findViewById(R.id.sign_in_tv).performClick();
            AppHost.follow(MainActivity.class);
        }
        Activity shown = AppHost.followFrom(AppHost.launch());
        for (int i = 0; i < 20; i++) {
            AppHost.step();
        }
        File png = AppHost.screenshot(shown, new File("target/start.png"));
        System.out.println("Screen shown: " + shown.getClass().getName());
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
