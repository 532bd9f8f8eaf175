/*
 * Replaces the process-wide uncaught exception handler. For any non-null throwable it waits two
 * seconds, finishes every activity tracked by ActivityCollectorUtils and kills the process. Only a
 * null throwable reaches the default handler saved at construction.
 */
package com.ixvitix.sweet.utils;

import android.app.Application;
import android.util.Log;

public class UnCeHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    protected Application application;
    public final String TAG = "CatchExcep";

    public UnCeHandler(Application mapplication) {
        application = mapplication;
        //获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException is false only for null, and a missing default handler also falls through
        // to the kill path.
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            //关闭所有的activity并杀死进程
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }

            ActivityCollectorUtils.finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 自定义错误处理
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        return true;
    }
}
