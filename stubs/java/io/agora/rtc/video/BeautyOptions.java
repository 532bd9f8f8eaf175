// Stand-in for Agora RTC 3.x's BeautyOptions (not runnable here): the beauty settings, not kept (nothing reads them).
package io.agora.rtc.video;

public class BeautyOptions {

    public BeautyOptions(int lighteningContrastLevel, float lighteningLevel, float smoothnessLevel, float rednessLevel) {
    }
}
