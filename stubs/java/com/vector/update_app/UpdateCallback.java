// Stand-in for update-app's UpdateCallback (not served here): the hooks of UpdateAppManager.checkNewApp; by default it reads the library's JSON format and shows the update dialog.
package com.vector.update_app;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCallback {

    protected UpdateAppBean parseJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new UpdateAppBean()
                    .setUpdate(o.optString("update"))
                    .setNewVersion(o.optString("new_version"))
                    .setApkFileUrl(o.optString("apk_file_url"))
                    .setUpdateLog(o.optString("update_log"))
                    .setConstraint(o.optBoolean("constraint"));
        } catch (JSONException e) {
            return null;
        }
    }

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialog(updateApp);
    }

    protected void noNewApp(String error) {
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }
}
