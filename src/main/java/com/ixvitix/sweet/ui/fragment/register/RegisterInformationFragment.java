/*
 * Runs the registration step that collects a nickname, an age and a gender. Age and gender are
 * chosen from a wheel picker shown in a bottom popup, and the choice is written into a text view.
 * Next validates the three fields and copies them into the static RegisterUtil fields before
 * asking the host to advance. Skip advances without storing anything, and initData refills the
 * fields from RegisterUtil when the step is shown again.
 */
package com.ixvitix.sweet.ui.fragment.register;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.databinding.FragmentRegisterInformationBinding;
import com.ixvitix.sweet.databinding.PopwindowAgeSelectorBinding;
import com.ixvitix.sweet.utils.KeyboardUtils;
import com.ixvitix.sweet.utils.RegisterUtil;
import com.ixvitix.sweet.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class RegisterInformationFragment extends RegisterBaseFragment<BaseViewModel> {
    private FragmentRegisterInformationBinding mBinding;
    private final RegisterStep mStep = RegisterStep.INFORMATION_STEP;
    /**
     * Each popup is rebuilt and reassigned every time its field is tapped. The cancel and done
     * handlers dismiss whichever window the field holds at that moment.
     */
    private PopupWindow mGenderPopupWindow;
    private PopupWindow mAgePopupWindow;

    public static RegisterInformationFragment newInstance() {
        Bundle args = new Bundle();
        RegisterInformationFragment fragment = new RegisterInformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentRegisterInformationBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBinding != null) {
            mBinding = null;
        }
    }

    @Override
    protected void initListener() {
        // Skip leaves RegisterUtil unchanged, so any name, age or gender stored earlier stays in
        // place.
        mBinding.skipTv.setOnClickListener(v -> {
            trackEvent("event_infomationPage_clickskip");
            if (mCallback != null) {
                mCallback.onSkipClick(mStep);
            }
        });
        mBinding.nextTv.setOnClickListener(v -> checkInfomation());
        mBinding.ageTv.setOnClickListener(v -> showAgePopupWindow());
        mBinding.genderTv.setOnClickListener(v -> showGenderPopupWindow());
    }

    @Override
    protected void initData() {
        mBinding.nicknameEt.setText(RegisterUtil.sName);
        mBinding.ageTv.setText(RegisterUtil.sAge);
        mBinding.genderTv.setText(RegisterUtil.sGender);
        trackEvent("event_arrive_infomationPage");
    }

    private void showAgePopupWindow() {
        // The keyboard is hidden first so it does not cover the bottom popup.
        KeyboardUtils.hideSoftInput(mBinding.ageTv);
        List<String> ageLists = new ArrayList<>();
        // Ages run from 18 to 99, which gives 82 entries. Picker position p maps to age 18 + p, so
        // position 0 selects 18.
        for (int i = 18; i < 100; i++) {
            ageLists.add(i + "");
        }
        // The age layout is also reused by the gender picker; only its data and title differ.
        PopwindowAgeSelectorBinding binding = PopwindowAgeSelectorBinding.inflate(getLayoutInflater(), null, false);

        WheelPicker wheelPicker = binding.ageWheelPicker;
        wheelPicker.setData(ageLists);
        binding.titleTv.setText(getString(R.string.age));
        binding.cancelTv.setOnClickListener(v -> {
            mAgePopupWindow.dismiss();
        });
        binding.doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItemPosition = wheelPicker.getCurrentItemPosition();
                // The picker position indexes straight into the list it was given, so the shown
                // text is exactly the chosen entry.
                mBinding.ageTv.setText(ageLists.get(currentItemPosition));
                mAgePopupWindow.dismiss();
            }
        });

        mAgePopupWindow = new PopupWindow(binding.getRoot(), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mAgePopupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // Being focusable and touchable outside lets a tap outside the popup or the back key close
        // it without picking a value.
        mAgePopupWindow.setFocusable(true);
        mAgePopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#76000000"));
        mAgePopupWindow.setBackgroundDrawable(dw);
        mAgePopupWindow.showAtLocation(mBinding.getRoot(), Gravity.START | Gravity.BOTTOM,0,0);
    }

    private void showGenderPopupWindow() {
        KeyboardUtils.hideSoftInput(mBinding.genderTv);
        // The three labels are localized strings that are stored as they are. The about-you step
        // later compares them with the same resources to derive a gender code.
        List<String> genderLists = new ArrayList<>();
        genderLists.add(getString(R.string.male));
        genderLists.add(getString(R.string.female));
        genderLists.add(getString(R.string.both));
        PopwindowAgeSelectorBinding binding = PopwindowAgeSelectorBinding.inflate(getLayoutInflater(), null, false);

        WheelPicker wheelPicker = binding.ageWheelPicker;
        wheelPicker.setData(genderLists);
        binding.titleTv.setText(getString(R.string.gender));
        binding.cancelTv.setOnClickListener(v -> {
            mGenderPopupWindow.dismiss();
        });
        binding.doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItemPosition = wheelPicker.getCurrentItemPosition();
                mBinding.genderTv.setText(genderLists.get(currentItemPosition));
                mGenderPopupWindow.dismiss();
            }
        });

        mGenderPopupWindow = new PopupWindow(binding.getRoot(), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mGenderPopupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        mGenderPopupWindow.setFocusable(true);
        mGenderPopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#76000000"));
        mGenderPopupWindow.setBackgroundDrawable(dw);
        mGenderPopupWindow.showAtLocation(mBinding.getRoot(), Gravity.START | Gravity.BOTTOM,0,0);
    }

    /**
     * The checks run in order of name, gender and age, and stop at the first empty field with a
     * toast. Only when all three are set are they stored and the host notified.
     */
    private void checkInfomation() {
        String name = mBinding.nicknameEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast(getString(R.string.input_your_name));
            return;
        }
        String gender = mBinding.genderTv.getText().toString();
        if (TextUtils.isEmpty(gender)) {
            toast(getString(R.string.select_your_gender));
            return;
        }
        String age = mBinding.ageTv.getText().toString();
        if (TextUtils.isEmpty(age)) {
            toast(getString(R.string.select_your_age));
            return;
        }
        trackEvent("event_infomationPage_clickNext");
        RegisterUtil.sName = name;
        // The displayed gender label, not a code, is what gets stored here.
        RegisterUtil.sGender = gender;
        RegisterUtil.sAge = age;
        if (mCallback != null) {
            mCallback.onNextClick(mStep);
        }
    }
}
