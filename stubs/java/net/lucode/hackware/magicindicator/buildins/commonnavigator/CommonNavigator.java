// Stand-in for MagicIndicator's CommonNavigator (not served here): the adapter's titles in a row (equal/weighted in adjust mode, else scrolling), selected and moved with the page, plus the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private static final int MATCH = LayoutParams.MATCH_PARENT;
    private static final int WRAP = LayoutParams.WRAP_CONTENT;

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private final List<Rect> mPositions = new ArrayList<>();
    /** Per title: 1 = fully selected, 0 = fully left; what onEnter/onLeave last reported. */
    private float[] mFractions = new float[0];
    private int mSelected;
    private int mScrollState;
    private int mPosition;
    private float mOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        if (mAdapter != null) build();
    }

    /**
     * Builds the titles at once and never again on data changes, unlike the library, which builds
     * when attached to its MagicIndicator and rebuilds on the adapter's notifyDataSetChanged.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        build();
    }

    private void build() {
        removeAllViews();
        mTitles.clear();
        mPositions.clear();
        mScrollView = null;
        mTitleContainer = null;
        mIndicator = null;
        if (mAdapter == null) return;
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        if (mAdjustMode) {
            addView(content, new LayoutParams(MATCH, MATCH));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            addView(mScrollView, new LayoutParams(MATCH, MATCH));
            mScrollView.addView(content, new LayoutParams(WRAP, MATCH));
        }
        // The indicator goes first so the titles draw over it.
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new LayoutParams(MATCH, MATCH));
        }
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mTitleContainer, new LayoutParams(MATCH, MATCH));
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            View view = title instanceof View ? (View) title : new View(context);
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, MATCH, mAdapter.getTitleWeight(context, i))
                    : new LinearLayout.LayoutParams(WRAP, MATCH);
            mTitleContainer.addView(view, lp);
            mTitles.add(title);
        }
        mSelected = Math.max(0, Math.min(mSelected, count - 1));
        mPosition = mSelected;
        mOffset = 0;
        mFractions = new float[count];
        Arrays.fill(mFractions, Float.NaN);
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mTitles.get(i);
            if (title == null) continue;
            if (i == mSelected) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
        applyFractions(mSelected, 0, true);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitles.isEmpty()) return;
        boolean leftToRight = position + positionOffset >= mPosition + mOffset;
        mPosition = position;
        mOffset = positionOffset;
        applyFractions(position, positionOffset, leftToRight);
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        scrollTo(position, positionOffset, false);
    }

    public void onPageSelected(int position) {
        int count = mTitles.size();
        if (position < 0 || position >= count) return;
        if (position != mSelected) {
            IPagerTitleView old = mSelected < count ? mTitles.get(mSelected) : null;
            if (old != null) old.onDeselected(mSelected, count);
            IPagerTitleView now = mTitles.get(position);
            if (now != null) now.onSelected(position, count);
            mSelected = position;
        }
        if (mIndicator != null) mIndicator.onPageSelected(position);
        if (mScrollState == 0) {
            // Not dragging or settling (e.g. a jump without animation): settle everything on the page.
            boolean leftToRight = position >= mPosition + mOffset;
            mPosition = position;
            mOffset = 0;
            applyFractions(position, 0, leftToRight);
            if (mIndicator != null) mIndicator.onPageScrolled(position, 0, 0);
            scrollTo(position, 0, true);
        }
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
    }

    /** Page {@code position} shows 1 - offset of itself and offset of the next one; the other titles are fully left. */
    private void applyFractions(int position, float offset, boolean leftToRight) {
        int count = mTitles.size();
        for (int i = 0; i < count; i++) {
            float f = i == position ? 1 - offset : i == position + 1 ? offset : 0;
            float old = mFractions[i];
            if (f == old) continue;
            mFractions[i] = f;
            IPagerTitleView title = mTitles.get(i);
            if (title == null) continue;
            if (Float.isNaN(old) ? f > 0 : f > old) title.onEnter(i, count, f, leftToRight);
            else title.onLeave(i, count, 1 - f, leftToRight);
        }
    }

    /** Keeps the current title centred in the scroller. */
    private void scrollTo(int position, float offset, boolean smooth) {
        // The title is always centred, following the drag, and there are no setScrollPivotX,
        // setFollowTouch or setSmoothScroll options as the library has.
        if (mScrollView == null || mPositions.isEmpty() || getWidth() == 0) return;
        int last = mPositions.size() - 1;
        Rect cur = mPositions.get(Math.max(0, Math.min(position, last)));
        Rect next = mPositions.get(Math.max(0, Math.min(position + 1, last)));
        float center = cur.exactCenterX() + (next.exactCenterX() - cur.exactCenterX()) * offset;
        int x = (int) (center - getWidth() / 2f);
        if (smooth) mScrollView.smoothScrollTo(x, 0);
        else mScrollView.scrollTo(x, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) return;
        mPositions.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            mPositions.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        if (mIndicator != null) {
            // These are only the title views' bounds, where the library passes PositionData that
            // also carries each title's content bounds.
            mIndicator.onPositionDataProvide(mPositions);
            mIndicator.onPageScrolled(mPosition, mOffset, 0);
        }
        scrollTo(mPosition, mOffset, false);
    }
}
