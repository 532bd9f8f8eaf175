// Stand-in for TUIKit's ICustomMessageViewGroup: where a custom message's own view goes: inside the bubble.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
