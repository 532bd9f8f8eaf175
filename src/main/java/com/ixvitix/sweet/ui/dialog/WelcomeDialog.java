/*
 * Shows a non-cancelable welcome dialog stating how many quick chats and free messages the user
 * has, then notifies a host when it is closed. The two counts pass from the static show methods
 * through newInstance into the fragment arguments, are read back in onCreate, and are formatted
 * into three text views in initData after the view is created. The close icon and the got-it
 * button both dismiss the dialog and call onDialogClose on the host resolved by
 * initCallbackListener, which prefers the target fragment over the activity.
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
import com.ixvitix.sweet.databinding.DialogWelcomeBinding;

public class WelcomeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys used both when writing in newInstance and when reading in onCreate; a mismatch
     * would make the counts read back as 0.
     */
    private static final String QUICK_CHAT_COUNT_KEY = "quick_chat_count_key";
    private static final String FREE_MSG_COUNT_KEY = "free_msg_count_key";

    private DialogWelcomeBinding mBinding;
    private WelcomeDialogCallback mCallback;
    /**
     * Set in onCreate from the arguments and read by initData; both start at 0 if no arguments are
     * present.
     */
    private int mQuickChatCount, mFreeMsgCount;


    public static void showDialogInActivity(int quickChatCount, int freeMsgCount,
                                            FragmentManager fragmentManager, String tag) {
        WelcomeDialog dialog = WelcomeDialog.newInstance(quickChatCount, freeMsgCount);
        // Not cancelable, so back press and outside taps leave it open and onDialogClose is
        // reached only through the two buttons.
        dialog.setCancelable(false);
        dialog.show(fragmentManager,tag);
    }


    public static void showDialogInFragment(int quickChatCount, int freeMsgCount, String tag,
                                            Fragment targetFragment, int requestCode) {
        WelcomeDialog dialog = WelcomeDialog.newInstance(quickChatCount, freeMsgCount);
        // The target fragment becomes the callback host and must be attached, because its
        // activity's fragment manager shows the dialog.
        dialog.setTargetFragment(targetFragment, requestCode);
        dialog.setCancelable(false);
        dialog.show(targetFragment.getActivity().getSupportFragmentManager(), tag);
    }

    /**
     * The counts go into the arguments bundle, which the framework keeps when it recreates the
     * fragment, so onCreate can read them again.
     */
    public static WelcomeDialog newInstance(int quickChatCount, int freeMsgCount) {
        Bundle bundle = new Bundle();
        WelcomeDialog giftHisDialog = new WelcomeDialog();
        bundle.putInt(QUICK_CHAT_COUNT_KEY, quickChatCount);
        bundle.putInt(FREE_MSG_COUNT_KEY, freeMsgCount);
        giftHisDialog.setArguments(bundle);
        return giftHisDialog;
    }



    public interface WelcomeDialogCallback {
        void onDialogClose();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to 0, and a null bundle leaves both fields at their default
            // 0.
            mQuickChatCount = bundle.getInt(QUICK_CHAT_COUNT_KEY, 0);
            mFreeMsgCount = bundle.getInt(FREE_MSG_COUNT_KEY, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable());
        mBinding = DialogWelcomeBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.gotItTv.setOnClickListener(this);
        mBinding.closeIv.setOnClickListener(this);
        initCallbackListener();
    }


    private void initData() {
        // Each count is made a String with + "" before formatting, so these resource strings need
        // a string placeholder such as %s; for example mQuickChatCount 3 puts "3" into the title.
        // The free-message count fills both freeMsgTitle and freeMsgDesc.
        mBinding.quickChatTitle.setText(String.format(getContext().getString(R.string.dialog_welcome_quick_chats_title), mQuickChatCount + ""));
        mBinding.freeMsgTitle.setText(String.format(getContext().getString(R.string.dialog_welcome_free_message_title), mFreeMsgCount + ""));
        mBinding.freeMsgDesc.setText(String.format(getContext().getString(R.string.dialog_welcome_free_msg_desc), mFreeMsgCount + ""));
    }

    /**
     * A target fragment that does not implement WelcomeDialogCallback leaves mCallback null
     * without trying the activity.
     */
    private void initCallbackListener() {
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof WelcomeDialogCallback) {
                mCallback = (WelcomeDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof WelcomeDialogCallback) {
                mCallback = (WelcomeDialogCallback) getActivity();
            }
        }
    }

    /**
     * Every click dismisses first; both buttons share one branch, so the host cannot tell which
     * one was tapped.
     */
    @Override
    public void onClick(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.close_iv:
            case R.id.got_it_tv:
                if (mCallback != null) {
                    mCallback.onDialogClose();
                }
                break;

        }
    }
}
