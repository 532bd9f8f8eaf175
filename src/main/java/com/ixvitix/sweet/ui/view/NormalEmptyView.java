package com.ixvitix.sweet.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvitix.sweet.utils.DensityUtil;

/**
 * Empty-state placeholder of the lists: an icon above a short text, centred. The screens only
 * toggle its visibility, shown when their list has no item.
 */
public class NormalEmptyView extends LinearLayout {

    public NormalEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // A plain light circle stands for the icon, since the app has no empty-state art.
        ImageView iconIv = new ImageView(context);
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(Color.parseColor("#FFEEEEF2"));
        iconIv.setImageDrawable(icon);
        int iconSize = DensityUtil.dip2px(context, 80);
        addView(iconIv, new LayoutParams(iconSize, iconSize));

        TextView textTv = new TextView(context);
        textTv.setText("Nothing here yet");
        textTv.setTextColor(Color.parseColor("#FF999999"));
        textTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textTv.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = DensityUtil.dip2px(context, 16);
        addView(textTv, textParams);
    }
}
