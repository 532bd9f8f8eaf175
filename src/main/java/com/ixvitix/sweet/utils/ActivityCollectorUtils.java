package com.ixvitix.sweet.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities, in the order they were created: the last one is the top activity.
 * BaseActivity adds itself in onCreate and removes itself in onDestroy.
 */
public class ActivityCollectorUtils {

    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity and empties the stack (logout, crash).
     */
    public static void finishAll() {
        // A copy is walked, since an activity may leave the list while this runs.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
