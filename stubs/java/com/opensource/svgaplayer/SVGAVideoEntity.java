// Stand-in for SVGAPlayer's SVGAVideoEntity (not served here): holds the raw bytes of a loaded .svga file, unparsed, with a fixed frame rate and length.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    final byte[] data;
    final int fps = 20;
    final int frames = 40;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
