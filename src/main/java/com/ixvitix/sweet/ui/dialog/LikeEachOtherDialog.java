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

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.DialogLikeEachOtherBinding;
import com.ixvitix.sweet.manager.UserManager;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

/**
 * Non-cancelable match card shown when a liked card user already likes the current user: both
 * avatars and the user's video price, with "video chat" and "next time" reported through
 * LikeEachOthorDialogCallback.
 */
public class LikeEachOtherDialog extends DialogFragment implements View.OnClickListener {

    private static final String ANCHOR_USER_KEY = "anchor_user_key";
    private DialogLikeEachOtherBinding mBinding;
    private LikeEachOthorDialogCallback mCallback;
    private UserDetailsBean mAnchorUser;

    /*
     * 在fragment中展示弹窗
     * @param anchorUser  彼此喜欢的用户
     * @param tag         标记
     * @param targetFragment   监听回调 这个fragment需要实现LikeEachOthorDialogCallback接口
     * @param requestCode 请求码
     */
    public static void showDialogInFragment(UserDetailsBean anchorUser, String tag, Fragment targetFragment, int requestCode) {
        LikeEachOtherDialog dialog = newInstance(anchorUser);
        dialog.setTargetFragment(targetFragment, requestCode);
        dialog.setCancelable(false);
        dialog.show(targetFragment.getActivity().getSupportFragmentManager(), tag);
    }

    /*
     * 构建新的dialog
     * @param anchorUser 彼此喜欢的用户
     */
    public static LikeEachOtherDialog newInstance(UserDetailsBean anchorUser) {
        Bundle b = new Bundle();
        // The user travels as a Parcelable, so it survives fragment recreation.
        b.putParcelable(ANCHOR_USER_KEY, anchorUser);
        LikeEachOtherDialog fragment = new LikeEachOtherDialog();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAnchorUser = bundle.getParcelable(ANCHOR_USER_KEY);
        }
    }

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

        mBinding = DialogLikeEachOtherBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.videoChatLayout.setOnClickListener(this);
        mBinding.nextTimeLayout.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        // The current user's own avatar sits on the left, the matched user on the right.
        UserDetailsBean self = UserManager.getUserFormLocal();
        if (self != null) {
            ImageLoaderManager.getInstance().displayImageForView(mBinding.userAvatarCiv, self.avatar);
        }
        if (mAnchorUser != null) {
            ImageLoaderManager.getInstance().displayImageForView(mBinding.anchorAvatarCiv, mAnchorUser.avatar);
            // Same "<price>/min" form as the profile and the call screen.
            mBinding.videoPriceTv.setText(mAnchorUser.videoPrice + getString(R.string.video_price_unit));
        }
    }

    private void initCallbackListener() {
        // A set target fragment takes precedence; the activity is the fallback only without one.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof LikeEachOthorDialogCallback) {
                mCallback = (LikeEachOthorDialogCallback) getTargetFragment();
            }
        } else if (getActivity() instanceof LikeEachOthorDialogCallback) {
            mCallback = (LikeEachOthorDialogCallback) getActivity();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before either callback runs, so a gate dialog opened by the host
        // (VIP tip, permissions) is not stacked under it.
        this.dismiss();
        switch (v.getId()) {
            case R.id.video_chat_layout:
                if (mCallback != null) {
                    mCallback.onVideoChatClick(mAnchorUser);
                }
                break;
            case R.id.next_time_layout:
                if (mCallback != null) {
                    mCallback.onNextTimeClick();
                }
                break;
        }
    }

    public interface LikeEachOthorDialogCallback {
        void onVideoChatClick(UserDetailsBean anchorUser);

        void onNextTimeClick();
    }
}
