package com.ixvitix.sweet.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView followed by animated dots ("Calling", "Calling.", "Calling..", "Calling..."), used on
 * the folded-call badge. setDot(count) sets how many dots the cycle runs up to; 0 shows none. The
 * dots are drawn after the text, in the text's paint, and the width of all of them is reserved so
 * the view does not jump while they change.
 */
public class DotTextView extends AppCompatTextView {

    private static final long DOT_INTERVAL = 500;
    private static final String DOT = ".";

    // Most dots of the cycle, and how many are showing now.
    private int mDotCount = 0;
    private int mShownDots = 0;
    private boolean mAnimating = false;

    private final Runnable mDotRunnable = new Runnable() {
        @Override
        public void run() {
            mShownDots = mShownDots >= mDotCount ? 0 : mShownDots + 1;
            invalidate();
            postDelayed(this, DOT_INTERVAL);
        }
    };

    public DotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDot(int count) {
        mDotCount = Math.max(0, count);
        mShownDots = 0;
        requestLayout();
        invalidate();
        updateAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mDotCount > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = getMeasuredWidth() + (int) Math.ceil(getPaint().measureText(DOT) * mDotCount);
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
            setMeasuredDimension(width, getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        if (mShownDots <= 0 || layout == null || layout.getLineCount() == 0) {
            return;
        }
        // Right after the end of the last line, on its baseline.
        int lastLine = layout.getLineCount() - 1;
        float x = getCompoundPaddingLeft() + layout.getLineRight(lastLine);
        float y = getBaseline() + layout.getLineBaseline(lastLine) - layout.getLineBaseline(0);
        getPaint().setColor(getCurrentTextColor());
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < mShownDots; i++) {
            dots.append(DOT);
        }
        canvas.drawText(dots.toString(), x, y, getPaint());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateAnimation();
    }

    // Also called when a parent (the fold layout) is shown or hidden.
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    /**
     * The cycle runs only while there are dots to show and the view is on screen.
     */
    private void updateAnimation() {
        boolean run = mDotCount > 0 && isAttachedToWindow() && isShown();
        if (run == mAnimating) {
            return;
        }
        mAnimating = run;
        if (run) {
            postDelayed(mDotRunnable, DOT_INTERVAL);
        } else {
            removeCallbacks(mDotRunnable);
        }
    }
}
