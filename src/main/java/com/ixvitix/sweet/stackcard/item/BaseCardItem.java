/*
 * Base for cards in a swipeable stack: it holds the context and public swipe, dismiss and rotation
 * settings that subclasses may override, plus the abstract view factory.
 */
package com.ixvitix.sweet.stackcard.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseCardItem {
    protected Context mContext;
    public boolean fastDismissAllowed = true;
    public int swipeDir = 15;
    public int dismissDir = 15;
    public int maxRotation = 8;

    public BaseCardItem(Context context) {
        mContext = context;
    }

    public abstract View getView(View convertView, ViewGroup viewGroup);
}
