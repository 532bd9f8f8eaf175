// Stand-in for TUIKit's GeneralConfig: general settings (the app keeps the defaults; the stand-in has none).
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
}
