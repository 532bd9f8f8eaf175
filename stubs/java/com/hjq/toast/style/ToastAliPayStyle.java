// Stand-in for hjq Toast's ToastAliPayStyle (not served here): the style object ToastUtils.init takes; toasts are plain Android text toasts, so it carries no settings.
package com.hjq.toast.style;

import android.content.Context;

public class ToastAliPayStyle {

    public ToastAliPayStyle(Context context) {
    }
}
