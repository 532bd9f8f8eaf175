/*
 * Starts a version check with the update library and relays each of its callbacks to the caller's
 * AppUpdateCallback. AppUpdateHttpManagerImpl is plugged in for network access, so the request
 * actually made is its common-data call, whatever updateUrl is set to. The caller's parseJson
 * decides the bean the library receives, so the caller owns the response format.
 */
package com.ixvitix.sweet.update;

import android.app.Activity;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.ixvitix.sweet.R;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.util.Map;

public class AppUpdateUtil {

    /**
     * @param activity 当前上下文
     * @param updateUrl 更新地址
     * @param params 请求参数（未使用）
     * @param topPic 顶部的图片（必填）
     * @param callback 更新回调
     */
    public static void getAppNewVersion(Activity activity, String updateUrl, Map<String, String> params, int topPic, final AppUpdateCallback<UpdateAppBean> callback) {

        // A new manager is built on every call, and nothing from it is kept in this class.
        new UpdateAppManager
                .Builder()
                .setActivity(activity)
                .setHttpManager(new AppUpdateHttpManagerImpl())
                .setUpdateUrl(updateUrl)
                .setPost(true)
                .setTopPic(topPic)
                .setThemeColor(ContextCompat.getColor(activity, R.color.app_update_progress_color))
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateAppBean) {

                    }
                })
                .build()
                .checkNewApp(new UpdateCallback() {

                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        Log.d("APP_UPDATE", json);
                        // The bean returned by the caller is what the library gets back as the
                        // parsed update information.
                        return callback.parseJson(json);
                    }
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        callback.hasNewApp(updateApp);
                    }

                    @Override
                    public void onBefore() {
                        callback.onStartCheckNewVersion();
                    }

                    @Override
                    public void onAfter() {
                        callback.onEndCheckNewVersion();
                    }

                    @Override
                    public void noNewApp(String error) {
                        // The library's error text is dropped, so callers learn only that no new
                        // version was reported.
                        callback.noNewApp();
                    }
                });

    }

}
