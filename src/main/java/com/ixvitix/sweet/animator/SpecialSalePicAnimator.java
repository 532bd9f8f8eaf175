/*
 * Wobbles a view by rotating it from 0 to −10 degrees, then to 10 degrees and back to 0.
 */
package com.ixvitix.sweet.animator;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class SpecialSalePicAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "rotation", 0f, -10f, 10f, 0f));
    }
}
