// Stand-in for update-app's UpdateCallback (not served here): the hooks of UpdateAppManager.checkNewApp; the app overrides them all.
package com.vector.update_app;

public abstract class UpdateCallback {

    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    protected abstract void noNewApp(String error);

    protected abstract void onBefore();

    protected abstract void onAfter();
}
