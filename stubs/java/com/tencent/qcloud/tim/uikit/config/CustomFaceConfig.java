// Stand-in for TUIKit's CustomFaceConfig: custom sticker groups (the app adds none, so the face panel shows the emoji only).
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
