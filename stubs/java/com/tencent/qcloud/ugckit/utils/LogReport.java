// Stand-in for Tencent UGCKit's LogReport (not served here): play results go to android.util.Log, not to Tencent's statistics service.
package com.tencent.qcloud.ugckit.utils;

import android.util.Log;

public class LogReport {

    private static final LogReport INSTANCE = new LogReport();

    public static LogReport getInstance() {
        return INSTANCE;
    }

    public void reportVodPlaySucc(int event) {
        Log.i("LogReport", "vod play success, event " + event);
    }

    public void reportVodPlayFail(int event) {
        Log.w("LogReport", "vod play failure, event " + event);
    }
}
