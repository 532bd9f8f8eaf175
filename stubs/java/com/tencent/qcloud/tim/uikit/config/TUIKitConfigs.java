// Stand-in for TUIKit's TUIKitConfigs: the SDK, face and general settings handed to TUIKit.init.
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.imsdk.v2.V2TIMSDKConfig;

public class TUIKitConfigs {
    private static final TUIKitConfigs sConfigs = new TUIKitConfigs();

    private V2TIMSDKConfig mSdkConfig = new V2TIMSDKConfig();
    private CustomFaceConfig mCustomFaceConfig = new CustomFaceConfig();
    private GeneralConfig mGeneralConfig = new GeneralConfig();

    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }

    public V2TIMSDKConfig getSdkConfig() {
        return mSdkConfig;
    }

    public TUIKitConfigs setSdkConfig(V2TIMSDKConfig config) {
        mSdkConfig = config;
        return this;
    }

    /**
     * Stored but never read here; the real class also has getCustomFaceConfig and
     * getGeneralConfig.
     */
    public TUIKitConfigs setCustomFaceConfig(CustomFaceConfig config) {
        mCustomFaceConfig = config;
        return this;
    }

    public TUIKitConfigs setGeneralConfig(GeneralConfig config) {
        mGeneralConfig = config;
        return this;
    }
}
