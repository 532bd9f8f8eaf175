// Stand-in for TUIKit's Emoji: one emoji of the face panel: its code in message text ("[Smile]") and the character drawn for it.
package com.tencent.qcloud.tim.uikit.component.face;

public class Emoji {
    private final String mFilter, mUnicode;

    Emoji(String filter, String unicode) {
        mFilter = filter;
        mUnicode = unicode;
    }

    public String getFilter() {
        return mFilter;
    }

    public String getUnicode() {
        return mUnicode;
    }
}
