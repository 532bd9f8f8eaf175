/*
 * Shows a full-width, non-cancelable dialog with a close icon and a start button, and reports
 * which one was tapped to a host that implements QuicklyChatDialogCallback. Callers use one of the
 * two static show methods; both build the dialog through newInstance and turn off dismissal by
 * back press or outside tap. Once the view exists, onViewCreated wires both buttons to onClick and
 * resolves the host: the target fragment when one was set, otherwise the activity. Each click
 * dismisses the dialog first, then calls the matching callback method if a host was found.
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
import com.ixvitix.sweet.databinding.DialogQuicklyChatBinding;

public class QuicklyChatDialog extends DialogFragment implements View.OnClickListener {

    private DialogQuicklyChatBinding mBinding;
    private QuicklyChatDialogCallback mCallback;

    /**
     * No target fragment is set, so initCallbackListener falls through to the activity behind
     * fragmentManager and uses it only if it implements the callback interface.
     */
    public static void showDialogInActivity(FragmentManager fragmentManager, String tag) {
        QuicklyChatDialog dialog = QuicklyChatDialog.newInstance();
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }


    /**
     * The target fragment is what initCallbackListener picks over the activity; the dialog is
     * added through the target's activity, so targetFragment must already be attached or
     * getActivity() returns null here.
     */
    public static void showDialogInFragment(String tag, Fragment targetFragment, int requestCode) {
        QuicklyChatDialog dialog = QuicklyChatDialog.newInstance();
        dialog.setTargetFragment(targetFragment, requestCode);
        dialog.setCancelable(false);
        dialog.show(targetFragment.getActivity().getSupportFragmentManager(), tag);
    }

    /**
     * The arguments bundle stays empty; this dialog takes no input values.
     */
    public static QuicklyChatDialog newInstance() {
        Bundle bundle = new Bundle();
        QuicklyChatDialog quicklyChatDialog = new QuicklyChatDialog();
        quicklyChatDialog.setArguments(bundle);
        return quicklyChatDialog;
    }

    public interface QuicklyChatDialogCallback {
        void onQuickChatDialogCloseClick();
        void onQuickChatDialogStartClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content view is set, which is
        // why this runs before inflation rather than in onViewCreated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Zero decor padding plus MATCH_PARENT width lets the layout reach both screen edges, and
        // the empty ColorDrawable is transparent, so only the layout's own background shows.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable());
        mBinding = DialogQuicklyChatBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.closeIv.setOnClickListener(this);
        mBinding.startTv.setOnClickListener(this);
        initCallbackListener();
    }

    /**
     * A target fragment that does not implement the interface leaves mCallback null; the activity
     * is then not tried as a fallback.
     */
    private void initCallbackListener() {
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof QuicklyChatDialogCallback) {
                mCallback = (QuicklyChatDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof QuicklyChatDialogCallback) {
                mCallback = (QuicklyChatDialogCallback) getActivity();
            }
        }
    }

    private void initData() {

    }


    /**
     * dismiss() runs for every click before the id is checked, so the host's callback always fires
     * after the dialog has been asked to close.
     */
    @Override
    public void onClick(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.close_iv:
                if (mCallback != null) {
                    mCallback.onQuickChatDialogCloseClick();
                }
                break;
            case R.id.start_tv:
                if (mCallback != null) {
                    mCallback.onQuickChatDialogStartClick();
                }
                break;
        }
    }
}
