/*
 * Shows a non-cancelable dialog that has a close button and a join button. showDialogInFragment
 * builds it through newInstance, attaches the target fragment and request code, and shows it.
 * onCreateView styles the window and inflates the binding. onViewCreated then wires both buttons,
 * resolves the callback from the target fragment or the activity, and sets the badge. A click
 * always dismisses the dialog before it passes the choice on.
 */
package com.ixvitix.sweet.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.databinding.DialogMemberFeatureBinding;
import com.nornetor.lib_logger.manager.LoggerManager;

/**
 * Non-cancelable "members only" gate shown to a non-VIP user who opens a VIP feature (beckoned,
 * friends, who saw me). Join and close are reported through DialogMemberFeatureDialogCallback;
 * the host opens the VIP club on join.
 */
public class MemberFeatureDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and read only by the helpers that run from onViewCreated, so it is null
     * before the view exists.
     */
    private DialogMemberFeatureBinding mBinding;
    /**
     * Stays null when neither the target fragment nor the activity implements the interface;
     * clicks then only dismiss.
     */
    private DialogMemberFeatureDialogCallback mCallback;

    /*
     * 在fragment中展示弹窗
     * @param tag         标记
     * @param fragmentManager  展示用的FragmentManager，需与targetFragment同属一个
     * @param targetFragment   监听回调 这个fragment需要实现DialogMemberFeatureDialogCallback接口
     * @param requestCode 请求码
     */
    public static void showDialogInFragment(String tag, FragmentManager fragmentManager, Fragment targetFragment, int requestCode) {
        MemberFeatureDialog dialog = newInstance();
        // initCallbackListener reads this target back, so without it the callback falls back to
        // the activity.
        dialog.setTargetFragment(targetFragment, requestCode);
        // Back presses and outside taps are ignored, so the dialog closes only through its two
        // buttons.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    /*
     * 构建新的dialog
     */
    public static MemberFeatureDialog newInstance() {
        // The arguments bundle is left empty; nothing is read back from it.
        Bundle b = new Bundle();
        MemberFeatureDialog fragment = new MemberFeatureDialog();
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Strips the decor padding and sets full width with wrapped height. The layout params take
        // effect only once setAttributes applies them below.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //透明背景
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        dialogWindow.setAttributes(lp);

        mBinding = DialogMemberFeatureBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initListenter also resolves mCallback, so the callback is set by the time any button can
        // be tapped.
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.closeIv.setOnClickListener(this);
        mBinding.joinNowTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        // The same VIP badge as the club row on the account page.
        mBinding.topIconIv.setImageResource(R.drawable.account_vip_ic);
    }

    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        // A set target fragment takes precedence; the activity is the fallback only without one.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof DialogMemberFeatureDialogCallback) {
                mCallback = (DialogMemberFeatureDialogCallback) getTargetFragment();
            }
        } else if (getActivity() instanceof DialogMemberFeatureDialogCallback) {
            mCallback = (DialogMemberFeatureDialogCallback) getActivity();
        }
    }

    @Override
    public void onClick(View v) {
        // Any click dismisses first. A view id outside the two cases below closes the dialog
        // without calling back.
        this.dismiss();
        switch (v.getId()) {
            case R.id.close_iv:
                if (mCallback != null) {
                    mCallback.onMemberFeatureCloseClick();
                }
                break;
            case R.id.join_now_tv:
                if (mCallback != null) {
                    mCallback.onMemberFeatureJoinNowClick();
                }
                break;
        }
    }

    /**
     * Implemented by the target fragment passed to showDialogInFragment, or by the activity when
     * there is no target.
     */
    public interface DialogMemberFeatureDialogCallback {
        void onMemberFeatureJoinNowClick();

        void onMemberFeatureCloseClick();
    }
}
