// Stand-in for Tencent IM SDK's V2TIMUserFullInfo: a user's IM profile; the app reads its custom fields ("online").
package com.tencent.imsdk.v2;

import java.util.HashMap;

public class V2TIMUserFullInfo {
    final HashMap<String, byte[]> mCustomInfo = new HashMap<>();

    public HashMap<String, byte[]> getCustomInfo() {
        return mCustomInfo;
    }
}
