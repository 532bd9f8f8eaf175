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
import com.ixvitix.sweet.databinding.DialogLastStepBinding;
import com.nornetor.lib_logger.manager.LoggerManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;

/**
 * One-time VIP tip shown to a non-VIP user who starts a video call. It records
 * "already_first_vip_buy_tip" as soon as it is shown, so the call gates let the next attempt
 * through. Close and join are reported through LastSetpDialogCallback.
 */
public class LastStepDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Read by every video-call gate (chat, profile, seen-me, discover list, slip, messages,
     * videos).
     */
    private static final String FIRST_VIP_BUY_TIP_KEY = "already_first_vip_buy_tip";

    private DialogLastStepBinding mBinding;
    private LastSetpDialogCallback mCallback;

    /*
     * 展示弹窗
     */
    public static void showDialogInActivity(FragmentManager fragmentManager, String tag) {
        LastStepDialog dialog = newInstance();
        // Not cancelable, so the dialog only closes through close or join.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    /*
     * 在fragment中展示弹窗
     * @param tag         标记
     * @param fragmentManager  展示用的FragmentManager，需与targetFragment同属一个
     * @param targetFragment   监听回调 这个fragment需要实现LastSetpDialogCallback接口
     * @param requestCode 请求码
     */
    public static void showDialogInFragment(String tag, FragmentManager fragmentManager, Fragment targetFragment, int requestCode) {
        LastStepDialog dialog = newInstance();
        dialog.setTargetFragment(targetFragment, requestCode);
        dialog.setCancelable(false);
        // Callers pass the target's own parent manager: a nested list fragment is not in the
        // activity's manager, and a target must share the dialog's manager.
        dialog.show(fragmentManager, tag);
    }

    /*
     * 构建新的dialog
     */
    public static LastStepDialog newInstance() {
        Bundle b = new Bundle();
        LastStepDialog fragment = new LastStepDialog();
        fragment.setArguments(b);
        return fragment;
    }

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

        mBinding = DialogLastStepBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.closeIv.setOnClickListener(this);
        mBinding.joinNowTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        // Written when the tip is shown rather than on a button, like "slip_first_tip", so the tip
        // appears once even if the screen goes away while it is up.
        MMKVManager.getInstance().putBoolean(FIRST_VIP_BUY_TIP_KEY, true);
    }

    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        // A set target fragment takes precedence; the activity is the fallback only without one.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof LastSetpDialogCallback) {
                mCallback = (LastSetpDialogCallback) getTargetFragment();
            }
        } else if (getActivity() instanceof LastSetpDialogCallback) {
            mCallback = (LastSetpDialogCallback) getActivity();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before either callback runs.
        this.dismiss();
        switch (v.getId()) {
            case R.id.close_iv:
                if (mCallback != null) {
                    mCallback.onLastSetpDialogCloseClick();
                }
                break;
            case R.id.join_now_tv:
                if (mCallback != null) {
                    mCallback.onLastSetpDialogJoinClick();
                }
                break;
        }
    }

    public interface LastSetpDialogCallback {
        void onLastSetpDialogCloseClick();

        void onLastSetpDialogJoinClick();
    }
}
