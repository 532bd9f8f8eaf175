package com.ixvitix.sweet.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.sweet.utils.DensityUtil;

/**
 * A row of dots for the pages of a ViewPager2 (the gift list), the current page's dot highlighted.
 * It follows page changes; the page count is read when the pager is set. Nothing is drawn for a
 * single page.
 */
public class EasyPageIndicatorForViewPager2 extends View {

    private static final int SELECTED_COLOR = Color.parseColor("#FFB46CFF");
    private static final int NORMAL_COLOR = Color.parseColor("#4DFFFFFF");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mDotSize;
    private final int mDotSpacing;

    private ViewPager2 mViewPager2;
    private int mPageCount = 0;
    private int mCurrentPage = 0;

    private final ViewPager2.OnPageChangeCallback mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            mCurrentPage = position;
            invalidate();
        }
    };

    public EasyPageIndicatorForViewPager2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mDotSize = DensityUtil.dip2px(context, 6);
        mDotSpacing = DensityUtil.dip2px(context, 6);
    }

    /**
     * Follows the pager. Its adapter must be set before this call; its page count is read once.
     */
    public void setViewPager2(@NonNull ViewPager2 viewPager2) {
        mViewPager2 = viewPager2;
        mViewPager2.registerOnPageChangeCallback(mPageChangeCallback);
        mPageCount = viewPager2.getAdapter() == null ? 0 : viewPager2.getAdapter().getItemCount();
        mCurrentPage = viewPager2.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = mPageCount > 1 ? mPageCount * mDotSize + (mPageCount - 1) * mDotSpacing : 0;
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(mDotSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPageCount <= 1) {
            return;
        }
        int contentWidth = mPageCount * mDotSize + (mPageCount - 1) * mDotSpacing;
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float radius = mDotSize / 2f;
        // The row is centred in the view.
        float startX = getPaddingLeft() + (availableWidth - contentWidth) / 2f + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mPageCount; i++) {
            mPaint.setColor(i == mCurrentPage ? SELECTED_COLOR : NORMAL_COLOR);
            canvas.drawCircle(startX + i * (mDotSize + mDotSpacing), cy, radius, mPaint);
        }
    }
}
