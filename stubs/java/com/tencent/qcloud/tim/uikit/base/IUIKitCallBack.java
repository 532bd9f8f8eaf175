// Stand-in for TUIKit's IUIKitCallBack: the result of a TUIKit call (module, IM error code and message on failure).
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
