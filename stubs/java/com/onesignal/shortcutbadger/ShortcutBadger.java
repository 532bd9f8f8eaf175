// Stand-in for ShortcutBadger as bundled in OneSignal 3.x (com.onesignal.shortcutbadger.ShortcutBadger): the badge count is kept in memory.
package com.onesignal.shortcutbadger;

import android.app.Notification;
import android.content.Context;

/** The launcher badge is the package-private static sCount (tests read it by reflection). */
public final class ShortcutBadger {

    static int sCount;

    private ShortcutBadger() {
    }

    public static boolean applyCount(Context context, int badgeCount) {
        sCount = badgeCount;
        return true;
    }

    public static boolean removeCount(Context context) {
        return applyCount(context, 0);
    }

    /** The real one puts the count on the notification for some launchers; here it only sets the badge. */
    public static void applyNotification(Context context, Notification notification, int badgeCount) {
        sCount = badgeCount;
    }
}
