/*
 * Shows a cancelable, full-width list of profession strings from the register_profession_arr
 * resource and hands the chosen one to a host callback. The static show methods create it through
 * an argument-less newInstance. At view creation the listeners are set up before the adapter is
 * built. This order works because the confirm listener reads mProfessionAdapter only when clicked.
 * Confirm dismisses the dialog and passes the adapter's checked profession to the callback, which
 * is found on the target fragment or else the activity; cancel only dismisses.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.RegisterProfessionAdapter;
import com.ixvitix.sweet.databinding.DialogProfessionDialogBinding;
import com.ixvitix.sweet.utils.SpacingDecoration;

import java.util.Arrays;

public class ProfessionSelectDialog extends DialogFragment {

    /**
     * Stays null when no host implements the interface, and then confirm only dismisses.
     */
    private OnProfrssionDialogCallback mCallback;
    private DialogProfessionDialogBinding mBinding;
    /**
     * Assigned in initData; the confirm listener asks it for the selection at click time.
     */
    private RegisterProfessionAdapter mProfessionAdapter;

    public ProfessionSelectDialog() {}

    public static void showDialogInActivity(FragmentManager supportFragmentManager,
                                            String tag) {
        ProfessionSelectDialog dialog = ProfessionSelectDialog
                .newInstance();
        // Cancelable, so back presses and outside touches close the dialog without calling
        // onConfirmClick.
        dialog.setCancelable(true);
        dialog.show(supportFragmentManager, tag);
    }

    public static void showDialogInFragment(Fragment fragment,
                                            int requestCode,
                                            String tag) {
        ProfessionSelectDialog dialog = ProfessionSelectDialog
                .newInstance();
        dialog.setTargetFragment(fragment, requestCode);
        dialog.setCancelable(true);
        dialog.show(fragment.getActivity().getSupportFragmentManager(), tag);
    }

    public static ProfessionSelectDialog newInstance() {
        Bundle args = new Bundle();
        ProfessionSelectDialog dialog = new ProfessionSelectDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Only calls the superclass, since there are no arguments to read.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());
        mBinding = DialogProfessionDialogBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        // The adapter is assigned in initData, which onViewCreated runs after this listener is
        // set. That is why the lambda reads mProfessionAdapter only when clicked, not when it is
        // created.
        mBinding.confirmTv.setOnClickListener(v -> {
            dismiss();
            if (mCallback != null) {
                mCallback.onConfirmClick(mProfessionAdapter.getCheckProfession());
            }
        });

        // Cancel sends nothing to the host, because the interface has only a confirm method.
        mBinding.cancelTv.setOnClickListener(v -> dismiss());
        initCallbackListener();
    }

    private void initData()  {
        // The entries come from a string-array resource, so the list follows the app's resource
        // values.
        String[] professionDatas =
                getContext().getResources().getStringArray(R.array.register_profession_arr);
        mProfessionAdapter = new RegisterProfessionAdapter();
        mProfessionAdapter.addData(Arrays.asList(professionDatas));
        mBinding.recyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(),
                                        RecyclerView.VERTICAL,
                                        false));
        // getDimension returns pixels as a float, and the int cast truncates it, so 10.5 px
        // becomes 10.
        mBinding.recyclerView.addItemDecoration(
                new SpacingDecoration(0,
                                      (int) getContext().getResources().getDimension(R.dimen.qb_px_10),
                                      false));
        mBinding.recyclerView.setAdapter(mProfessionAdapter);
    }

    private void initCallbackListener() {
        // A set target fragment wins even when it does not implement the interface; the activity
        // is checked only when there is no target.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof OnProfrssionDialogCallback) {
                mCallback = (OnProfrssionDialogCallback) getTargetFragment();
            }
        } else if (getActivity() instanceof OnProfrssionDialogCallback)  {
            mCallback = (OnProfrssionDialogCallback) getActivity();
        }
    }

    /**
     * Implemented by the host; profession is whatever getCheckProfession returns at the moment
     * confirm is tapped.
     */
    public interface OnProfrssionDialogCallback {
        void onConfirmClick(String profession);
    }
}
