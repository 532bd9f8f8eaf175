/*
 * Title view that adds scaling on top of its superclass's color transition, moving between
 * mMinScale and full size as its page is entered or left. onEnter grows the view linearly with
 * enterPercent, and onLeave shrinks it linearly with leavePercent.
 */
package com.ixvitix.sweet.magicindicator.ext.titles;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // With mMinScale 0.75 and enterPercent 0.5, the scale is 0.75 + 0.25 * 0.5 = 0.875. At 1
        // it reaches full size.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {      // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This mirrors onEnter: with leavePercent 1 and mMinScale 0.75, the scale is 1 - 0.25 =
        // 0.75.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
