// Stand-in for update-app's UpdateAppManager (not served here): checks for a new version through the given HttpManager, shows an AlertDialog for it and downloads the APK with a progress bar.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.io.File;
import java.util.HashMap;

public class UpdateAppManager {

    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final boolean post;
    private final int topPic;
    private final int themeColor;
    private final IUpdateDialogFragmentListener dialogListener;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        post = builder.post;
        topPic = builder.topPic;
        themeColor = builder.themeColor;
        dialogListener = builder.dialogListener;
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

    /** The update dialog: the bean's version and log, Update (downloads) and, unless forced, Ignore. */
    void showDialog(final UpdateAppBean bean) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("New version " + bean.getNewVersion())
                .setMessage(bean.getUpdateLog())
                .setCancelable(!bean.isConstraint())
                .setPositiveButton("Update", (d, which) -> download(bean));
        if (topPic != 0) {
            builder.setIcon(topPic);
        }
        if (!bean.isConstraint()) {
            DialogInterface.OnClickListener ignore = (d, which) -> d.cancel();
            builder.setNegativeButton("Ignore", ignore).setOnCancelListener(d -> {
                if (dialogListener != null) {
                    dialogListener.onUpdateNotifyDialogCancel(bean);
                }
            });
        }
        AlertDialog dialog = builder.show();
        if (themeColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
        }
    }

    /** Downloads bean's APK into the cache dir through the HttpManager, then opens it with the installer. */
    private void download(UpdateAppBean bean) {
        String url = bean.getApkFileUrl();
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (!name.endsWith(".apk")) {
            name = "update.apk";
        }
        final ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        bar.setMax(100);
        if (themeColor != 0) {
            bar.setProgressTintList(ColorStateList.valueOf(themeColor));
        }
        final AlertDialog progress = new AlertDialog.Builder(activity)
                .setTitle("Downloading " + bean.getNewVersion())
                .setView(bar)
                .setCancelable(false)
                .create();
        httpManager.download(url, dir.getAbsolutePath(), name, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                if (!activity.isFinishing()) {
                    progress.show();
                }
            }

            @Override
            public void onProgress(float fraction, long total) {
                bar.setProgress(Math.round(Math.max(0f, Math.min(1f, fraction)) * 100));
            }

            @Override
            public void onError(String error) {
                progress.dismiss();
                Toast.makeText(activity, "Download failed: " + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(File file) {
                progress.dismiss();
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    activity.startActivity(install);
                } catch (RuntimeException e) {
                    // No installer, or file:// URIs refused (Android 7+ without a FileProvider).
                    Toast.makeText(activity, "Downloaded to " + file, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public static class Builder {

        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;
        private int topPic;
        private int themeColor;
        private IUpdateDialogFragmentListener dialogListener;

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

        /** Drawable resource shown at the top of the dialog. */
        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        /** Colour of the Update button and the download progress. */
        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            this.dialogListener = listener;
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
