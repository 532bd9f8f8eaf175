// Stand-in for SVGAPlayer's SVGAVideoEntity (not served here): a loaded .svga file; the stand-in keeps nothing of it.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
