/*
 * Adapts the update library's HttpManager to the app's own networking. The version check is served
 * by RequestManager's common-data call, and the package download by DownloadFileFromService.
 * Download events are passed on to the library's FileCallback on the main thread.
 */
package com.ixvitix.sweet.update;

import androidx.arch.core.executor.ArchTaskExecutor;

import com.ixvitix.sweet.bean.CommonDataBean;
import com.ixvitix.sweet.net.RequestManager;
import com.google.gson.Gson;
import com.vector.update_app.HttpManager;
import com.nornetor.lib_network.exception.HttpManagerException;

import java.io.File;
import java.util.Map;

class AppUpdateHttpManagerImpl implements HttpManager {

    public AppUpdateHttpManagerImpl() {

    }

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {

    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {

        // The url and params are not used: the check always fetches RequestManager.getCommonData.
        // The bean is turned back into JSON so the library can hand it to the caller's parseJson.
        RequestManager.getCommonData(new RequestManager.RequestManagerCallback<CommonDataBean>() {
            @Override
            public void onSuccess(CommonDataBean data) {
                String json = new Gson().toJson(data);
                callBack.onResponse(json);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                callBack.onError(e.getMessage());
            }
        });

    }

    @Override
    public void download(String url, String destFileDir, String destFileName, FileCallback callback) {

        // onBefore runs right away on the calling thread, before the download is queued.
        callback.onBefore();

        DownloadFileFromService downloadFile = DownloadFileFromService.get();
        downloadFile.download(url, destFileDir, destFileName, new DownloadFileFromService.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final File file) {
                // DownloadFileFromService reports from OkHttp's callback thread, so each event is
                // posted to the main thread before the library's callback sees it.
                ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(file);
                    }
                });
            }

            @Override
            public void onDownloading(int progress, final long currentSize, final long totalSize) {
                // The library takes a 0..1 fraction, not the listener's percent. For example, 512
                // of 2048 bytes gives 0.25. The 1.00f factor makes this float division; plain long
                // division would give 0.
                final float p = (1.00f * currentSize / totalSize);
                ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(p, totalSize);
                    }
                });
            }

            @Override
            public void onDownloadFailed(final Exception e) {
                ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e.getMessage());
                    }
                });
            }
        });

    }
}
