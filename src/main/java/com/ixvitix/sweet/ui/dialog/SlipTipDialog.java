/*
 * Walks the user through a full-screen, three-step tip overlay, changing which tip layout is
 * visible each time next is tapped. It is shown from an activity or for a target fragment and
 * stays cancelable. After the view is created, the next and skip buttons are routed to onClick and
 * a SlipTipDialogCallback host is resolved, preferring the target fragment over the activity.
 * mStep records the current step: next moves it from 1 to 2 to 3 and closes on the tap after that,
 * while skip closes at once. Closing dismisses the dialog and then notifies the host through
 * onSlipTipDialogClose.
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
import com.ixvitix.sweet.databinding.DialogSlipTipBinding;
import com.nornetor.lib_logger.manager.LoggerManager;

public class SlipTipDialog extends DialogFragment implements View.OnClickListener {

    private DialogSlipTipBinding mBinding;
    private SlipTipDialogCallback mCallback;
    /**
     * Current tip step; only changeTipView advances it, through the values 1, 2 and 3.
     */
    private int mStep=1;


    public static void showDialogInActivity(FragmentManager fragmentManager, String tag) {
        SlipTipDialog dialog = SlipTipDialog.newInstance();
        // Cancelable, so a back press or outside tap dismisses without passing through close(),
        // and the host gets no onSlipTipDialogClose in that case.
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    public static void showDialogInFragment(Fragment targetFragment, int requestCode, String tag) {
        SlipTipDialog dialog = SlipTipDialog.newInstance();
        // Setting the target fragment makes it the callback host in initCallbackListener; it must
        // be attached to an activity for the show call below.
        dialog.setTargetFragment(targetFragment, requestCode);
        dialog.setCancelable(true);
        dialog.show(targetFragment.getActivity().getSupportFragmentManager(), tag);
    }

    public static SlipTipDialog newInstance() {
        Bundle bundle = new Bundle();
        SlipTipDialog slipTipDialog = new SlipTipDialog();
        slipTipDialog.setArguments(bundle);
        return slipTipDialog;
    }

    public interface SlipTipDialogCallback {
        void onSlipTipDialogClose();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height as well as width is MATCH_PARENT here, so the tip overlay covers the whole screen
        // instead of wrapping its content.
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable());
        mBinding = DialogSlipTipBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.nextTv.setOnClickListener(this);
        mBinding.skipTv.setOnClickListener(this);
        initCallbackListener();
    }

    /**
     * The target fragment wins when present even if it does not implement the interface, which
     * leaves mCallback null; the log line records which target, if any, was set.
     */
    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof SlipTipDialogCallback) {
                mCallback = (SlipTipDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof SlipTipDialogCallback) {
                mCallback = (SlipTipDialogCallback) getActivity();
            }
        }
    }

    private void initData() {

    }


    /**
     * Skip leaves the sequence from any step, while next advances it; other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.skip_tv:
                close();
                break;
            case R.id.next_tv:
                changeTipView();
                break;
        }
    }

    /**
     * Example: from step 1, the first next tap shows the switch-photo tip and sets 2; the second
     * shows the slide-up tip, relabels next as got it, hides skip with INVISIBLE so the layout
     * keeps its space, and sets 3; the third tap reaches the else branch and closes.
     */
    private void changeTipView() {
        if(mStep==1){
            mStep=2;
            mBinding.clickSwitchPhotoLayout.setVisibility(View.VISIBLE);
            mBinding.swipeLeftRightLayout.setVisibility(View.GONE);
            mBinding.slideUpLayout.setVisibility(View.GONE);
        }else if(mStep==2){
            mStep=3;
            mBinding.slideUpLayout.setVisibility(View.VISIBLE);
            mBinding.clickSwitchPhotoLayout.setVisibility(View.GONE);
            mBinding.swipeLeftRightLayout.setVisibility(View.GONE);
            mBinding.nextTv.setText(R.string.got_it);
            mBinding.skipTv.setVisibility(View.INVISIBLE);
        }else{
            close();
        }
    }

    /**
     * Shared exit for skip and the final next tap: the dialog is dismissed first, then the host is
     * notified only if initCallbackListener found one.
     */
    private void close(){
        dismiss();
        if (mCallback != null) {
            mCallback.onSlipTipDialogClose();
        }
    }
}
