// Stand-in for Tencent UGCKit's ToastUtil (not served here): a short Android toast on the main thread, in the context given to UGCKit.init.
package com.tencent.qcloud.ugckit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.ugckit.UGCKit;

public class ToastUtil {

    public static void toastShortMessage(String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(UGCKit.getAppContext(), message, Toast.LENGTH_SHORT).show());
    }
}
