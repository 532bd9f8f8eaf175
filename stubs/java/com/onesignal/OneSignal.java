// Stand-in for the OneSignal 3.x SDK com.onesignal.OneSignal (push delivery is not rebuilt; state is kept in memory).
package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** The external user id the app sets is kept in the package-private static sExternalUserId (tests read it by reflection). */
public class OneSignal {

    public enum LOG_LEVEL {
        NONE, VERBOSE
    }

    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface OSExternalUserIdUpdateCompletionHandler {
        void onComplete(JSONObject results);
    }

    static String sExternalUserId;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private Builder() {
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
        }
    }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLogLevel) {
    }

    /** Stores the id and reports {"push":{"success":true}} to the handler at once. */
    public static void setExternalUserId(String externalId, OSExternalUserIdUpdateCompletionHandler handler) {
        sExternalUserId = externalId;
        if (handler != null) {
            try {
                handler.onComplete(new JSONObject().put("push", new JSONObject().put("success", true)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void removeExternalUserId() {
        sExternalUserId = null;
    }
}
