// Stand-in for Tencent UGCKit's entry point (not served here): keeps the application context that its utilities use.
package com.tencent.qcloud.ugckit;

import android.content.Context;

public class UGCKit {

    private static Context sAppContext;

    public static void init(Context context) {
        sAppContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
