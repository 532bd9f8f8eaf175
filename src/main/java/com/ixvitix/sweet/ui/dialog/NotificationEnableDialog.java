/*
 * Shows a full-width, non-cancelable prompt with a close icon and an open-permission button, and
 * carries no data of its own. The static show methods create it through newInstance and mark it
 * non-cancelable before showing it. At view creation it looks for a callback on the target
 * fragment or, when there is none, on the activity. Either click dismisses the dialog and then
 * tells the callback which control was pressed.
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
import com.ixvitix.sweet.databinding.DialogNotificationEnableBinding;

public class NotificationEnableDialog extends DialogFragment
		implements View.OnClickListener {

	private NotificationEnableDialogCallback mCallback;
	private DialogNotificationEnableBinding mBinding;

	public NotificationEnableDialog() {}

	/**
	 * 在 Activity 顯示 Dialog
	 *
	 * @param supportFragmentManager
	 * @param tag
	 */
	public static void showDialogInActivity(FragmentManager supportFragmentManager,
											String tag) {
		NotificationEnableDialog dialog = NotificationEnableDialog
				.newInstance();
		// Non-cancelable, so the back key and outside touches do nothing, and the user must pick
		// one of the two controls.
		dialog.setCancelable(false);
		dialog.show(supportFragmentManager, tag);
	}

	/**
	 * 在 Fragment 顯示 Dialog
	 *
	 * @param tag                Fragment tag
	 * @param fragment           Fragment
	 * @param requestCode
	 */
	public static void showDialogInFragment(String tag,
											Fragment fragment,
											int requestCode) {
		NotificationEnableDialog dialog = NotificationEnableDialog
				.newInstance();
		dialog.setTargetFragment(fragment, requestCode);
		dialog.setCancelable(false);
		dialog.show(fragment.getActivity().getSupportFragmentManager(), tag);
	}

	/**
	 * An empty arguments bundle is still attached, so getArguments is non-null even though nothing
	 * reads from it.
	 */
	public static NotificationEnableDialog newInstance() {
		Bundle args = new Bundle();
		NotificationEnableDialog dialog = new NotificationEnableDialog();
		dialog.setArguments(args);
		return dialog;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
							 @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// Requests the no-title feature before the content is set, then sizes the window to full
		// width with wrapped height on a transparent background.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getDialog().getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		window.setBackgroundDrawable(new ColorDrawable());
		mBinding = DialogNotificationEnableBinding.inflate(inflater, container, false);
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

	private void initCallbackListener() {
		// A set target fragment is used only if it implements the interface; otherwise mCallback
		// stays null and the activity is not checked.
		if (getTargetFragment() != null) {
			if (getTargetFragment() instanceof NotificationEnableDialogCallback)   {
				mCallback = (NotificationEnableDialogCallback) getTargetFragment();
			}
		} else if (getActivity() instanceof NotificationEnableDialogCallback)  {
			mCallback = (NotificationEnableDialogCallback) getActivity();
		}
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed for both controls before the callback runs, and a missing
		// callback leaves dismissal as the only effect.
		dismiss();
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

			default:
				break;
		}
	}

	private void initData() {}

	/**
	 * Implemented by the host to react to the close icon or the open-permission button.
	 */
	public interface NotificationEnableDialogCallback {
		void onCloseClick();

		void onOpenPermissionClick();
	}
}
