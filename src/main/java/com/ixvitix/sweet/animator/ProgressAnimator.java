/*
 * Animates a MyLineBottomProView's curProgress through 1, 25, 50 and 75 to a random end below 100.
 * Views of any other type get no animation.
 */
package com.ixvitix.sweet.animator;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

import java.util.Random;

public class ProgressAnimator extends BaseViewAnimator {

    protected void prepare(View target) {
        if (target instanceof MyLineBottomProView) {
            MyLineBottomProView progressView = (MyLineBottomProView) target;
            // nextInt(9) yields 0 to 8, so the end lies between 90 and 98; for example, a draw of
            // 5 gives 95.
            int progress = (int) (90 + (float) new Random().nextInt(9));
            ObjectAnimator animator = ObjectAnimator.ofFloat(progressView, "curProgress", 1, 25, 50, 75, progress);
            getAnimatorAgent().playTogether(animator);
        }
    }
}
