/*
 * Shows a non-cancelable, full-width dialog listing recommended users in a three-column grid, with
 * a close icon and a send-a-wink button. The list travels through the fragment arguments:
 * newInstance copies it into a parcelable ArrayList and onCreate reads it into mAnchors. After
 * onViewCreated wires the buttons and resolves the callback, initRecycleView hands the list to the
 * adapter. The callback is the target fragment if one was set, otherwise the host activity. Either
 * button dismisses the dialog and then reports which one was tapped.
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
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.FirstRecommendAdapter;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.DialogFirstRecommendBinding;
import com.ixvitix.sweet.utils.DensityUtil;
import com.ixvitix.sweet.utils.SpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class FirstRecommendDialog extends DialogFragment implements View.OnClickListener {

    /**
     * newInstance stores the user list under this key and onCreate reads it from there.
     */
    private static final String ANCHOR_DATA_KEY = "anchor_data_key";
    private DialogFirstRecommendBinding mBinding;
    private FirstRecommendDialogCallback mCallback;
    /**
     * Filled in onCreate from the arguments. It stays null when there are no arguments, and is
     * passed to the adapter as it is.
     */
    private List<UserDetailsBean> mAnchors;

    /*
     * 展示弹窗
     * @param anchors 推荐的主播列表
     */
    public static void showDialogInActivity(List<UserDetailsBean> anchors, FragmentManager fragmentManager, String tag) {
        FirstRecommendDialog dialog = newInstance(anchors);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    /*
     * 在fragment中展示弹窗
     * @param tag         标记
     * @param targetFragment   监听回调 这个fragment需要实现FirstRecommendDialogCallback接口
     * @param requestCode 请求码
     */
    public static void showDialogInFragment(List<UserDetailsBean> anchors, String tag, Fragment targetFragment, int requestCode) {
        FirstRecommendDialog dialog = newInstance(anchors);
        dialog.setTargetFragment(targetFragment, requestCode);
        dialog.setCancelable(false);
        dialog.show(targetFragment.getActivity().getSupportFragmentManager(), tag);
    }

    /*
     * 构建新的dialog
     */
    public static FirstRecommendDialog newInstance(List<UserDetailsBean> anchors) {
        Bundle b = new Bundle();
        // The bundle only accepts an ArrayList here, so any List is copied into one of matching
        // size. anchors must not be null, because size() is called on it.
        ArrayList<UserDetailsBean> userDetailsBeans = new ArrayList<>(anchors.size());
        userDetailsBeans.addAll(anchors);
        b.putParcelableArrayList(ANCHOR_DATA_KEY, userDetailsBeans);
        FirstRecommendDialog fragment = new FirstRecommendDialog();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The list is read from the arguments, so a recreated fragment gets the same users
            // back without the caller passing them again.
            mAnchors = bundle.getParcelableArrayList(ANCHOR_DATA_KEY);
        }
    }

    /**
     * Requests no title, spans the full width with a height that fits the content, zeroes the
     * decor padding, and sets a transparent background before inflating.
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

        mBinding = DialogFirstRecommendBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.closeIv.setOnClickListener(this);
        mBinding.sendAWinkTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        initRecycleView();
    }

    private void initRecycleView() {
        FirstRecommendAdapter firstRecommendAdapter = new FirstRecommendAdapter();
        firstRecommendAdapter.bindGiftData(mAnchors);
        // Three columns per row. The decoration's 30 dp spacings go through DensityUtil.dip2px, so
        // they scale with the screen density.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.recyclerView.addItemDecoration(new SpacingDecoration(
                DensityUtil.dip2px(getContext(), 30),
                DensityUtil.dip2px(getContext(), 30),
                false));
        mBinding.recyclerView.setAdapter(firstRecommendAdapter);
    }

    private void initCallbackListener() {
        // A target fragment, once set, takes priority even if it does not implement the interface,
        // and mCallback then stays null. The activity is only tried when no target exists.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof FirstRecommendDialogCallback) {
                mCallback = (FirstRecommendDialogCallback) getTargetFragment();
            }
        } else if (getActivity() instanceof FirstRecommendDialogCallback) {
            mCallback = (FirstRecommendDialogCallback) getActivity();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the switch, so both buttons close it even without a
        // callback.
        this.dismiss();
        switch (v.getId()) {
            case R.id.close_iv:
                if (mCallback != null) {
                    mCallback.onFirstRecommendCloseClick();
                }
                break;
            case R.id.send_a_wink_tv:
                if (mCallback != null) {
                    mCallback.onFirstRecommendSendClick();
                }
                break;
        }
    }

    /**
     * The target fragment or host activity implements this to learn whether the user closed the
     * dialog or chose to send.
     */
    public interface FirstRecommendDialogCallback {
        void onFirstRecommendCloseClick();

        void onFirstRecommendSendClick();
    }
}
