// Stand-in for TUIKit's ITitleBarLayout: a title bar with left and right groups and a title in one of three places.
package com.tencent.qcloud.tim.uikit.base;

import android.widget.LinearLayout;

public interface ITitleBarLayout {
    LinearLayout getLeftGroup();

    LinearLayout getRightGroup();

    void setTitle(String title, POSITION position);

    enum POSITION {
        LEFT, MIDDLE, RIGHT
    }
}
