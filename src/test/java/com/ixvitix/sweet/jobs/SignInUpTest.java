/*
 * Runs the welcome, sign-in and sign-up screens from the app's launch, feeding them typed text,
 * wheel picks, list taps and fake third-party sign-in results, then checks which screen follows
 * and what the server stored. Accounts stay unique through fresh ids, and server state is read
 * back with Users.post and Users.serverUser using a token from an email or third-party login.
 * GalleryProvider plays the device gallery for the photo step: the wizard test registers it under
 * the "media" authority before the picture selector opens. The server starts once for the class,
 * and the helpers keep no state of their own.
 */
package com.ixvitix.sweet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.JsonObject;
import com.ixvitix.sweet.AppHost;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.ui.activity.FirstActivity;
import com.ixvitix.sweet.ui.activity.MainActivity;
import com.ixvitix.sweet.ui.activity.RegisterSuccessActivity;
import com.ixvitix.sweet.ui.activity.SignInActivity;
import com.ixvitix.sweet.ui.activity.SignUpActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

/**
 * The welcome screen's ways in, email sign-in, the email sign-up wizard and the profile
 * completion after a Google or Facebook sign-in, run from the launcher against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInUpTest {

    /**
     * Started once for the class; tests that create accounts make fresh ids, so the server's
     * accounts from earlier tests do not get in the way.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        AppHost.startServer();
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static FirstActivity welcome() {
        // Launches the app as the launcher would and expects the welcome screen to be the activity
        // that follows.
        AppHost.launch();
        return AppHost.follow(FirstActivity.class);
    }

    private static String fresh(String prefix) {
        // Appends the first 8 characters of a random UUID to the prefix, e.g. "fb-" plus 8 hex
        // digits, so each run makes a new account id or email.
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * Sets the text directly, with no key events, as the screens read the fields only when a
     * button is tapped.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks a row of the wheel in the popup that the tapped field opened, then "done". */
    private static void pickOnWheel(Activity activity, int field, int position) {
        // The tapped field opens a wheel in a popup; the application's shadow hands back the
        // latest popup, whose wheel is set to the position before its done button is tapped.
        Users.click(activity, field);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelPicker) popup.getContentView().findViewById(R.id.age_wheel_picker)).setSelectedItemPosition(position);
        popup.getContentView().findViewById(R.id.done_tv).performClick();
        AppHost.step();
    }


    /** Taps a row of a list: the row itself, or the view of the given id inside it. */
    private static void clickRow(View root, int listId, int position, int childId) {
        // RecyclerView binds rows only through measure and layout; when the list has fewer
        // children than the position needs, it is measured 1080 wide and at most 1920 high and
        // laid out by hand, then the wait goes on until a view holder exists for that adapter
        // position.
        RecyclerView list = root.findViewById(listId);
        AppHost.waitFor("row " + position, () -> {
            if (list.getChildCount() <= position) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            }
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        AppHost.step();
    }

    /**
     * The device's media store, with the placeholder pictures of the stand-in server as its gallery
     * (Camera folder), for the picture selector to list and open.
     */
    public static class GalleryProvider extends ContentProvider {
        /**
         * The .png files in the directory are listed once when the class loads; a file's index
         * plus 1 is its row id in queries and the number that openFile reads from the uri's last
         * segment.
         */
        static final File[] PICTURES = new File("stubs/server/files").listFiles((dir, name) -> name.endsWith(".png"));

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, android.os.Bundle args, android.os.CancellationSignal signal) {
            // A query with an offset above 0 asks for a later page; it is routed to the "more"
            // selection, which answers empty, so the picker sees a single page.
            boolean more = args != null && args.getInt(android.content.ContentResolver.QUERY_ARG_OFFSET, 0) > 0;
            return query(uri, projection, more ? "more" : null, null, null);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Without a projection, the cursor has the id, path and mime type columns.
            String[] columns = projection != null ? projection : new String[]{"_id", "_data", "mime_type"};
            MatrixCursor cursor = new MatrixCursor(columns);
            if ("more".equals(selection)) {
                return cursor;
            }
            // Sorting on each query keeps the order by path, so id i+1 always maps to PICTURES[i];
            // openFile indexes the same array and relies on a query having sorted it first.
            java.util.Arrays.sort(PICTURES);
            for (int i = 0; i < PICTURES.length; i++) {
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    row[c] = column(columns[c], i + 1, PICTURES[i]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * Fills one cell by column name; every picture claims to be a 240 by 240 PNG in one bucket
         * named "Camera", with the row id reused as its date added.
         */
        private static Object column(String name, long id, File file) {
            switch (name) {
                case "_id": return id;
                case "_data": return file.getAbsolutePath();
                case "mime_type": return "image/png";
                case "width": case "height": return 240;
                case "_size": return file.length();
                case "bucket_id": return 1L;
                case "bucket_display_name": return "Camera";
                case "_display_name": return file.getName();
                case "date_added": return id;
                // Count columns get the number of pictures; any other unknown column gets 0.
                default: return name.startsWith("COUNT") ? PICTURES.length : 0;
            }
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The uri's last segment is the row id from query, so id 1 opens PICTURES[0],
            // read-only.
            return ParcelFileDescriptor.open(PICTURES[Integer.parseInt(uri.getLastPathSegment()) - 1], ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Answers the third-party sign-in the screen started for result, as the sign-in app would. */
    private static void answerSignIn(Activity activity, Intent result) {
        // Takes the next activity the screen started for a result, fails if none was started, and
        // answers it with RESULT_OK and the given extras, as the sign-in app would.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no sign-in was started", request);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        AppHost.step();
    }

    private static String emailToken(String email, String password) throws IOException {
        // The JSON is built by concatenation, so the email and password must not contain quotes or
        // backslashes.
        return Users.post("users/emailLogin", null, "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}").get("token").getAsString();
    }

    // ---- the welcome screen --------------------------------------------------------------------

    @Test
    public void facebookSignInOfAKnownAccountGoesToMain() throws IOException {
        String fbId = fresh("fb-");
        // Creates the account on the server first with the same third-party id and gives it a
        // name; such an account is expected to land on MainActivity, while the new Google account
        // in newGoogleAccountCompletesItsProfile lands on the profile steps.
        String token = Users.post("users/login", null, "{\"createType\":\"3\",\"loginType\":\"1\",\"identityToken\":\"t\",\"thirdAccount\":\"" + fbId + "\",\"deviceToken\":\"d\"}").get("token").getAsString();
        Users.post("users/user/updateUserInfo", token, "{\"name\":\"Finn\"}");
        FirstActivity first = welcome();

        Users.click(first, R.id.facebook_sign_in_layout);
        // The fake result carries a token and the same Facebook user id the server account was
        // created with.
        answerSignIn(first, new Intent().putExtra("token", "fb-token").putExtra("userId", fbId));

        AppHost.follow(MainActivity.class);
        assertTrue(first.isFinishing());
    }

    @Test
    public void welcomeScreenLeadsToSignUpSignInAndTheTermsPages() {
        FirstActivity first = welcome();

        Users.click(first, R.id.sign_up_tv);
        // Each getNextStartedActivity call consumes one started intent, so the sign-up intent is
        // checked before the sign-in tap adds the next one.
        assertEquals(SignUpActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        Users.click(first, R.id.login_visitor_tv);
        assertEquals(SignInActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        TextView terms = first.findViewById(R.id.terms_and_privacy);
        android.text.Spanned spanned = (android.text.Spanned) terms.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The terms text holds exactly two clickable links; the first must open the terms-of-use
        // URL in a view intent.
        assertEquals(2, links.length);
        links[0].onClick(terms);
        Intent page = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(com.ixvitix.sweet.net.Api.URL_TERMS_OF_USE, page.getDataString());
    }

    // ---- email sign-in -------------------------------------------------------------------------

    @Test
    public void emailSignInFromTheWelcomeScreenGoesToMain() {
        FirstActivity first = welcome();
        Users.click(first, R.id.login_visitor_tv);
        SignInActivity signIn = AppHost.follow(SignInActivity.class);

        type(signIn, R.id.email_et, "newbie@voicechat.example");
        type(signIn, R.id.password_et, "sweet123");
        Users.click(signIn, R.id.sign_in_tv);

        AppHost.follow(MainActivity.class);
        assertTrue(first.isFinishing());
    }

    @Test
    public void signInChecksTheFieldsAndShowsTheServersAnswerToAWrongPassword() {
        // Started alone, without the welcome screen, since only this screen's checks are under
        // test.
        SignInActivity signIn = (SignInActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class));

        type(signIn, R.id.email_et, "");
        Users.click(signIn, R.id.sign_in_tv);
        // The checks run in order: an empty email is refused before the password is looked at,
        // then an empty password, then the server's own message for a wrong password, with the
        // screen left open.
        Users.waitForToast(Users.string(R.string.enter_account_tip));

        type(signIn, R.id.email_et, "demo@voicechat.example");
        type(signIn, R.id.password_et, "");
        Users.click(signIn, R.id.sign_in_tv);
        Users.waitForToast(Users.string(R.string.enter_password_tip));

        type(signIn, R.id.password_et, "wrong-password");
        Users.click(signIn, R.id.sign_in_tv);
        Users.waitForToast("Incorrect email or password");
        assertFalse(signIn.isFinishing());
    }

    // ---- sign up with email --------------------------------------------------------------------

    @Test
    public void emailSignUpGoesThroughTheFiveStepsAndCreatesTheAccount() throws IOException {
        // Registers GalleryProvider under the "media" authority, so the picture selector's media
        // store queries reach it and list the server's .png files.
        Robolectric.setupContentProvider(GalleryProvider.class, "media");
        String email = fresh("sam-") + "@mail.example";
        FirstActivity first = welcome();
        Users.click(first, R.id.sign_up_tv);
        SignUpActivity signUp = AppHost.follow(SignUpActivity.class);

        type(signUp, R.id.account_et, email);
        type(signUp, R.id.password_et, "secret7");
        type(signUp, R.id.confirm_et, "secret7");
        // Step one: email, password and matching confirmation.
        Users.click(signUp, R.id.next_tv);

        type(signUp, R.id.nickname_et, "Sam");
        // Gender row 0 must reach the server as gender 0, and age row 12 as age 30.
        pickOnWheel(signUp, R.id.gender_tv, 0);
        pickOnWheel(signUp, R.id.age_tv, 12);
        Users.click(signUp, R.id.next_tv);

        // Step three: the first tile of the photo grid opens a dialog whose first row opens the
        // picture selector; rows 1 and 2 are checked there, and the server must end with 2 photos.
        clickRow(signUp.findViewById(R.id.container), R.id.recycler_view, 0, 0);
        clickRow(Users.dialogView(signUp, "photo_select_dialog"), R.id.recyclerView, 0, 0);
        PictureSelectorActivity album = AppHost.follow(PictureSelectorActivity.class);
        clickRow(album.getWindow().getDecorView(), R.id.picture_recycler, 1, R.id.btnCheck);
        clickRow(album.getWindow().getDecorView(), R.id.picture_recycler, 2, R.id.btnCheck);
        Users.click(album, R.id.picture_tv_ok);
        // The selector finishes once the picks are confirmed, and that sends the photos back to
        // the wizard.
        AppHost.waitFor("the picked photos", () -> album.isFinishing());
        Users.click(signUp, R.id.next_tv);

        // Tapping the location row fills in AppHost.CITY.
        Users.click(signUp, R.id.location_layout);
        AppHost.waitFor("the city on the location row", () -> AppHost.CITY.equals(Users.text(signUp, R.id.location_tv)));
        // The first language and the first interest start ticked: untick both, the profession alone is sent.
        ((ViewGroup) signUp.findViewById(R.id.language_flow_layout)).getChildAt(0).performClick();
        Users.click(signUp, R.id.next_tv);

        Users.click(signUp, R.id.profession_layout);
        View professions = Users.dialogView(signUp, "profession_select_dialog");
        // Row 2 of the profession list is expected to reach the server as "Teacher".
        clickRow(professions, R.id.recyclerView, 2, 0);
        professions.findViewById(R.id.confirm_tv).performClick();
        ((ViewGroup) signUp.findViewById(R.id.interests_flow_layout)).getChildAt(0).performClick();
        type(signUp, R.id.signature_et, "Hiking and jazz.");
        Users.click(signUp, R.id.done_tv);

        AppHost.follow(RegisterSuccessActivity.class);
        JsonObject user = Users.serverUser(emailToken(email, "secret7"));
        assertEquals("Sam", user.get("name").getAsString());
        assertEquals(30, user.get("age").getAsInt());
        assertEquals(0, user.get("gender").getAsInt());
        assertEquals("Hiking and jazz.", user.get("intro").getAsString());
        assertEquals("Teacher", user.get("profession").getAsString());
        assertEquals(2, user.getAsJsonArray("photos").size());
        // The avatar is stored as a path under /files/, which comes from one of the uploaded
        // pictures.
        assertTrue(user.get("avatar").getAsString().contains("/files/"));
        assertEquals(0, user.getAsJsonArray("languages").size());
        assertEquals(0, user.getAsJsonArray("interests").size());
    }

    @Test
    public void signUpStepsStopOnAShortPasswordAMismatchAMissingNameOrNoPhoto() {
        // Started alone; each step must refuse to move on and show its hint until its input is
        // valid.
        SignUpActivity signUp = (SignUpActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class));

        type(signUp, R.id.account_et, fresh("kim-") + "@mail.example");
        // A 5-character password is refused; "abc123" with 6 passes the length check.
        type(signUp, R.id.password_et, "abc12");
        type(signUp, R.id.confirm_et, "abc12");
        Users.click(signUp, R.id.next_tv);
        Users.waitForToast(Users.string(R.string.pwd_length_hint));
        type(signUp, R.id.password_et, "abc123");
        type(signUp, R.id.confirm_et, "abc124");
        Users.click(signUp, R.id.next_tv);
        Users.waitForToast(Users.string(R.string.pwd_again_hint));
        type(signUp, R.id.confirm_et, "abc123");
        Users.click(signUp, R.id.next_tv);

        // Tapping next with no nickname must give the name hint; the picks after it let the
        // profile step pass.
        Users.click(signUp, R.id.next_tv);
        Users.waitForToast(Users.string(R.string.input_your_name));
        type(signUp, R.id.nickname_et, "Kim");
        pickOnWheel(signUp, R.id.gender_tv, 2);
        pickOnWheel(signUp, R.id.age_tv, 0);
        Users.click(signUp, R.id.next_tv);

        Users.click(signUp, R.id.next_tv);
        Users.waitForToast(Users.string(R.string.select_your_photo_album));
        // After the photo hint the photo grid is still present, so the wizard stayed on that step.
        assertNotNull(signUp.findViewById(R.id.recycler_view));
    }

    // ---- completing the profile after a Google sign-in -----------------------------------------

    @Test
    public void newGoogleAccountCompletesItsProfile() throws IOException {
        String googleId = fresh("g-");
        FirstActivity first = welcome();

        Users.click(first, R.id.google_sign_in_layout);
        // The fake result carries a new Google id, an id token and an email; a new account is sent
        // to the sign-up screen to complete its profile.
        answerSignIn(first, new Intent().putExtra("id", googleId).putExtra("idToken", "id-token").putExtra("email", googleId + "@gmail.example"));
        SignUpActivity signUp = AppHost.follow(SignUpActivity.class);

        type(signUp, R.id.nickname_et, "Gwen");
        pickOnWheel(signUp, R.id.gender_tv, 1);
        pickOnWheel(signUp, R.id.age_tv, 7);
        // Row 7 of the age wheel reads 25, and the server must store 25 as well.
        assertEquals("25", Users.text(signUp, R.id.age_tv));
        Users.click(signUp, R.id.next_tv);
        AppHost.waitFor("the photo step", () -> signUp.findViewById(R.id.recycler_view) != null);
        // The photo step is skipped, so the account is made with only name, gender and age.
        Users.click(signUp, R.id.skip_tv);

        AppHost.follow(RegisterSuccessActivity.class);
        // Logs in with the same identity token and Google id to get a token for reading the new
        // account back.
        String token = Users.post("users/login", null, "{\"createType\":\"3\",\"loginType\":\"2\",\"identityToken\":\"id-token\",\"thirdAccount\":\"" + googleId + "\",\"deviceToken\":\"d\"}").get("token").getAsString();
        JsonObject user = Users.serverUser(token);
        assertEquals("Gwen", user.get("name").getAsString());
        assertEquals(25, user.get("age").getAsInt());
        assertEquals(1, user.get("gender").getAsInt());
    }
}
