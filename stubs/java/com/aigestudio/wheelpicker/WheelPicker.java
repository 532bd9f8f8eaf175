// Stand-in for aigestudio WheelPicker (not served here): a vertical list of its data, the selected item centred and highlighted; drag or tap selects.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    private static final int VISIBLE_ITEMS = 5; // odd: the selected one in the middle
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private final int mTouchSlop;
    private List<?> mData = new ArrayList<>();
    private int mPosition;
    private float mDownY;
    private float mDragOffset;
    private boolean mDragging;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        mItemHeight = (int) (mPaint.getTextSize() * 2.2f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(List data) {
        // A null list becomes an empty one here; the aigestudio WheelPicker instead throws
        // NullPointerException on null data.
        mData = data != null ? data : new ArrayList<>();
        mPosition = Math.max(0, Math.min(mPosition, mData.size() - 1));
        mDragOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        mPosition = Math.max(0, Math.min(position, mData.size() - 1));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object o : mData) textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(o)));
        int w = (int) textWidth + getPaddingLeft() + getPaddingRight() + mItemHeight;
        int h = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Lines above and below the selected row.
        mPaint.setColor(0xFFDDDDDD);
        canvas.drawLine(getPaddingLeft(), centerY - mItemHeight / 2f, getWidth() - getPaddingRight(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(getPaddingLeft(), centerY + mItemHeight / 2f, getWidth() - getPaddingRight(), centerY + mItemHeight / 2f, mPaint);
        float baseline = -(mPaint.descent() + mPaint.ascent()) / 2f;
        int range = VISIBLE_ITEMS / 2 + 1;
        for (int i = mPosition - range; i <= mPosition + range; i++) {
            if (i < 0 || i >= mData.size()) continue;
            float y = centerY + (i - mPosition) * mItemHeight + mDragOffset;
            boolean selected = Math.abs(y - centerY) < mItemHeight / 2f;
            mPaint.setColor(selected ? 0xFF333333 : 0xFF999999);
            mPaint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(String.valueOf(mData.get(i)), centerX, y + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (!mDragging && Math.abs(dy) > mTouchSlop) mDragging = true;
                if (mDragging) {
                    // Items move with the finger, but not past the first and last item.
                    float max = mPosition * (float) mItemHeight;
                    float min = -(mData.size() - 1 - mPosition) * (float) mItemHeight;
                    mDragOffset = Math.max(min, Math.min(max, dy));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int target;
                if (mDragging) {
                    target = mPosition - Math.round(mDragOffset / mItemHeight);
                } else {
                    // A tap on a row above or below the middle selects that row.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    target = mPosition + Math.round((event.getY() - centerY) / mItemHeight);
                    performClick();
                }
                mDragOffset = 0;
                mDragging = false;
                // The stub jumps straight to the target row and notifies no listener. The
                // library's wheel scrolls there with a Scroller, flings with the finger's
                // velocity, and reports the selection to an OnItemSelectedListener, which this
                // stub does not have.
                select(target);
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragOffset = 0;
                mDragging = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void select(int target) {
        mPosition = Math.max(0, Math.min(target, mData.size() - 1));
        invalidate();
    }
}
