package com.ixvitix.sweet;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import com.nornetor.lib_network.manager.HttpManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import sweetserver.SweetServer;

/**
 * Runs the app as Android would under Robolectric, its host here: the stand-in server started
 * in-process, the app pointed at it through the sweet.server setting, activities started as the
 * app starts them, and the main looper stepped while background calls finish.
 */
public final class AppHost {

    /** The city where the host device is: its location fix, as its geocoder names it. */
    public static final String CITY = "Lisbon";
    private static final double LATITUDE = 38.7223;
    private static final double LONGITUDE = -9.1393;
    private static SweetServer sServer;
    private static final List<Activity> sActivities = new ArrayList<>();
    private static final Map<Activity, ActivityController<? extends Activity>> sControllers = new IdentityHashMap<>();
    private static final Map<ShadowActivity.PermissionsRequest, Boolean> sAnswered = new IdentityHashMap<>();
    /** Whether a step destroys the activities that finished, as Android does. */
    public static boolean sDestroyFinished;

    private AppHost() {
    }

    /**
     * Starts the stand-in server once (on the port of the system property sweet.port, else a free one)
     * and points the app at it. Call it from @BeforeClass: the Application reads the setting when created.
     */
    public static void startServer() throws IOException {
        if (sServer == null) {
            sServer = SweetServer.start(Integer.getInteger("sweet.port", 0));
            System.setProperty(HttpManager.SERVER_PROPERTY, "http://127.0.0.1:" + sServer.port() + "/");
        }
    }

    /** The stand-in server that startServer started. */
    public static SweetServer server() {
        return sServer;
    }

    /**
     * Steps the main looper, with real time for background threads, until the condition holds.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            step();
        }
    }

    /**
     * One step of the app's time: 100 ms of the main looper's clock and a moment for background threads.
     */
    public static void step() {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        answerPermissionRequests();
        // Android pauses, stops and destroys an activity that finishes (this test's app only); Robolectric leaves that
        // to the test. Tests that need it (a folded call clears its state in onDestroy) switch it on.
        sControllers.entrySet().removeIf(e -> !sDestroyFinished || e.getKey().getApplication() != RuntimeEnvironment.getApplication()
                || e.getKey().isDestroyed()
                || e.getKey().isFinishing() && e.getValue().pause().stop().destroy() != null);
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Answers the system's permission dialogs as a user who allows: grants what each activity asked for, and
     * hands the activity the dialog's result, which closes its request so that it can ask again.
     */
    private static void answerPermissionRequests() {
        for (Activity activity : new ArrayList<>(sActivities)) {
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && sAnswered.put(request, true) == null) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_GRANTED);
                Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
                shadowOf(activity).receiveResult(activity.getPackageManager().buildRequestPermissionsIntent(request.requestedPermissions),
                        Activity.RESULT_OK, answer);
            }
        }
    }

    /**
     * Creates, starts and resumes the activity the intent names, as Android does.
     */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        // Every device has an ANDROID_ID and a location fix; Robolectric's has neither until they are set.
        if (Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5ee7a11d0a1d0001");
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(LATITUDE);
            fix.setLongitude(LONGITUDE);
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            sActivities.add(activity);
            sControllers.put(activity, controller);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Launches the manifest's launcher activity.
     */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /**
     * Follows the activities the app starts, starting each in turn, until one of the wanted type shows.
     */
    public static <T extends Activity> T follow(Class<T> wanted) {
        Activity[] shown = new Activity[1];
        waitFor(wanted.getSimpleName(), () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                shown[0] = start(next);
            }
            return wanted.isInstance(shown[0]);
        });
        return wanted.cast(shown[0]);
    }

    /**
     * Follows the started activities until the app moves on from the given one; returns what shows.
     */
    public static Activity followFrom(Activity from) {
        Activity[] shown = {from};
        waitFor("a screen after " + from.getClass().getSimpleName(), () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                shown[0] = start(next);
            }
            return shown[0] != from;
        });
        return shown[0];
    }

    /**
     * The host device's geocoder (Robolectric's knows no place): it names the city of the device's fix.
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setLocality(CITY);
            return latitude == LATITUDE && longitude == LONGITUDE ? Collections.singletonList(address) : Collections.emptyList();
        }
    }

    /**
     * Draws the activity's window into a PNG file.
     */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
