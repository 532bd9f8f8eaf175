// Stand-in for SmartRefreshLayout (served jar needs android.support): one content view; pull down at the top refreshes, pull up / scroll to the end loads more.
package com.scwang.smart.refresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final ProgressBar mHeader;
    private final ProgressBar mFooter;
    private final int mTriggerDistance;
    private final int mTouchSlop;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mRefreshing;
    private boolean mLoading;
    /** How far the content is pulled: positive shows the header, negative the footer. */
    private float mOffset;
    private ValueAnimator mAnimator;
    private float mDownY;
    private int mPullDirection; // 1 pulling down, -1 pulling up, 0 not pulling
    private RecyclerView mWatchedList;
    private final RecyclerView.OnScrollListener mAutoLoadMore = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
            if (dy > 0 && !list.canScrollVertically(1) && canStartLoadMore()) startLoadMore();
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTriggerDistance = (int) (60 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Plain ProgressBar spinners are used as header and footer here, while the library draws
        // its own default header and footer views and lets the app set others.
        mHeader = new ProgressBar(context);
        mFooter = new ProgressBar(context);
        int size = (int) (32 * density);
        addView(mHeader, new MarginLayoutParams(size, size));
        addView(mFooter, new MarginLayoutParams(size, size));
        applyOffset();
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // Load more turns on with its listener, unless it was set explicitly.
        if (!mManualLoadMore) mEnableLoadMore = listener != null;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            if (mRefreshing) {
                mRefreshing = false;
                animateTo(0);
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> {
            if (mLoading) {
                mLoading = false;
                animateTo(0);
            }
        }, Math.max(0, delayed));
        return this;
    }

    /** Shows the header and calls the refresh listener (on the next main-thread turn); false when busy or disabled. */
    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (!mEnableRefresh || mRefreshing || mLoading) return false;
        postDelayed(() -> {
            if (mEnableRefresh && !mRefreshing && !mLoading) startRefresh();
        }, Math.max(0, delayed));
        return true;
    }

    private void startRefresh() {
        mRefreshing = true;
        animateTo(mTriggerDistance);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private boolean canStartLoadMore() {
        return mEnableLoadMore && !mRefreshing && !mLoading;
    }

    private void startLoadMore() {
        mLoading = true;
        animateTo(-mTriggerDistance);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) return child;
        }
        return null;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View content = getContent();
        RecyclerView list = content != null ? findList(content) : null;
        if (list != mWatchedList) {
            if (mWatchedList != null) mWatchedList.removeOnScrollListener(mAutoLoadMore);
            mWatchedList = list;
            if (list != null) list.addOnScrollListener(mAutoLoadMore);
        }
    }

    /** Starts a pull once the finger has moved past the slop where the content cannot scroll further. */
    private boolean checkStartPull(MotionEvent ev) {
        View content = getContent();
        if (mPullDirection != 0 || content == null || mRefreshing || mLoading) return mPullDirection != 0;
        float dy = ev.getY() - mDownY;
        if (dy > mTouchSlop && mEnableRefresh && !canScroll(content, -1)) {
            mPullDirection = 1;
        } else if (dy < -mTouchSlop && mEnableLoadMore && !canScroll(content, 1)) {
            mPullDirection = -1;
        }
        if (mPullDirection != 0) {
            mDownY = ev.getY();
            if (mAnimator != null) mAnimator.cancel();
        }
        return mPullDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkStartPull(ev);
            default:
                return mPullDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkStartPull(ev)) {
                    float pulled = (ev.getY() - mDownY) / 2; // resistance: the content follows at half speed
                    setOffset(mPullDirection > 0 ? Math.max(0, pulled) : Math.min(0, pulled));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullDirection > 0 && mOffset >= mTriggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (mPullDirection < 0 && -mOffset >= mTriggerDistance
                        && ev.getActionMasked() == MotionEvent.ACTION_UP && canStartLoadMore()) {
                    startLoadMore();
                } else if (mPullDirection != 0) {
                    animateTo(0);
                }
                mPullDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mOffset, target).setDuration(250);
        mAnimator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        mAnimator.start();
    }

    private void setOffset(float offset) {
        mOffset = offset;
        applyOffset();
    }

    private void applyOffset() {
        View content = getContent();
        if (content != null) content.setTranslationY(mOffset);
        mHeader.setTranslationY(mOffset);
        mFooter.setTranslationY(mOffset);
        mHeader.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
        mFooter.setVisibility(mOffset < 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContent();
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (content != null) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width += content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height += content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        measureChild(mHeader, widthMeasureSpec, heightMeasureSpec);
        measureChild(mFooter, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getContent();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        // The spinners sit just outside the top and bottom edges; pulling brings one of them in.
        int width = r - l;
        int height = b - t;
        int hx = (width - mHeader.getMeasuredWidth()) / 2;
        int hy = -(mTriggerDistance + mHeader.getMeasuredHeight()) / 2;
        mHeader.layout(hx, hy, hx + mHeader.getMeasuredWidth(), hy + mHeader.getMeasuredHeight());
        int fx = (width - mFooter.getMeasuredWidth()) / 2;
        int fy = height + (mTriggerDistance - mFooter.getMeasuredHeight()) / 2;
        mFooter.layout(fx, fy, fx + mFooter.getMeasuredWidth(), fy + mFooter.getMeasuredHeight());
        applyOffset();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
