package com.ixvitix.sweet.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.nornetor.lib_logger.manager.LoggerManager;

import java.util.Locale;

/**
 * Opens the phone maker's auto-start / background-running settings, so the user can keep the app
 * alive for incoming calls and messages.
 */
public class OpenMobileBackgroundUtils {

    /**
     * Opens the maker's page where the brand is known, and the app details settings otherwise or
     * when that page is missing on this phone.
     */
    public static void jumpStartInterface(Context context) {
        ComponentName componentName = getStartComponent(Build.MANUFACTURER);
        if (componentName != null) {
            Intent intent = new Intent();
            intent.setComponent(componentName);
            try {
                startActivity(context, intent);
                return;
            } catch (ActivityNotFoundException | SecurityException e) {
                // A page that is missing on this model, or not exported, falls back below.
                LoggerManager.getInstance().e("background settings of " + Build.MANUFACTURER + " not opened: " + e.getMessage());
            }
        }
        Intent detailsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        try {
            startActivity(context, detailsIntent);
        } catch (ActivityNotFoundException e) {
            LoggerManager.getInstance().e("app details settings not found: " + e.getMessage());
        }
    }

    /**
     * The auto-start or background management page of the brand, null for other brands.
     */
    private static ComponentName getStartComponent(String manufacturer) {
        if (manufacturer == null) {
            return null;
        }
        switch (manufacturer.toLowerCase(Locale.ROOT)) {
            case "xiaomi":
            case "redmi":
                return new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
            case "huawei":
            case "honor":
                return new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
            case "oppo":
                return new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
            case "vivo":
                return new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
            case "meizu":
                return new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
            case "samsung":
                return new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity");
            case "oneplus":
                return new ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
            case "letv":
                return new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
            default:
                return null;
        }
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
