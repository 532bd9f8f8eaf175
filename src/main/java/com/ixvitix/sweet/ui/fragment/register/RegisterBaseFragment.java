package com.ixvitix.sweet.ui.fragment.register;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixvitix.sweet.ui.base.BaseFragment;
import com.ixvitix.sweet.viewmodel.BaseViewModel;

/**
 * Base of the sign-up steps. Each step reports next or skip to the hosting activity through
 * mCallback, and the activity shows the following step.
 */
public abstract class RegisterBaseFragment<T extends BaseViewModel> extends BaseFragment<T> {

    /**
     * The sign-up steps in flow order.
     */
    public enum RegisterStep {
        EMAIL_PASSWORD_STEP,
        INFORMATION_STEP,
        PHOTO_STEP,
        WHERE_STEP,
        ABOUT_YOU_STEP
    }

    public interface OnRegisterFragmentListener {
        void onNextClick(RegisterStep currentStep);

        void onSkipClick(RegisterStep currentStep);
    }

    protected OnRegisterFragmentListener mCallback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host (SignUpActivity) takes the step results; any other host leaves mCallback null.
        if (context instanceof OnRegisterFragmentListener) {
            mCallback = (OnRegisterFragmentListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }
}
