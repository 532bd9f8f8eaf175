// Stand-in for Agora RTC 3.x's VideoEncoderConfiguration (not runnable here): the encoder settings, not kept (nothing reads them).
package io.agora.rtc.video;

public class VideoEncoderConfiguration {

    public static final int STANDARD_BITRATE = 0;
    public static final VideoDimensions VD_840x480 = new VideoDimensions(840, 480);

    public enum FRAME_RATE { FRAME_RATE_FPS_15 }

    public enum ORIENTATION_MODE { ORIENTATION_MODE_FIXED_PORTRAIT }

    public static class VideoDimensions {
        public VideoDimensions(int width, int height) {
        }
    }

    public VideoEncoderConfiguration(VideoDimensions dimensions, FRAME_RATE frameRate, int bitrate, ORIENTATION_MODE orientationMode) {
    }
}
