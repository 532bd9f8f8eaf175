// Stand-in for TUIKit's TUIKitConstants: the version the app puts in its call-signalling data.
package com.tencent.qcloud.tim.uikit.utils;

public class TUIKitConstants {
    public static int version = 4;
}
