// Stand-in for beyondsw SwipeTouchHelper (not served here): drags a StackCardsView's top card sideways and dismisses it or springs it back on release.
package com.beyondsw.lib.widget;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

public class SwipeTouchHelper {
    private final StackCardsView mView;
    private final int mTouchSlop;
    private final float mFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private View mCard;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public SwipeTouchHelper(StackCardsView view) {
        mView = view;
        mTouchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        mFlingVelocity = 800 * view.getResources().getDisplayMetrics().density;
    }

    boolean hasCard() {
        return mCard != null;
    }

    /** Handles one event of a gesture; returns whether the top card is being dragged. */
    boolean handle(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.clear();
                mVelocityTracker.addMovement(ev);
                View top = mView.getTopView();
                mCard = top != null && ev.getX() >= top.getLeft() && ev.getX() < top.getRight()
                        && ev.getY() >= top.getTop() && ev.getY() < top.getBottom() ? top : null;
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mCard == null) return false;
                mVelocityTracker.addMovement(ev);
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)
                        && (swipeDirections() & direction(dx)) != 0) {
                    mDragging = true;
                    if (mView.getParent() != null) mView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) drag(dx, dy);
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = mDragging;
                if (mDragging) {
                    mVelocityTracker.addMovement(ev);
                    mVelocityTracker.computeCurrentVelocity(1000);
                    release(ev.getX() - mDownX, mVelocityTracker.getXVelocity(),
                            ev.getActionMasked() == MotionEvent.ACTION_CANCEL);
                }
                mDragging = false;
                mCard = null;
                return wasDragging;
            default:
                return mDragging;
        }
    }

    private void drag(float dx, float dy) {
        int width = Math.max(1, mView.getWidth());
        mCard.setTranslationX(dx);
        mCard.setTranslationY(dy);
        mCard.setRotation(maxRotation() * Math.max(-1f, Math.min(1f, dx / width)));
        mView.dispatchCardScrolled(mCard, Math.min(1f, Math.abs(dx) / dismissDistance()), direction(dx));
    }

    private void release(float dx, float velocityX, boolean cancelled) {
        int dir = direction(dx);
        StackCardsView.Adapter adapter = mView.getAdapter();
        boolean allowed = !cancelled && adapter != null && adapter.getCount() > 0
                && (adapter.getDismissDirection(0) & dir) != 0;
        boolean flung = allowed && adapter.isFastDismissAllowed(0)
                && Math.abs(velocityX) > mFlingVelocity && Math.signum(velocityX) == Math.signum(dx);
        if (allowed && (Math.abs(dx) >= dismissDistance() || flung)) {
            mView.removeCover(dir);
        } else {
            View card = mCard;
            card.animate().translationX(0).translationY(0).rotation(0).setDuration(200).start();
            mView.dispatchCardScrolled(card, 0, dir);
        }
    }

    private float dismissDistance() {
        return Math.max(1, mView.getWidth()) / 3f;
    }

    /**
     * Every dx, even 0, maps to SWIPE_LEFT or SWIPE_RIGHT, so the up and down swipes that
     * SWIPE_ALL (15) includes are never started or dismissed by this stub, which drags only
     * sideways.
     */
    private static int direction(float dx) {
        return dx < 0 ? StackCardsView.SWIPE_LEFT : StackCardsView.SWIPE_RIGHT;
    }

    private int swipeDirections() {
        StackCardsView.Adapter adapter = mView.getAdapter();
        return adapter == null || adapter.getCount() == 0 ? StackCardsView.SWIPE_ALL : adapter.getSwipeDirection(0);
    }

    private int maxRotation() {
        StackCardsView.Adapter adapter = mView.getAdapter();
        return adapter == null || adapter.getCount() == 0 ? 0 : adapter.getMaxRotation(0);
    }
}
