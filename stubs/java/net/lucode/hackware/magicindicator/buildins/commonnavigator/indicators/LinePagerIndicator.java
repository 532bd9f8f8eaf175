// Stand-in for MagicIndicator's LinePagerIndicator (not served here): a rounded line under the titles that slides and recolours with the page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line has the fixed lineWidth, centred under the title (otherwise it spans the title's edges). */
    public static final int MODE_EXACTLY = 2;

    private static final ArgbEvaluator ARGB = new ArgbEvaluator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private List<Integer> mColors = new ArrayList<>();
    private List<Rect> mPositions = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositions.isEmpty()) return;
        int last = mPositions.size() - 1;
        // Positions past either end clamp to the first or last title, unlike the library, which
        // extrapolates an imitative position beyond the ends.
        Rect cur = mPositions.get(Math.max(0, Math.min(position, last)));
        Rect next = mPositions.get(Math.max(0, Math.min(position + 1, last)));
        // Any mode but MODE_EXACTLY spans the title's edges, so the library's MODE_WRAP_CONTENT
        // content bounds and its x and y offsets have no effect here.
        float curLeft = mMode == MODE_EXACTLY ? cur.exactCenterX() - mLineWidth / 2 : cur.left;
        float curRight = mMode == MODE_EXACTLY ? cur.exactCenterX() + mLineWidth / 2 : cur.right;
        float nextLeft = mMode == MODE_EXACTLY ? next.exactCenterX() - mLineWidth / 2 : next.left;
        float nextRight = mMode == MODE_EXACTLY ? next.exactCenterX() + mLineWidth / 2 : next.right;
        // The two ends move at their own pace, so the line stretches and shrinks as it slides.
        float left = curLeft + (nextLeft - curLeft) * mStartInterpolator.getInterpolation(positionOffset);
        float right = curRight + (nextRight - curRight) * mEndInterpolator.getInterpolation(positionOffset);
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        if (!mColors.isEmpty()) {
            int n = mColors.size();
            int from = mColors.get(Math.abs(position) % n);
            int to = mColors.get(Math.abs(position + 1) % n);
            mPaint.setColor((Integer) ARGB.evaluate(positionOffset, from, to));
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> positions) {
        mPositions = positions;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setStartInterpolator(Interpolator interpolator) {
        mStartInterpolator = interpolator != null ? interpolator : new LinearInterpolator();
    }

    public void setEndInterpolator(Interpolator interpolator) {
        mEndInterpolator = interpolator != null ? interpolator : new LinearInterpolator();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        if (!mColors.isEmpty()) mPaint.setColor(mColors.get(0));
    }
}
