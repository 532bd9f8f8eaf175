// Stand-in for TUIKit's TitleBarLayout: a title bar built in code: left group, middle title, right group.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final LinearLayout mLeftGroup, mRightGroup;
    private final TextView mLeftTitle, mMiddleTitle, mRightTitle;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        // This stub's left group holds only a text title; TUIKit's bar also carries a back icon
        // there.
        mLeftGroup = new LinearLayout(context);
        mLeftTitle = text(context);
        mLeftGroup.addView(mLeftTitle);
        mMiddleTitle = text(context);
        mMiddleTitle.setGravity(Gravity.CENTER);
        mRightGroup = new LinearLayout(context);
        mRightTitle = text(context);
        mRightGroup.addView(mRightTitle);
        addView(mLeftGroup);
        addView(mMiddleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRightGroup);
    }

    private static TextView text(Context context) {
        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        t.setTextSize(17);
        return t;
    }

    @Override
    public LinearLayout getLeftGroup() {
        return mLeftGroup;
    }

    @Override
    public LinearLayout getRightGroup() {
        return mRightGroup;
    }

    @Override
    public void setTitle(String title, POSITION position) {
        (position == POSITION.LEFT ? mLeftTitle : position == POSITION.RIGHT ? mRightTitle : mMiddleTitle).setText(title);
    }
}
