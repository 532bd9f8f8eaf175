// Stand-in for TUIKit's FileUtil: the folder TUIKit keeps media in, made by initPath.
package com.tencent.qcloud.tim.uikit.utils;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;

public class FileUtil {
    public static File sMediaDir;

    public static void initPath() {
        if (TUIKit.getAppContext() != null) {
            sMediaDir = new File(TUIKit.getAppContext().getFilesDir(), "tuikit/media");
            sMediaDir.mkdirs();
        }
    }
}
