// Stand-in for TUIKit's BackgroundTasks: runs work on the main thread.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;

public class BackgroundTasks {
    private static BackgroundTasks sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The instance is made on the first call here, so nothing has to run first. TUIKit's own class
     * expects an initInstance call during TUIKit's init to set it up.
     */
    public static synchronized BackgroundTasks getInstance() {
        if (sInstance == null) {
            sInstance = new BackgroundTasks();
        }
        return sInstance;
    }

    public void runOnUiThread(Runnable runnable) {
        mHandler.post(runnable);
    }
}
