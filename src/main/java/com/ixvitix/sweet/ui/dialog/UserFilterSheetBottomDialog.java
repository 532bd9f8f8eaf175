/*
 * Presents a bottom-anchored sheet that lists user filter options from a string array and reports
 * the chosen option to a host. The previously chosen label is read from MMKVManager and handed to
 * UserFilterBottomSheetAdapter along with the option list. Tapping an item dismisses the sheet,
 * maps the item's position to an integer value, saves the label under the user_filter_type key so
 * the next opening starts from it, and passes label and value to the host's userFilterItemClick.
 * The host is resolved once the view exists, preferring the target fragment over the activity, and
 * the cancel area only dismisses.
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
import com.ixvitix.sweet.adapter.UserFilterBottomSheetAdapter;
import com.ixvitix.sweet.databinding.DialogUserFilterSheetBottomBinding;
import com.nornetor.lib_logger.manager.LoggerManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;

import java.util.Arrays;
import java.util.List;

public class UserFilterSheetBottomDialog extends DialogFragment implements View.OnClickListener {

    private DialogUserFilterSheetBottomBinding mBinding;
    private UserFilterSheetBottomDialogCallback mCallback;


    public static void showDialogInActivity(FragmentManager fragmentManager, String tag) {
        UserFilterSheetBottomDialog dialog = UserFilterSheetBottomDialog.newInstance();
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    /**
     * The target fragment becomes the callback host in initCallbackListener and must be attached
     * to an activity, since its activity's fragment manager shows the dialog.
     */
    public static void showDialogInFragment(Fragment targetFragment, int requestCode, String tag) {
        UserFilterSheetBottomDialog dialog = UserFilterSheetBottomDialog.newInstance();
        dialog.setTargetFragment(targetFragment, requestCode);
        dialog.setCancelable(true);
        dialog.show(targetFragment.getActivity().getSupportFragmentManager(), tag);
    }

    public static UserFilterSheetBottomDialog newInstance() {
        Bundle bundle = new Bundle();
        UserFilterSheetBottomDialog userFilterSheetBottomDialog = new UserFilterSheetBottomDialog();
        userFilterSheetBottomDialog.setArguments(bundle);
        return userFilterSheetBottomDialog;
    }


    public interface UserFilterSheetBottomDialogCallback {
        /**
         * type is the tapped item's label; genderValue is the number mapped from its position, or
         * -1 for any position past the third.
         */
        void userFilterItemClick(String type, int genderValue);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // BOTTOM gravity with WRAP_CONTENT height pins the sheet to the lower screen edge at the
        // height of its content, and windowAnimations applies the given style's enter and exit
        // animations to this window.
        wl.gravity = Gravity.BOTTOM;
        wl.windowAnimations = R.style.ActionSheetDialogAnimation;
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable());
        mBinding = DialogUserFilterSheetBottomBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.cancelLayout.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        // The key holds the label chosen last time; when nothing is stored yet (TextUtils.isEmpty
        // is true for null as well as empty), the both string resource stands in as the current
        // choice.
        String curUserType = MMKVManager.getInstance().getString("user_filter_type");
        if (TextUtils.isEmpty(curUserType)) {
            curUserType = getString(R.string.both);
        }
        // Labels come straight from the resource array, so their order must match the position
        // mapping in the click listener below.
        List<String> languageArr = Arrays.asList(getContext().getResources().getStringArray(R.array.user_filter_arr));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false));
        // Each row is separated by the divider drawable set on the decoration, replacing the
        // decoration's default divider.
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(),
                RecyclerView.VERTICAL);
        decoration.setDrawable(getContext().getResources().getDrawable(R.drawable.withdraw_account_bottom_sheet_item_divider));
        mBinding.recyclerView.addItemDecoration(decoration);
        UserFilterBottomSheetAdapter adapter = new UserFilterBottomSheetAdapter(languageArr, curUserType);
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new UserFilterBottomSheetAdapter.UserFilterBottomSheetItemClickListener() {
            @Override
            public void onUserFilterItemClick(String userType, int index) {
                // The adapter reports both the label and its position; the sheet is dismissed
                // before the value is mapped and saved.
                dismiss();
                // map the list position to the filter value passed to the callback
                int genderValue;
                // Example: position 0 gives 2, position 1 gives 0, position 2 gives 1; any extra
                // rows added to the array would all give -1.
                switch (index) {
                    case 0:
                        genderValue = 2;
                        break;
                    case 1:
                        genderValue = 0;
                        break;
                    case 2:
                        genderValue = 1;
                        break;
                    default:
                        genderValue = -1;
                        break;
                }
                // The label, not the number, is stored, and it is what initData reads back on the
                // next opening; it is saved even when no host callback was found.
                MMKVManager.getInstance().putString("user_filter_type", userType);
                if (mCallback != null) {
                    mCallback.userFilterItemClick(userType, genderValue);
                }
            }
        });
    }

    /**
     * Same resolution order as the other dialogs: a non-null target fragment is used only if it
     * implements the interface, and the activity is tried only when no target was set.
     */
    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof UserFilterSheetBottomDialogCallback) {
                mCallback = (UserFilterSheetBottomDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof UserFilterSheetBottomDialogCallback) {
                mCallback = (UserFilterSheetBottomDialogCallback) getActivity();
            }
        }
    }


    /**
     * Only the cancel area is wired to this listener; item taps arrive through the adapter's
     * listener instead.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_layout:
                dismiss();
                break;
        }
    }
}
