/*
 * A title bar that builds all its children in code rather than from a layout. It holds a back
 * arrow on the left that finishes the hosting Activity, a bold single-line title centred in the
 * bar, and, on the right, an icon and a pill-shaped text button. Both right-hand views start GONE
 * and appear only after showRightIV or showRightTextView is called. Callers fill the views through
 * the setters, and setting a listener on the back arrow removes its default finish action.
 */
package com.ixvitix.sweet.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.utils.DensityUtil;

/**
 * The screens' title bar, built in code: a back arrow on the left, a centred title, and on the
 * right an image and a text button, both hidden until shown.
 * The back arrow finishes the hosting Activity unless a listener replaces that.
 */
public class TitlebarView extends RelativeLayout {

    /**
     * Used for both the title text and the stroke of the back-arrow drawable, so the two always
     * match.
     */
    private static final int TITLE_COLOR = Color.parseColor("#FF222222");

    private ImageView mBackIv;
    private TextView mTitleTv;
    private ImageView mRightIv;
    private TextView mRightTv;

    /**
     * The attributes go to RelativeLayout only; none of them configure the child views.
     */
    public TitlebarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // At density 2.0 this is 96px. It is the width of the back and right icon views, so each
        // fills a square of bar height when the bar is 48dp tall.
        int barHeight = DensityUtil.dip2px(context, 48);
        int iconPadding = DensityUtil.dip2px(context, 12);

        mBackIv = new ImageView(context);
        mBackIv.setImageDrawable(createBackArrow(context));
        mBackIv.setScaleType(ImageView.ScaleType.CENTER);
        mBackIv.setContentDescription("Back");
        LayoutParams backParams = new LayoutParams(barHeight, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_START);
        backParams.addRule(CENTER_VERTICAL);
        addView(mBackIv, backParams);
        // The Activity is looked up at click time from the view's context. Wrappers are unwrapped,
        // and the click does nothing if no Activity is found.
        mBackIv.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });

        mTitleTv = new TextView(context);
        mTitleTv.setTextColor(TITLE_COLOR);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleTv.setGravity(Gravity.CENTER);
        mTitleTv.setSingleLine(true);
        // A single line with an end ellipsis, together with the 72dp side margins, cuts a long
        // title with "…" before it reaches the side views.
        mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // Side margins keep a long title off the back arrow and the right-hand views.
        titleParams.leftMargin = DensityUtil.dip2px(context, 72);
        titleParams.rightMargin = DensityUtil.dip2px(context, 72);
        addView(mTitleTv, titleParams);

        mRightIv = new ImageView(context);
        mRightIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mRightIv.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        // Stays hidden until showRightIV, even after an image is set.
        mRightIv.setVisibility(GONE);
        LayoutParams rightIvParams = new LayoutParams(barHeight, LayoutParams.MATCH_PARENT);
        rightIvParams.addRule(ALIGN_PARENT_END);
        rightIvParams.addRule(CENTER_VERTICAL);
        addView(mRightIv, rightIvParams);

        // A pill-shaped text button (EditProfile's "Save", white text).
        mRightTv = new TextView(context);
        mRightTv.setTextColor(Color.WHITE);
        mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightTv.setGravity(Gravity.CENTER);
        mRightTv.setSingleLine(true);
        int textPaddingH = DensityUtil.dip2px(context, 14);
        int textPaddingV = DensityUtil.dip2px(context, 5);
        mRightTv.setPadding(textPaddingH, textPaddingV, textPaddingH, textPaddingV);
        GradientDrawable rightTvBg = new GradientDrawable();
        rightTvBg.setColor(ContextCompat.getColor(context, R.color.color_lavender_indigo));
        rightTvBg.setCornerRadius(DensityUtil.dip2px(context, 16));
        mRightTv.setBackground(rightTvBg);
        mRightTv.setVisibility(GONE);
        LayoutParams rightTvParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightTvParams.addRule(ALIGN_PARENT_END);
        rightTvParams.addRule(CENTER_VERTICAL);
        // Keeps the pill 16dp in from the right edge. The icon view has no margin and relies on
        // its 12dp padding instead.
        rightTvParams.rightMargin = DensityUtil.dip2px(context, 16);
        addView(mRightTv, rightTvParams);
    }

    /**
     * A "<" chevron drawn as a stroked path, 24dp square.
     */
    private static ShapeDrawable createBackArrow(Context context) {
        Path path = new Path();
        // The points (15,5), (8,12) and (15,19) form a chevron whose tip is 7 units left of its
        // arms, vertically centred on the 24-unit grid.
        path.moveTo(15f, 5f);
        path.lineTo(8f, 12f);
        path.lineTo(15f, 19f);
        // The path is laid out on a 24 x 24 grid; the shape scales it, stroke width included.
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 24f, 24f));
        Paint paint = arrow.getPaint();
        paint.setColor(TITLE_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        // This width is in grid units. At 24dp and density 3 the drawable is 72px, the scale is 3,
        // and the stroke is 6.6px.
        paint.setStrokeWidth(2.2f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        // The intrinsic size lets ScaleType.CENTER draw the arrow at 24dp, centred in the
        // 48dp-wide back view, without stretching it.
        int size = DensityUtil.dip2px(context, 24);
        arrow.setIntrinsicWidth(size);
        arrow.setIntrinsicHeight(size);
        return arrow;
    }

    /**
     * Follows getBaseContext through each ContextWrapper until it finds an Activity. It returns
     * null once the chain reaches a context that is not a wrapper.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitlebarTitle(String title) {
        mTitleTv.setText(title);
    }

    /**
     * Replaces the back arrow's default action (finishing the Activity).
     */
    public void setLeftIvClickListener(OnClickListener listener) {
        mBackIv.setOnClickListener(listener);
    }

    public void hideBack() {
        // The title keeps its centred position because it is centred in the parent, not placed
        // relative to the back arrow.
        mBackIv.setVisibility(GONE);
    }

    public void setRightIvImageResource(@DrawableRes int resId) {
        mRightIv.setImageResource(resId);
    }

    public void setRightIvClickListener(OnClickListener listener) {
        mRightIv.setOnClickListener(listener);
    }

    public void showRightIV() {
        mRightIv.setVisibility(VISIBLE);
    }

    public void setRightText(String text) {
        mRightTv.setText(text);
    }

    public void setRightTextColor(int color) {
        // Replaces the white set at construction; the pill background keeps its colour.
        mRightTv.setTextColor(color);
    }

    public void setRightTvClickListener(OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
    }

    public void showRightTextView() {
        mRightTv.setVisibility(VISIBLE);
    }
}
