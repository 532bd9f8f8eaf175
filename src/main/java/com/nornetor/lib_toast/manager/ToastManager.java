/*
 * Wraps the toast library in a process-wide singleton. init must be called with the Application
 * before show, or show throws.
 */
package com.nornetor.lib_toast.manager;

import android.app.Application;

import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastAliPayStyle;

public class ToastManager {

    /**
     * inited
     */
    private boolean inited;

    /**
     * 是否已初始化
     */
    public boolean isInited() {
        return inited;
    }

    /**
     * The holder class is initialized only on the first getInstance call, so the JVM creates the
     * instance lazily and once.
     */
    private static class Singleton {
        private static ToastManager sInstance = new ToastManager();
    }

    private ToastManager() {
    }

    public static ToastManager getInstance() {
        return Singleton.sInstance;
    }

    /**
     * 初始化
     */
    public void init(Application application) {
        // 初始化吐司框架
        ToastUtils.init(application, new ToastAliPayStyle(application));
        inited = true;
    }

    public void show(String s) {
        if (!isInited()) {
            throw new RuntimeException("The ToastManager has not been initialized.");
        }
            ToastUtils.show(s);
    }
}
