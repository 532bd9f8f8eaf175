/*
 * Animates a MyLineBottomProView's curProgress from a start value given at construction up to 100.
 * Views of any other type are not animated.
 */
package com.ixvitix.sweet.animator;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class ProgressFinishAnimator extends BaseViewAnimator {

    private float curProgress;

    /**
     * Start value of the animation; passing the bar's current getCurProgress lets it continue
     * without a jump.
     */
    public ProgressFinishAnimator(float curProgress) {
        this.curProgress = curProgress;
    }

    protected void prepare(View target) {
        if (target instanceof MyLineBottomProView) {
            MyLineBottomProView progressView = (MyLineBottomProView) target;
            ObjectAnimator animator = ObjectAnimator.ofFloat(progressView, "curProgress", curProgress, 100);
            getAnimatorAgent().playTogether(animator);
        }
    }
}
