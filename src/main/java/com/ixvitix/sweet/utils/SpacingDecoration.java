/*
 * Spaces RecyclerView items by pixel gaps, picking the offset rule by layout manager type. Grid
 * and staggered-grid items go through getGridItemOffsets, which splits each horizontal gap between
 * the two neighbouring cells so every column keeps the same width. Linear lists get the full
 * horizontal spacing on both sides and one vertical gap per item. mIncludeEdge decides whether the
 * outer edges also get spacing, and other layout managers get zero offsets.
 */
package com.ixvitix.sweet.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private int mHorizontalSpacing = 0;     // 单位是像素px
    private int mVerticalSpacing = 0;
    // 是部分包含还是完全包含，外边距也算作一个边距宽度
    private boolean mIncludeEdge = false;

    /**
     * @param horizontalSpacing 单位是像素px
     * @param verticalSpacing   单位是像素px
     * @param includeEdge       是部分包含还是完全包含，外边距也算作一个边距宽度
     */
    public SpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The default implementation zeroes outRect, so any side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state);
        // item position
        int position = parent.getChildAdapterPosition(view);
        // item column
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            // The column is taken as position % spanCount, which matches the real column only when
            // every item spans one cell.
            getGridItemOffsets(outRect, position, (position % spanCount), spanCount);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            StaggeredGridLayoutManager.LayoutParams params =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Staggered items take their column from the span index the layout assigned, since
            // position alone does not fix the column there.
            getGridItemOffsets(outRect, position, params.getSpanIndex(), spanCount);
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            outRect.left = mHorizontalSpacing;
            outRect.right = mHorizontalSpacing;
            // With edges, the first item also gets a top gap and every item gets a bottom gap.
            // Without edges, only items after the first get a top gap, so gaps appear only between
            // items.
            if (mIncludeEdge) {
                if (position == 0) {
                    outRect.top = mVerticalSpacing;
                }
                outRect.bottom = mVerticalSpacing;
            } else {
                if (position > 0) {
                    outRect.top = mVerticalSpacing;
                }
            }
        }
    }

    private void getGridItemOffsets(Rect outRect, int position, int column, int spanCount) {
        // With edges, spanCount 3 and spacing 30 give left/right of 30/10, 20/20 and 10/30. The
        // outer edges are then 30 and each inner gap is 10+20 = 30. Integer division truncates
        // when the spacing is not a multiple of spanCount.
        if (mIncludeEdge) {
            // Used for grid decorations
            //  deal with mHorizontalSpacing
            // spacing - column * ((1f / spanCount) * spacing)
            outRect.left = mHorizontalSpacing * (spanCount - column) / spanCount;
            // (column + 1) * ((1f / spanCount) * spacing)
            outRect.right = mHorizontalSpacing * (column + 1) / spanCount;

            //  deal with mVerticalSpacing
            if (position < spanCount)
                outRect.top = mVerticalSpacing;
            outRect.bottom = mVerticalSpacing;
        } else {
            // the same as above
            outRect.left = mHorizontalSpacing * column / spanCount;
            // Without edges, spanCount 3 and spacing 30 give 0/20, 10/10 and 20/0: the outer edges
            // are 0 and each inner gap is 20+10 = 30.
            outRect.right = mHorizontalSpacing * (spanCount - 1 - column) / spanCount;
            // Items in the first spanCount positions get no top gap, leaving the top edge bare.
            if (position >= spanCount)
                outRect.top = mVerticalSpacing;
        }
    }
}
