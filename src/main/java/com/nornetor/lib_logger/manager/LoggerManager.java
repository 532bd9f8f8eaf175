/*
 * Singleton logger whose tag and debug flag are set by init and read by every later call. Before
 * init the tag is "LoggerManager" and debug is off, so d() drops its messages while e() logs
 * regardless. String.valueOf turns a null message into "null".
 */
package com.nornetor.lib_logger.manager;

import android.util.Log;

/**
 * Logs under one global tag; debug messages only when initialised with debug on.
 */
public class LoggerManager {

    private String mTag = "LoggerManager";
    private boolean mDebug;

    private static class Singleton {
        private static LoggerManager sInstance = new LoggerManager();
    }

    private LoggerManager() {
    }

    public static LoggerManager getInstance() {
        return Singleton.sInstance;
    }

    /**
     * 初始化
     */
    public void init(String tag, boolean debug) {
        mTag = tag;
        mDebug = debug;
    }

    public void d(String msg) {
        if (mDebug) {
            Log.d(mTag, String.valueOf(msg));
        }
    }

    public void e(String msg) {
        Log.e(mTag, String.valueOf(msg));
    }
}
