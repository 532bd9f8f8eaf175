/*
 * Shows a full-width, non-cancelable message dialog with a title, a message, a yes button and an
 * optional cancel button. The static show methods pass every value through newInstance into the
 * arguments bundle. onCreate reads them back, falling back to "Yes" and "Cancel" labels, and
 * onViewCreated resolves the callback before applying visibility and text. Each button click
 * dismisses the dialog first and then calls the matching callback method; only the yes path
 * reports the dialog id.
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
import com.ixvitix.sweet.databinding.DialogNormalCommonBinding;
import com.nornetor.lib_logger.manager.LoggerManager;

public class NormalCommonDialog extends DialogFragment
		implements View.OnClickListener {

	private String mDialogTitle;
	private String mDialogMessage;
	/**
	 * Fallback labels for when no arguments bundle exists; onCreate applies the same defaults when
	 * the stored values are null.
	 */
	private String mDialogYesText = "Yes";
	private String mDialogCancelText = "Cancel";
	/**
	 * When true, only the yes button is shown, and with cancelable off it becomes the only way to
	 * close the dialog.
	 */
	private boolean mDialogSingleButton = false;
	/**
	 * Echoed back through onYesClick so a host can tell which dialog was confirmed.
	 */
	private int mDialogId;

	private NormalCommonDialogCallback mCallback;
	private DialogNormalCommonBinding mBinding;

	private static final String DIALOG_TITLE = "dialog_title";
	private static final String DIALOG_MESSAGE = "dialog_message";
	private static final String DIALOG_YES_TEXT = "dialog_yes_text";
	private static final String DIALOG_CANCEL_TEXT = "dialog_cancel_text";
	private static final String DIALOG_SINGLE_BUTTON = "dialog_single_button";
	private static final String DIALOG_ID_KEY = "dialog_id";

	public NormalCommonDialog() {}

	/**
	 * 在 Activity 顯示 Dialog
	 *
	 * @param dialogTitle                     Dialog 標題
	 * @param dialogMessage                   Dialog 訊息
	 * @param dialogYesText                   Yes 按鈕 Text
	 * @param dialogCancelText                Cancel 按鈕 Text
	 * @param dialogSingleButton              是否僅顯示 Yes 按鈕
	 * @param dialogId                        Dialog id
	 * @param supportFragmentManager
	 * @param tag
	 */
	public static void showDialogInActivity(String dialogTitle,
												String dialogMessage,
												String dialogYesText,
												String dialogCancelText,
												boolean dialogSingleButton,
												int dialogId,
												FragmentManager supportFragmentManager,
												String tag) {
		NormalCommonDialog dialog = NormalCommonDialog
				.newInstance(dialogTitle,
							 dialogMessage,
							 dialogYesText,
							 dialogCancelText,
							 dialogSingleButton,
							 dialogId);
		// Not cancelable, so the back key and outside touches are ignored and only the buttons
		// close the dialog.
		dialog.setCancelable(false);
		dialog.show(supportFragmentManager, tag);
	}

	/**
	 * 在 Fragment 顯示 Dialog
	 *
	 * @param tag                             Fragment tag
	 * @param title                           Dialog 標題
	 * @param dialogMessage                   Dialog 訊息
	 * @param dialogYesText                   Yes 按鈕 Text
	 * @param dialogCancelText                Cancel 按鈕 Text
	 * @param dialogSingleButton              是否僅顯示 Yes 按鈕
	 * @param dialogId                        Dialog id
	 * @param fragment
	 * @param requestCode
	 */
	public static void showDialogInFragment(String tag,
											String title,
											String dialogMessage,
											String dialogYesText,
											String dialogCancelText,
											boolean dialogSingleButton,
											int dialogId,
											Fragment fragment,
											int requestCode) {
		NormalCommonDialog dialog = NormalCommonDialog
				.newInstance(title,
							 dialogMessage,
							 dialogYesText,
							 dialogCancelText,
							 dialogSingleButton,
							 dialogId);
		dialog.setTargetFragment(fragment, requestCode);
		dialog.setCancelable(false);
		// The fragment must be attached to an activity, because its activity's fragment manager
		// hosts the dialog.
		dialog.show(fragment.getActivity().getSupportFragmentManager(), tag);
	}

	/**
	 * Every string may be null; null button labels are replaced with defaults in onCreate.
	 */
	public static NormalCommonDialog newInstance(@Nullable String title,
												  @Nullable String dialogMessage,
												  @Nullable String dialogYesText,
												  @Nullable String dialogCancelText,
												  boolean dialogSingleButton,
												  int dialogId) {
		Bundle args = new Bundle();
		args.putString(DIALOG_TITLE, title);
		args.putString(DIALOG_MESSAGE, dialogMessage);
		args.putString(DIALOG_YES_TEXT, dialogYesText);
		args.putString(DIALOG_CANCEL_TEXT, dialogCancelText);
		args.putBoolean(DIALOG_SINGLE_BUTTON, dialogSingleButton);
		args.putInt(DIALOG_ID_KEY, dialogId);
		NormalCommonDialog dialog = new NormalCommonDialog();
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			mDialogTitle = args.getString(DIALOG_TITLE);
			mDialogMessage = args.getString(DIALOG_MESSAGE);
			// getString with a default returns that default when the stored value is null, so
			// newInstance("T", "M", null, null, false, 3) still shows Yes and Cancel labels.
			mDialogYesText = args.getString(DIALOG_YES_TEXT, "Yes");
			mDialogCancelText = args.getString(DIALOG_CANCEL_TEXT, "Cancel");
			mDialogSingleButton = args.getBoolean(DIALOG_SINGLE_BUTTON, false);
			mDialogId = args.getInt(DIALOG_ID_KEY);
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
							 @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// Requests the no-title feature before the content is set, then stretches the window to
		// full width with wrapped height on a transparent background.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getDialog().getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		window.setBackgroundDrawable(new ColorDrawable());
		mBinding = DialogNormalCommonBinding.inflate(inflater, container, false);
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		initListenter();
		initData();
	}

	private void initListenter() {
		mBinding.cancelTv.setOnClickListener(this);
		mBinding.yesTv.setOnClickListener(this);
		initCallbackListener();
	}

	private void initData() {
		// Single-button mode hides cancelTv and placeholderView together; the two are always
		// toggled as a pair.
		if (mDialogSingleButton) {
			mBinding.cancelTv.setVisibility(View.GONE);
			mBinding.placeholderView.setVisibility(View.GONE);
		} else {
			mBinding.cancelTv.setVisibility(View.VISIBLE);
			mBinding.placeholderView.setVisibility(View.VISIBLE);
		}
		mBinding.dialogTitleTv.setText(mDialogTitle);
		mBinding.dialogMessageTv.setText(mDialogMessage);
		mBinding.yesTv.setText(mDialogYesText);
		mBinding.cancelTv.setText(mDialogCancelText);
	}

	/**
	 * The target fragment wins when set, even if it does not implement the interface; the activity
	 * is checked only when there is no target.
	 */
	private void initCallbackListener() {
		LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
		if (getTargetFragment() != null) {
			if (getTargetFragment() instanceof NormalCommonDialogCallback)   {
				mCallback = (NormalCommonDialogCallback) getTargetFragment();
			}
		} else if (getActivity() instanceof NormalCommonDialogCallback)  {
			mCallback = (NormalCommonDialogCallback) getActivity();
		}
	}

	@Override
	public void onClick(View v) {
		// Dismisses for any clicked view before dispatch; only yesTv and cancelTv are registered,
		// so only they reach here.
		dismiss();
		switch (v.getId()) {
			case R.id.cancel_tv:
				if (mCallback != null) {
					// onCancelClick takes no argument, so only the yes path tells the host which
					// dialog id was closed.
					mCallback.onCancelClick();
				}
				break;

			case R.id.yes_tv:
				if (mCallback != null) {
					mCallback.onYesClick(mDialogId);
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Implemented by the host fragment or activity that should hear about button clicks.
	 */
	public interface NormalCommonDialogCallback {
		void onYesClick(int dialogId);

		void onCancelClick();
	}
}
