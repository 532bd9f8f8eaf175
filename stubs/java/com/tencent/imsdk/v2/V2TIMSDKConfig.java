// Stand-in for Tencent IM SDK's V2TIMSDKConfig (the SDK's settings; the stand-in has none to set).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
