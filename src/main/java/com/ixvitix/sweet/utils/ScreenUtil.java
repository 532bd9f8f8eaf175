package com.ixvitix.sweet.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size of the display area available to the app, in pixels.
 */
public class ScreenUtil {

    public static int getDisplayWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
