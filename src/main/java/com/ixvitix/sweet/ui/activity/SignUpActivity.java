/*
 * Hosts a multi-step registration flow in R.id.container, one fragment per step: email and
 * password, information, picture, where, and about you. The intent flag picks the first step, so
 * third-party sign-up skips email and password and starts at information; the flag is stored in
 * RegisterUtil.sThirdLogin after RegisterUtil.clearAll. Fragments report Next or Skip through
 * OnRegisterFragmentListener, and mCurrentStep tracks the visible step so Back walks backwards by
 * creating the previous fragment anew, since no back stack is used. Completing the last step or
 * skipping at any step opens RegisterSuccessActivity and closes this screen.
 */
package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.databinding.ActivitySignUpBinding;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.ui.fragment.register.RegisterAboutYouFragment;
import com.ixvitix.sweet.ui.fragment.register.RegisterAccountPasswordFragment;
import com.ixvitix.sweet.ui.fragment.register.RegisterBaseFragment;
import com.ixvitix.sweet.ui.fragment.register.RegisterInformationFragment;
import com.ixvitix.sweet.ui.fragment.register.RegisterPictureFragment;
import com.ixvitix.sweet.ui.fragment.register.RegisterWhereFragment;
import com.ixvitix.sweet.utils.RegisterUtil;
import com.ixvitix.sweet.viewmodel.BaseViewModel;
import com.gyf.immersionbar.ImmersionBar;

public class SignUpActivity extends BaseActivity<BaseViewModel> implements RegisterBaseFragment.OnRegisterFragmentListener {

    /**
     * When thirdLogin is true the flow starts at the information step instead of email and
     * password.
     */
    public static void startSignUpActivity(Context context, boolean thirdLogin){
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra("intent_third_login", thirdLogin);
        context.startActivity(intent);
    }

    private ActivitySignUpBinding mBinding;
    /**
     * The step on screen, set by the first-step setup and by each move, and read by onBackPressed
     * to choose where Back goes.
     */
    private RegisterBaseFragment.RegisterStep mCurrentStep;

    @Override
    protected void initView() {
        mBinding = ActivitySignUpBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_black_russian)
                .navigationBarColor(R.color.color_black_russian)
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        mBinding.titlebar.setTitlebarTitle("");
        initFirstStepFragment();
    }

    private void initFirstStepFragment(){
        // Resets the shared registration data, then records the sign-up type from the intent for
        // the steps that follow.
        RegisterUtil.clearAll();

        RegisterBaseFragment fragment = null;
        RegisterUtil.sThirdLogin = getIntent().getBooleanExtra("intent_third_login", false);
        if(RegisterUtil.sThirdLogin){
            mCurrentStep = RegisterBaseFragment.RegisterStep.INFORMATION_STEP;
            fragment = RegisterInformationFragment.newInstance();
        }else{
            mCurrentStep = RegisterBaseFragment.RegisterStep.EMAIL_PASSWORD_STEP;
            fragment = RegisterAccountPasswordFragment.newInstance();
        }
        // No back-stack entry is added, and commitAllowingStateLoss still commits after state has
        // been saved, at the cost of the change being lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onNextClick(RegisterBaseFragment.RegisterStep currentStep) {
        // Uses the step the fragment reports, not mCurrentStep, to choose what comes next.
        goNextFragemntByStep(currentStep);
    }

    @Override
    public void onSkipClick(RegisterBaseFragment.RegisterStep currentStep) {
        // Skipping from any step ends the flow just as finishing ABOUT_YOU_STEP does.
        RegisterSuccessActivity.startRegisterSuccessActivity(mContext);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never reaches the default handling; the screen closes only when
        // goPreviousFragemntByStep calls finish at the first step.
        goPreviousFragemntByStep(mCurrentStep);
    }

    /**
     * Example: from WHERE_STEP it creates RegisterAboutYouFragment and sets ABOUT_YOU_STEP, while
     * from ABOUT_YOU_STEP no fragment is made, so the transaction below is skipped.
     */
    private void goNextFragemntByStep(RegisterBaseFragment.RegisterStep currentStep){
        Fragment fragment = null;
        switch (currentStep){
            case EMAIL_PASSWORD_STEP:
                fragment = RegisterInformationFragment.newInstance();
                mCurrentStep = RegisterBaseFragment.RegisterStep.INFORMATION_STEP;
                getString(R.string.register_information_title);
                break;
            case INFORMATION_STEP:
                fragment = RegisterPictureFragment.newInstance();
                mCurrentStep = RegisterBaseFragment.RegisterStep.PHOTO_STEP;
                getString(R.string.register_pic_title);
                break;
            case PHOTO_STEP:
                fragment = RegisterWhereFragment.newInstance();
                mCurrentStep = RegisterBaseFragment.RegisterStep.WHERE_STEP;
                getString(R.string.register_where_title);
                break;
            case WHERE_STEP:
                fragment = RegisterAboutYouFragment.newInstance();
                mCurrentStep = RegisterBaseFragment.RegisterStep.ABOUT_YOU_STEP;
                getString(R.string.register_about_you_title);
                break;
            case ABOUT_YOU_STEP:
                RegisterSuccessActivity.startRegisterSuccessActivity(mContext);
                finish();
                break;
        }

        // The null check covers ABOUT_YOU_STEP, which makes no fragment.
        if(fragment != null && !fragment.isAdded()){
            // The forward animations slide the new page in from the right and the old one out to
            // the left.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out).replace(R.id.container, fragment).commitAllowingStateLoss();
        }
    }

    private void goPreviousFragemntByStep(RegisterBaseFragment.RegisterStep currentStep){
        Fragment fragment = null;
        switch (currentStep){
            // At the first step of an email sign-up, Back leaves the flow.
            case EMAIL_PASSWORD_STEP:
                finish();
                break;
            case INFORMATION_STEP:
                if(RegisterUtil.sThirdLogin){
                    // Third-party sign-up starts at this step, so leave
                    finish();
                    return;
                }

                // Returning to email and password, so the third-party check above has already been
                // passed.
                fragment = RegisterAccountPasswordFragment.newInstance();
                mCurrentStep = RegisterBaseFragment.RegisterStep.EMAIL_PASSWORD_STEP;
                break;
            case PHOTO_STEP:
                fragment = RegisterInformationFragment.newInstance();
                mCurrentStep = RegisterBaseFragment.RegisterStep.INFORMATION_STEP;
                getString(R.string.register_information_title);
                break;
            case WHERE_STEP:
                fragment = RegisterPictureFragment.newInstance();
                mCurrentStep = RegisterBaseFragment.RegisterStep.PHOTO_STEP;
                getString(R.string.register_pic_title);
                break;
            case ABOUT_YOU_STEP:
                fragment = RegisterWhereFragment.newInstance();
                mCurrentStep = RegisterBaseFragment.RegisterStep.WHERE_STEP;
                getString(R.string.register_where_title);
                break;
        }

        if(fragment != null && !fragment.isAdded()){
            // The reversed pair slides the previous page in from the left.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out, R.anim.slide_right_in, R.anim.slide_left_out).replace(R.id.container, fragment).commitAllowingStateLoss();
        }
    }
}
