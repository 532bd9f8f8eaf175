// Stand-in for SVGAPlayer's SVGAImageView (not served here): an ImageView that holds the entity and steps through its frames (looping) when played; it draws nothing of its own.
package com.opensource.svgaplayer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGAVideoEntity videoItem;
    private ValueAnimator animator;
    private int frame;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        stop();
        this.videoItem = videoItem;
        frame = 0;
        invalidate();
    }

    /** Moves to the frame; with andPlay, plays on from there and loops until detached or given a new item. */
    public void stepToFrame(int frame, boolean andPlay) {
        stop();
        if (videoItem == null) {
            return;
        }
        int last = videoItem.frames - 1;
        this.frame = Math.max(0, Math.min(last, frame));
        invalidate();
        if (andPlay && this.frame < last) {
            animator = ValueAnimator.ofInt(this.frame, last);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration((last - this.frame + 1) * 1000L / videoItem.fps);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                this.frame = (int) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
