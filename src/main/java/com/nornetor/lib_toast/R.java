package com.nornetor.lib_toast;

public final class R {
    private R() {}
}
