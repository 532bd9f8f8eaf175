/*
 * Shows a non-cancelable, full-width dialog with a close icon and an open-permission button, and
 * reports which one was tapped. Callers use one of the two show methods, which build the fragment
 * through newInstance. onCreateView styles the window and inflates the layout, and onViewCreated
 * then wires the clicks and resolves the callback. The callback is the target fragment when one
 * was set, otherwise the host activity. Each tap dismisses the dialog before the callback is told.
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
import com.ixvitix.sweet.databinding.DialogAllowBackgroundEnableBinding;

public class AllowBackgroundDialog extends DialogFragment implements View.OnClickListener {

    private DialogAllowBackgroundEnableBinding mBinding;
    private AllowBackgroundEnableDialogCallback mCallback;

    /*
     * 展示弹窗
     */
    public static void showDialogInActivity(FragmentManager fragmentManager, String tag) {
        AllowBackgroundDialog dialog = newInstance();
        // Not cancelable, so the back key and taps outside do not close it; only the two buttons
        // dismiss it.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    /*
     * 在fragment中展示弹窗
     * @param tag         标记
     * @param targetFragment   监听回调 这个fragment需要实现AllowBackgroundEnableDialogCallback接口
     * @param requestCode 请求码
     */
    public static void showDialogInFragment(String tag, Fragment targetFragment, int requestCode) {
        AllowBackgroundDialog dialog = newInstance();
        // initCallbackListener later picks the target fragment as the callback. The fragment must
        // have an activity here, because that activity's support fragment manager hosts the
        // dialog.
        dialog.setTargetFragment(targetFragment, requestCode);
        dialog.setCancelable(false);
        dialog.show(targetFragment.getActivity().getSupportFragmentManager(), tag);
    }

    /*
     * 构建新的dialog
     */
    public static AllowBackgroundDialog newInstance() {
        Bundle b = new Bundle();
        AllowBackgroundDialog fragment = new AllowBackgroundDialog();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * The no-title feature is requested before the content is added. The window then spans the
     * full screen width, its height fits the content, and the decor padding is set to zero so the
     * layout reaches the screen edges.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //透明背景
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        dialogWindow.setAttributes(lp);

        mBinding = DialogAllowBackgroundEnableBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.closeIv.setOnClickListener(this);
        mBinding.openPermissionTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
    }

    private void initCallbackListener() {
        // A target fragment, once set, takes priority. If it does not implement the interface, the
        // activity is not tried and mCallback stays null, so taps only dismiss.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof AllowBackgroundEnableDialogCallback) {
                mCallback = (AllowBackgroundEnableDialogCallback) getTargetFragment();
            }
        } else if (getActivity() instanceof AllowBackgroundEnableDialogCallback) {
            mCallback = (AllowBackgroundEnableDialogCallback) getActivity();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the switch for every view, so either button closes it
        // even when no callback was found.
        this.dismiss();
        switch (v.getId()) {
            case R.id.close_iv:
                if (mCallback != null) {
                    mCallback.onCloseClick();
                }
                break;
            case R.id.open_permission_tv:
                if (mCallback != null) {
                    mCallback.onOpenPermissionClick();
                }
                break;
        }
    }

    /**
     * The target fragment or host activity implements this to learn which button closed the
     * dialog.
     */
    public interface AllowBackgroundEnableDialogCallback {
        void onCloseClick();

        void onOpenPermissionClick();
    }
}
