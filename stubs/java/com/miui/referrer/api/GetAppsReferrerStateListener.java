// Stand-in for Xiaomi GetApps' install-referrer API (not served here), which AppsFlyer links to.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {

    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
