/*
 * Logs a named event to AppsFlyer against the application context, either with a parameter map or
 * with null in its place.
 */
package com.ixvitix.sweet.utils;

import com.appsflyer.AppsFlyerLib;
import com.ixvitix.sweet.app.SweetApplication;

import java.util.Map;

public class AppFlyerUtils {

    /** 埋点 */
    public static void trackEvent(String eventName) {
        trackEvent(eventName, null);
    }

    public static void trackEvent(String eventName , Map<String,Object> params) {
        AppsFlyerLib.getInstance().logEvent(SweetApplication.getApp(),eventName,params);
    }
}
