// Stand-in for Tencent IM SDK's V2TIMCustomElem: a custom message's data (the app's JSON, as UTF-8).
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private final byte[] mData;

    V2TIMCustomElem(byte[] data) {
        mData = data;
    }

    public byte[] getData() {
        return mData;
    }
}
