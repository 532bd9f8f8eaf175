/*
 * Gives every RecyclerView item the same vertical gap of space pixels and no horizontal offset.
 * The gap goes below the item when isDividerBottom is set and above it otherwise; setDividerBottom
 * takes effect the next time offsets are computed.
 */
package com.ixvitix.sweet.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private boolean isDividerBottom;
    private int space;

    public void setDividerBottom(boolean dividerBottom) {
        isDividerBottom = dividerBottom;
    }

    public SpaceItemDecoration(int space) {
        this.space = space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isDividerBottom)
            outRect.set(0, 0, 0, space);
        else
            outRect.set(0, space, 0, 0);


    }

}
