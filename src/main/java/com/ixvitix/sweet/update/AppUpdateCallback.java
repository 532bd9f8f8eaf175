/*
 * Receives the update-check events that AppUpdateUtil forwards: turning the response JSON into T,
 * a new version or none, and the check's start and end.
 */
package com.ixvitix.sweet.update;

import com.vector.update_app.UpdateAppBean;

public interface AppUpdateCallback<T> {

    public abstract T parseJson(String json);

    public abstract void hasNewApp(UpdateAppBean updateApp);

    public abstract void noNewApp();

    public abstract void onStartCheckNewVersion();

    public abstract void onEndCheckNewVersion();

}
