// Stand-in for Tencent IM SDK's V2TIMFaceElem: a face (sticker) message: group index and face name.
package com.tencent.imsdk.v2;

public class V2TIMFaceElem {
    private final int mIndex;
    private final byte[] mData;

    V2TIMFaceElem(int index, byte[] data) {
        mIndex = index;
        mData = data;
    }

    public int getIndex() {
        return mIndex;
    }

    public byte[] getData() {
        return mData;
    }
}
