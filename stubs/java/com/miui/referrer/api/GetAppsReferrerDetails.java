// Stand-in for Xiaomi GetApps' install-referrer details (not served here): this device has no GetApps
// store, so no details are ever handed out.
package com.miui.referrer.api;

public class GetAppsReferrerDetails {

    public String getInstallReferrer() {
        return null;
    }

    public String getInstallVersion() {
        return null;
    }

    public long getReferrerClickTimestampSeconds() {
        return 0;
    }

    public long getInstallBeginTimestampSeconds() {
        return 0;
    }

    public long getReferrerClickTimestampServerSeconds() {
        return 0;
    }

    public long getInstallBeginTimestampServerSeconds() {
        return 0;
    }
}
