// Stand-in for SVGAPlayer's SVGAImageView (not served here): a plain ImageView; the entity and the frame it is told to show or play from change nothing it draws.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
    }

    public void stepToFrame(int frame, boolean andPlay) {
    }
}
