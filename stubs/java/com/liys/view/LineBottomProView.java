// Stand-in for LProgressView's LineBottomProView (not served here): a horizontal progress line (track plus progress, 0-100) with the percentage drawn below it.
package com.liys.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LineBottomProView extends View {

    private static final double MAX = 100;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;
    private final float gap;
    private double progress;

    public LineBottomProView(Context context) {
        this(context, null);
    }

    public LineBottomProView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes are not read: line width, gap, text size and colours are fixed here, while
     * the library takes them from its styleable attributes.
     */
    public LineBottomProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        lineWidth = 4 * density;
        gap = 4 * density;
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(0xFF666666);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Progress from 0 to 100; values outside are clamped. */
    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int wanted = (int) Math.ceil(getPaddingTop() + lineWidth + gap + (fm.descent - fm.ascent) + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = lineWidth / 2;
        float left = getPaddingLeft() + half;
        float right = getWidth() - getPaddingRight() - half;
        if (right <= left) {
            return;
        }
        float y = getPaddingTop() + half;
        linePaint.setColor(0xFFE5E5E5);
        canvas.drawLine(left, y, right, y, linePaint);
        float end = (float) (left + (right - left) * progress / MAX);
        if (progress > 0) {
            linePaint.setColor(0xFFFF5A7E);
            canvas.drawLine(left, y, end, y, linePaint);
        }
        String text = Math.round(progress) + "%";
        float textHalf = textPaint.measureText(text) / 2;
        float x = Math.max(getPaddingLeft() + textHalf, Math.min(getWidth() - getPaddingRight() - textHalf, end));
        canvas.drawText(text, x, y + half + gap - textPaint.getFontMetrics().ascent, textPaint);
    }
}
