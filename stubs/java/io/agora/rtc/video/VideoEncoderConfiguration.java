// Stand-in for Agora RTC 3.x's VideoEncoderConfiguration (not runnable here): the encoder settings, kept as given.
package io.agora.rtc.video;

public class VideoEncoderConfiguration {

    public static final int STANDARD_BITRATE = 0;
    public static final VideoDimensions VD_840x480 = new VideoDimensions(840, 480);

    public enum FRAME_RATE { FRAME_RATE_FPS_15 }

    public enum ORIENTATION_MODE { ORIENTATION_MODE_FIXED_PORTRAIT }

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public VideoDimensions dimensions;
    public FRAME_RATE frameRate;
    public int bitrate;
    public ORIENTATION_MODE orientationMode;

    public VideoEncoderConfiguration(VideoDimensions dimensions, FRAME_RATE frameRate, int bitrate, ORIENTATION_MODE orientationMode) {
        this.dimensions = dimensions;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }

    @Override
    public String toString() {
        return dimensions.width + "x" + dimensions.height + " " + frameRate + " bitrate " + bitrate + " " + orientationMode;
    }
}
