package com.ixvitix.sweet.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.core.content.ContextCompat;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.databinding.DialogLoadingBinding;

/**
 * Builds the loading dialog of BaseActivity and BaseFragment (layout dialog_loading).
 */
public class DialogLoadingUtils {

    /**
     * A dialog with a spinning ring that runs while the dialog is shown. It cannot be cancelled by
     * the user: the screens track its state themselves and hide it with dismiss.
     */
    public static Dialog createLoadingDialog(Context context) {
        DialogLoadingBinding binding = DialogLoadingBinding.inflate(LayoutInflater.from(context));

        // A dashed ring, so the rotation can be seen.
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(Color.TRANSPARENT);
        ring.setStroke(DensityUtil.dip2px(context, 4), ContextCompat.getColor(context, R.color.color_lavender_indigo),
                DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 5));
        binding.loadingIv.setBackground(ring);

        final RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setOnShowListener(d -> binding.loadingIv.startAnimation(rotateAnimation));
        dialog.setOnDismissListener(d -> binding.loadingIv.clearAnimation());
        return dialog;
    }
}
