// Stand-in for hjq Toast's ToastUtils (old API, not served here): shows the text as a short Android Toast on the main thread, replacing the one still showing.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.hjq.toast.style.ToastAliPayStyle;

public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Application application;
    private static Toast current;

    private ToastUtils() {
    }

    public static void init(Application app, ToastAliPayStyle style) {
        application = app;
    }

    /** Empty text is ignored; before init this throws. */
    public static void show(CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable show = () -> {
            if (current != null) {
                current.cancel();
            }
            current = Toast.makeText(application, text, Toast.LENGTH_SHORT);
            current.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
