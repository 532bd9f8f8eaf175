/*
 * Builds the request header map on the first call and returns that same map afterwards. The method
 * is synchronized, so concurrent first calls build it only once. Building also rewrites
 * sAppVersion and sDeviceOs, so those fields hold their final values only after the first
 * getHeaders call.
 */
package com.ixvitix.sweet.utils;

import android.os.Build;

import com.ixvitix.sweet.app.SweetApplication;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 请求头
 */
public class HeaderUtil {

    public static String sAppName = "OHAYOO";
    public static String sAppVersion = "Unknown";
    public static String sDeviceOs = ", -osV: " + Build.VERSION.RELEASE + ", -osModel: " + Build.MODEL + ", -osBrand: " + Build.BRAND;
    public static String deviceOsVersion = "" + Build.VERSION.SDK_INT;
    public static String deviceToken = "";

    private static Map<String, String> headers;

    public static synchronized Map<String, String> getHeaders() {
        if (headers == null) {
            headers = new HashMap<>();
            headers.put("app", sAppName);

            sAppVersion = AppUpdateUtils.getVersionName(SweetApplication.getApp());

            headers.put("appVersion", sAppVersion);
            // This runs only once because it sits inside the null check, giving for example
            // "Android-appV: 1.2.0, -osV: 13, -osModel: ...".
            sDeviceOs = "Android-appV: " + sAppVersion + sDeviceOs;

            headers.put("deviceOs", sDeviceOs);
            headers.put("deviceOsVersion", deviceOsVersion);
            // Example token: "OHAYOO_" followed by the ID that DeviceIdFactory.getDeviceUuid
            // returns.
            headers.put("deviceToken", sAppName + "_" + DeviceIdFactory.getInstance(SweetApplication.getApp()).getDeviceUuid());

        }

        return headers;
    }
}
