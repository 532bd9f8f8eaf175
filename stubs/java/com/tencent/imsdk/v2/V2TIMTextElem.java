// Stand-in for Tencent IM SDK's V2TIMTextElem: a text message's content.
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private final String mText;

    V2TIMTextElem(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
