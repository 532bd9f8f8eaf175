// Stand-in for update-app's UpdateAppManager (not served here): checks for a new version through the given HttpManager and hands the result to the UpdateCallback (no dialog or download here: the app's callback handles a new version itself).
package com.vector.update_app;

import android.app.Activity;

import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.util.HashMap;

public class UpdateAppManager {

    private final HttpManager httpManager;
    private final String updateUrl;
    private final boolean post;

    private UpdateAppManager(Builder builder) {
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        post = builder.post;
    }

    /** onBefore, the request, onAfter, then hasNewApp when the parsed bean says "Yes", else noNewApp. */
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback result = new HttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                callback.onAfter();
                UpdateAppBean bean;
                try {
                    bean = callback.parseJson(json);
                } catch (RuntimeException e) {
                    callback.noNewApp(String.valueOf(e.getMessage()));
                    return;
                }
                if (bean != null && bean.isUpdate()) {
                    callback.hasNewApp(bean, UpdateAppManager.this);
                } else {
                    callback.noNewApp("No new version");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, new HashMap<>(), result);
        } else {
            httpManager.asyncGet(updateUrl, new HashMap<>(), result);
        }
    }

    public static class Builder {

        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /** POST (asyncPost) instead of GET (asyncGet) for the check. */
        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        /**
         * setTopPic, setThemeColor and setUpdateDialogFragmentListener keep nothing in this stub,
         * unlike update-app, which applies the picture, colour and listener to the update dialog
         * it shows.
         */
        public Builder setTopPic(int topPic) {
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            return this;
        }

        public UpdateAppManager build() {
            if (activity == null || httpManager == null || updateUrl == null) {
                throw new IllegalStateException("UpdateAppManager needs an activity, an HttpManager and an update URL");
            }
            return new UpdateAppManager(this);
        }
    }
}
