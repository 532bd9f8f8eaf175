// Stand-in for Tencent IM SDK's V2TIMOfflinePushInfo (offline push settings; the app passes null and the stand-in sends no push).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
