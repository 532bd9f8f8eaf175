package com.ixvitix.sweet.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener telling a single tap from a double tap on the same view. A tap is reported as
 * single once no second tap has followed within the double-tap timeout; a second tap inside it is
 * reported at once as a double tap. A touch that moves farther than the touch slop is not a tap
 * (for example the start of a page swipe).
 */
public class MyClickListener implements View.OnTouchListener {

    private static final int DOUBLE_CLICK_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final MyClickCallBack mMyClickCallBack;
    // Taps seen in the current window, 0 or 1.
    private int mClickCount = 0;
    private float mDownX;
    private float mDownY;

    private final Runnable mOneClickRunnable = new Runnable() {
        @Override
        public void run() {
            mClickCount = 0;
            mMyClickCallBack.oneClick();
        }
    };

    public interface MyClickCallBack {
        void oneClick();

        void doubleClick();
    }

    public MyClickListener(MyClickCallBack myClickCallBack) {
        mMyClickCallBack = myClickCallBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) > touchSlop || Math.abs(event.getY() - mDownY) > touchSlop) {
                    break;
                }
                if (mClickCount == 0) {
                    mClickCount = 1;
                    mHandler.postDelayed(mOneClickRunnable, DOUBLE_CLICK_TIMEOUT);
                } else {
                    mHandler.removeCallbacks(mOneClickRunnable);
                    mClickCount = 0;
                    mMyClickCallBack.doubleClick();
                }
                break;
            default:
                break;
        }
        // Consumed from ACTION_DOWN on, otherwise the view would not get the ACTION_UP.
        return true;
    }
}
