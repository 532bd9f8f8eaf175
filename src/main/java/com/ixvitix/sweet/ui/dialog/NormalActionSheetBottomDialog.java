/*
 * Shows a bottom-anchored action sheet that lists string items, with an optional title and a
 * cancel row. Callers use one of the static show methods. These build the dialog through
 * newInstance, so the title, items, cancel text and dialog id travel in the arguments bundle.
 * onCreate copies those values into fields, and onViewCreated wires the listeners before filling
 * the views. A click on an item or on the cancel row dismisses the sheet and reports to the
 * callback found at view creation, tagged with the dialog id so one host can tell several sheets
 * apart.
 */
package com.ixvitix.sweet.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.NormalActionSheetAdapter;
import com.ixvitix.sweet.databinding.DialogNormalActionSheetBottomBinding;
import com.nornetor.lib_logger.manager.LoggerManager;

public class NormalActionSheetBottomDialog extends DialogFragment
		implements View.OnClickListener {

	/**
	 * Copied from the arguments in onCreate; they stay null, and the id stays zero, when no
	 * arguments bundle was set.
	 */
	private String mTitleText;
	private String mCancelText;
	private String[] mItemDatas;
	private int mDialogId;

	/**
	 * Resolved in initCallbackListener and left null when neither the target fragment nor the
	 * activity implements the interface; in that case clicks only dismiss.
	 */
	private NormalActionSheetBottomDialogCallback mCallback;
	private DialogNormalActionSheetBottomBinding mBinding;

	/**
	 * Bundle keys written by newInstance and read back by onCreate, so each key must be the same
	 * on both sides.
	 */
	private static final String ITEM_DATA_KEY = "item_data_key";
	private static final String ITEM_TITLE_KEY = "item_title_key";
	private static final String ITEM_CANCEL_KEY = "item_cancel_key";
	private static final String DIALOG_ID_KEY = "dialog_id_key";

	public NormalActionSheetBottomDialog() {}

	/**
	 * 在 Activity 顯示 Dialog
	 *
	 * @param title                        Dialog 標題
	 * @param itemData                     Item 資料
	 * @param cancelText                   按鈕 Text
	 * @param dialogId                     Dialog id
	 * @param supportFragmentManager
	 * @param tag
	 */
	public static void showDialogInActivity(FragmentManager supportFragmentManager,
											String tag,
											String title,
											String[] itemData,
											String cancelText,
											int dialogId) {
		NormalActionSheetBottomDialog dialog = NormalActionSheetBottomDialog
				.newInstance(title,
							 itemData,
							 cancelText,
							 dialogId);
		// Cancelable, so the back key or a touch outside closes the sheet, and no callback method
		// is invoked for that.
		dialog.setCancelable(true);
		dialog.show(supportFragmentManager, tag);
	}

	/**
	 * 在 Fragment 顯示 Dialog
	 *
	 * @param fragment   Fragment
	 * @param requestCode
	 * @param tag        Fragment tag
	 * @param title      Dialog 標題
	 * @param itemData   Item 資料
	 * @param cancelText 按鈕 Text
	 * @param dialogId   Dialog id
	 */
	public static void showDialogInFragment(Fragment fragment,
											int requestCode,
											String tag,
											String title,
											String[] itemData,
											String cancelText,
											int dialogId) {
		NormalActionSheetBottomDialog dialog = NormalActionSheetBottomDialog
				.newInstance(title,
							 itemData,
							 cancelText,
							 dialogId);
		// The target fragment set here is what initCallbackListener later picks as the callback,
		// ahead of the activity.
		dialog.setTargetFragment(fragment, requestCode);
		dialog.setCancelable(true);
		// Uses the activity's fragment manager, so the fragment must be attached to an activity at
		// the time of the call.
		dialog.show(fragment.getActivity().getSupportFragmentManager(), tag);
	}

	public static NormalActionSheetBottomDialog newInstance(String title,
			 									   String[] itemDatas,
			 									   String cancelText,
			 									   int dialogId) {
		// Passing the values as arguments lets the framework rebuild the dialog with the same data
		// when it is recreated.
		Bundle args = new Bundle();
		args.putStringArray(ITEM_DATA_KEY, itemDatas);
		args.putString(ITEM_CANCEL_KEY, cancelText);
		args.putString(ITEM_TITLE_KEY, title);
		args.putInt(DIALOG_ID_KEY, dialogId);
		NormalActionSheetBottomDialog dialog = new NormalActionSheetBottomDialog();
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			mTitleText = args.getString(ITEM_TITLE_KEY);
			mCancelText = args.getString(ITEM_CANCEL_KEY);
			mItemDatas = args.getStringArray(ITEM_DATA_KEY);
			mDialogId = args.getInt(DIALOG_ID_KEY);
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
							 @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// Window setup sits here because a window feature has to be requested before the dialog's
		// content is set. Full width, wrapped height and bottom gravity pin the sheet to the lower
		// edge of the screen.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getDialog().getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;
		params.windowAnimations = R.style.ActionSheetDialogAnimation;
		window.setAttributes(params);
		// A ColorDrawable created without a color is transparent, so only the inflated layout's
		// own background shows.
		window.setBackgroundDrawable(new ColorDrawable());
		mBinding = DialogNormalActionSheetBottomBinding.inflate(inflater, container, false);
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// initListenter resolves mCallback first; the item lambda set in initData reads that field
		// only when an item is clicked.
		initListenter();
		initData();
	}

	private void initListenter() {
		mBinding.cancelLayout.setOnClickListener(this);
		initCallbackListener();
	}

	private void initData() {
		// A null or empty title hides the whole title area rather than leaving a blank row.
		if (TextUtils.isEmpty(mTitleText)) {
			mBinding.titleLayout.setVisibility(View.GONE);
		} else {
			mBinding.titleLayout.setVisibility(View.VISIBLE);
			mBinding.titleTv.setText(mTitleText);
		}
		mBinding.cancelTv.setText(mCancelText);

		mBinding.recyclerView.setLayoutManager(
				new LinearLayoutManager(getContext(),
										RecyclerView.VERTICAL,
										false));
		DividerItemDecoration dividerItemDecoration
				= new DividerItemDecoration(getContext(),
											RecyclerView.VERTICAL);
		// Replaces the default divider drawable with this app drawable between rows.
		dividerItemDecoration.setDrawable(
		getContext().getResources().getDrawable(R.drawable.withdraw_account_bottom_sheet_item_divider));
		mBinding.recyclerView.addItemDecoration(dividerItemDecoration);
		NormalActionSheetAdapter adapter = new NormalActionSheetAdapter(mItemDatas);
		mBinding.recyclerView.setAdapter(adapter);
		// Dismissal is requested before reporting, and the report carries mDialogId together with
		// the position and text the adapter supplies.
		adapter.setOnItemClickListener((pos, data) -> {
			dismiss();
			if (mCallback != null) {
				mCallback.actionSheetBottomDialogItemClick(mDialogId, pos, data);
			}
		});
	}

	private void initCallbackListener() {
		LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
		// A set target fragment takes precedence. If it exists but does not implement the
		// interface, the activity is not checked and mCallback stays null.
		if (getTargetFragment() != null) {
			if (getTargetFragment() instanceof NormalActionSheetBottomDialogCallback) {
				mCallback = (NormalActionSheetBottomDialogCallback) getTargetFragment();
			}
		} else if (getActivity() instanceof NormalActionSheetBottomDialogCallback)  {
			mCallback = (NormalActionSheetBottomDialogCallback) getActivity();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the cancel row is registered with this listener, and the id check keeps any other
		// view from firing the cancel callback.
		if (v.getId() == R.id.cancel_layout) {
			dismiss();
			if (mCallback != null) {
				mCallback.actionSheetBottomDialogCancelClick(mDialogId);
			}
		}
	}

	/**
	 * Implemented by the host fragment or activity; dialogId echoes the value given to the show
	 * method.
	 */
	public interface NormalActionSheetBottomDialogCallback {
		void actionSheetBottomDialogItemClick(int dialogId, int pos, String data);

		void actionSheetBottomDialogCancelClick(int dialogId);
	}
}
