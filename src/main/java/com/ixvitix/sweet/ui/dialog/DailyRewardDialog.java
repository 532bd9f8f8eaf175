/*
 * Shows a non-cancelable, full-width dialog that displays a coin count and a single got-it button.
 * The count travels through the fragment arguments: newInstance stores it, onCreate reads it back
 * into mCoins, and initData shows it. initData runs after onViewCreated has wired the button and
 * resolved the callback. The callback is the target fragment if one was set, otherwise the host
 * activity. Tapping the button dismisses the dialog before the callback is told.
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
import com.ixvitix.sweet.databinding.DialogDailyRewardBinding;

public class DailyRewardDialog extends DialogFragment implements View.OnClickListener {

    /**
     * newInstance writes the coin count under this key and onCreate reads it back, so both must
     * use the same key.
     */
    private static final String COIN_KEY = "coin_key";
    private DialogDailyRewardBinding mBinding;
    private DialogDailyRewardDialogCallback mCallback;
    private int mCoins;

    /*
     * 展示弹窗
     * @param coins 金币
     */
    public static void showDialogInActivity(FragmentManager fragmentManager, int coins, String tag) {
        DailyRewardDialog dialog = newInstance(coins);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    /*
     * 在fragment中展示弹窗
     * @param tag         标记
     * @param coins       金币
     * @param targetFragment   监听回调 这个fragment需要实现DialogDailyRewardDialogCallback接口
     * @param requestCode 请求码
     */
    public static void showDialogInFragment(String tag, int coins, Fragment targetFragment, int requestCode) {
        DailyRewardDialog dialog = newInstance(coins);
        dialog.setTargetFragment(targetFragment, requestCode);
        dialog.setCancelable(false);
        dialog.show(targetFragment.getActivity().getSupportFragmentManager(), tag);
    }

    /*
     * 构建新的dialog
     * @param coins 金币
     */
    public static DailyRewardDialog newInstance(int coins) {
        Bundle b = new Bundle();
        // The count is kept in the arguments rather than only in a field, so it comes back when
        // the system recreates the fragment and onCreate reads it again.
        b.putInt(COIN_KEY, coins);
        DailyRewardDialog fragment = new DailyRewardDialog();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is missing, the count falls back to 0 and the dialog shows 0 coins.
            mCoins = bundle.getInt(COIN_KEY, 0);
        }
    }

    /**
     * Requests no title, spans the full width with a height that fits the content, zeroes the
     * decor padding, and applies a transparent background before inflating.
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

        mBinding = DialogDailyRewardBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.gotItTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        // Appending an empty string turns the int into text, so 50 shows as "50". Passing the int
        // alone would select the setText overload that takes a string resource id.
        mBinding.coinsTv.setText(mCoins + "");
    }

    private void initCallbackListener() {
        // A target fragment, once set, wins even if it lacks the interface, and mCallback then
        // stays null. The activity is checked only when no target was set.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof DialogDailyRewardDialogCallback) {
                mCallback = (DialogDailyRewardDialogCallback) getTargetFragment();
            }
        } else if (getActivity() instanceof DialogDailyRewardDialogCallback) {
            mCallback = (DialogDailyRewardDialogCallback) getActivity();
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch means the button closes the dialog whether or not a
        // callback was found.
        this.dismiss();
        switch (v.getId()) {
            case R.id.got_it_tv:
                if (mCallback != null) {
                    mCallback.onDialogDailyRewardGotItClick();
                }
                break;
        }
    }

    /**
     * The target fragment or host activity implements this to learn that the reward was
     * acknowledged.
     */
    public interface DialogDailyRewardDialogCallback {
        void onDialogDailyRewardGotItClick();
    }
}
