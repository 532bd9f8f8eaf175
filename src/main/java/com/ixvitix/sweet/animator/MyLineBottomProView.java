/*
 * A progress bar that adds a curProgress property on top of the base line progress view, so an
 * ObjectAnimator can drive it by that name. Each set stores the value, passes it to the base
 * setProgress and then calls the optional listener, so the listener sees every animation frame.
 */
package com.ixvitix.sweet.animator;

import android.content.Context;
import android.util.AttributeSet;

import com.liys.view.LineBottomProView;

/**
 * 进度条
 */
public class MyLineBottomProView extends LineBottomProView {
    /**
     * The last value given to setCurProgress; it is 0 until the first set.
     */
    protected float curProgress;
    private OnProgressChangeListener mOnProgressChangeListener;//动画过程中回调

    public MyLineBottomProView(Context context) {
        super(context);
    }

    public MyLineBottomProView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineBottomProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getCurProgress() {
        return curProgress;
    }

    //设置当前进度值
    public void setCurProgress(float curProgress) {
        this.curProgress = curProgress;
        super.setProgress(curProgress);
        // Called after the base view is updated, so a listener that reads the view sees the new
        // value.
        if (null != mOnProgressChangeListener) {
            mOnProgressChangeListener.onProgressChange(curProgress);
        }
    }

    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        this.mOnProgressChangeListener = onProgressChangeListener;
    }

    /**
     * 动画过程进度监听
     */
    public interface OnProgressChangeListener {
        void onProgressChange(float progress);
    }

}
