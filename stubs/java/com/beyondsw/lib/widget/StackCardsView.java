// Stand-in for beyondsw StackCardsView (not served here): the adapter's first cards stacked; a swipe or removeCover(direction) removes the top one and reports it.
package com.beyondsw.lib.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StackCardsView extends FrameLayout {
    public static final int SWIPE_LEFT = 1;
    public static final int SWIPE_RIGHT = 1 << 1;
    public static final int SWIPE_ALL = 15; // left, right, up and down

    private static final int MAX_VISIBLE = 3;

    public interface OnCardSwipedListener {
        void onCardDismiss(int direction);

        /** progress: 0 (resting) to 1 (far enough to dismiss on release); direction: SWIPE_LEFT or SWIPE_RIGHT. */
        void onCardScrolled(View view, float progress, int direction);
    }

    /** The cards; position 0 is the top card. Call notifyDataSetChanged after changing them (e.g. removing the dismissed card). */
    public abstract static class Adapter {
        private final DataSetObservable mObservable = new DataSetObservable();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        /** Directions the card at position may be dragged in. */
        public int getSwipeDirection(int position) {
            return SWIPE_ALL;
        }

        /** Directions the card at position may be dismissed in. */
        public int getDismissDirection(int position) {
            return SWIPE_ALL;
        }

        /** Whether a fast fling dismisses the card before it is dragged far enough. */
        public boolean isFastDismissAllowed(int position) {
            return true;
        }

        /** Degrees the card tilts when dragged a full width. */
        public int getMaxRotation(int position) {
            return 0;
        }

        public void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        void registerObserver(DataSetObserver observer) {
            mObservable.registerObserver(observer);
        }

        void unregisterObserver(DataSetObserver observer) {
            mObservable.unregisterObserver(observer);
        }
    }

    private final List<OnCardSwipedListener> mListeners = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };
    private final float mStackOffset;
    private Adapter mAdapter;
    private SwipeTouchHelper mTouchHelper;

    public StackCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStackOffset = 8 * getResources().getDisplayMetrics().density;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.unregisterObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerObserver(mObserver);
        refresh();
    }

    Adapter getAdapter() {
        return mAdapter;
    }

    public void setTouchHelper(SwipeTouchHelper touchHelper) {
        mTouchHelper = touchHelper;
    }

    public void addOnCardSwipedListener(OnCardSwipedListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeOnCardSwipedListener(OnCardSwipedListener listener) {
        mListeners.remove(listener);
    }

    /** Removes the top card as if swiped in direction (SWIPE_LEFT / SWIPE_RIGHT) and reports it. */
    public void removeCover(int direction) {
        View top = getTopView();
        if (top == null) return;
        removeView(top);
        applyStack();
        for (OnCardSwipedListener l : new ArrayList<>(mListeners)) l.onCardDismiss(direction);
    }

    View getTopView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    void dispatchCardScrolled(View card, float progress, int direction) {
        for (OnCardSwipedListener l : new ArrayList<>(mListeners)) l.onCardScrolled(card, progress, direction);
    }

    private void refresh() {
        removeAllViews();
        if (mAdapter == null) return;
        int count = Math.min(MAX_VISIBLE, mAdapter.getCount());
        for (int i = count - 1; i >= 0; i--) { // the top card (position 0) is added last, so it is in front
            View card = mAdapter.getView(i, null, this);
            if (card == null) continue;
            if (card.getParent() instanceof ViewGroup) ((ViewGroup) card.getParent()).removeView(card);
            card.setTranslationX(0);
            card.setRotation(0);
            addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        applyStack();
    }

    /** Each card under the top one is a little smaller and peeks out a little lower. */
    private void applyStack() {
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View card = getChildAt(i);
            int depth = n - 1 - i;
            float scale = 1 - 0.05f * depth;
            card.setPivotX(card.getWidth() / 2f);
            card.setPivotY(card.getHeight());
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationY(mStackOffset * depth);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyStack();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mTouchHelper != null && mTouchHelper.handle(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mTouchHelper == null) return super.onTouchEvent(ev);
        return mTouchHelper.handle(ev) || mTouchHelper.hasCard();
    }
}
