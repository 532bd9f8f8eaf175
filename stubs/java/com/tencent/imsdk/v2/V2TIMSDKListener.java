// Stand-in for Tencent IM SDK's V2TIMSDKListener: connection to the IM service and being signed out by another login.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }
}
