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

import com.ixvitix.sweet.databinding.DialogGreetingBinding;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;
import com.nornetor.lib_logger.manager.LoggerManager;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Non-cancelable "greeting sent" card shown right after a greet (clickUser): the greeted user's
 * avatar under an SVGA animation. It has no callbacks and closes itself after 3 s.
 */
public class GreetingDialog extends DialogFragment {

    private static final String AVATAR_KEY = "avatar_key";
    /**
     * How long the card stays up, counted from when its view is created.
     */
    private static final long AUTO_DISMISS_DELAY = 3000;

    private DialogGreetingBinding mBinding;
    private String mAvatar;
    private final Runnable mDismissRunnable = () -> {
        // The host may have been stopped in the meantime, so the removal must not require a
        // state that is not yet saved.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    };

    /*
     * 展示弹窗
     * @param avatar 被打招呼用户的头像
     */
    public static void showDialogInActivity(String avatar, FragmentManager fragmentManager, String tag) {
        GreetingDialog dialog = newInstance(avatar);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    /*
     * 在fragment中展示弹窗
     * @param avatar      被打招呼用户的头像
     * @param targetFragment   目标fragment
     * @param requestCode 请求码
     * @param tag         标记
     */
    public static void showDialogInFragment(String avatar, Fragment targetFragment, int requestCode, String tag) {
        GreetingDialog dialog = newInstance(avatar);
        dialog.setTargetFragment(targetFragment, requestCode);
        dialog.setCancelable(false);
        // The target must sit in its activity's own manager (the discover list passes its parent,
        // a top-level tab), since the dialog is added there.
        dialog.show(targetFragment.getActivity().getSupportFragmentManager(), tag);
    }

    /*
     * 构建新的dialog
     * @param avatar 头像地址
     */
    public static GreetingDialog newInstance(String avatar) {
        Bundle b = new Bundle();
        b.putString(AVATAR_KEY, avatar);
        GreetingDialog fragment = new GreetingDialog();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A null avatar leaves the image view on its background colour.
            mAvatar = bundle.getString(AVATAR_KEY);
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

        mBinding = DialogGreetingBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        ImageLoaderManager.getInstance().displayImageForCircle(mBinding.avatarIv, mAvatar, true);
        startSvgaAnim();
        // Unlike FreeChatSvgaDialog, the countdown does not wait for the animation: a missing or
        // broken asset must not leave a non-cancelable dialog on screen.
        mBinding.getRoot().postDelayed(mDismissRunnable, AUTO_DISMISS_DELAY);
    }

    private void startSvgaAnim() {
        SVGAParser parser = SVGAParser.Companion.shareParser();

        parser.init(getContext());
        // The app ships a single SVGA animation, the one FreeChatSvgaDialog also plays.
        parser.decodeFromAssets("firework.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                // The result is posted, so the view may already be gone.
                if (mBinding == null) {
                    return;
                }
                mBinding.greetingSvga.setVideoItem(svgaVideoEntity);
                mBinding.greetingSvga.stepToFrame(0, true);
            }

            @Override
            public void onError() {
                LoggerManager.getInstance().e("GreetingDialog decode greeting svga failed");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBinding != null) {
            mBinding.getRoot().removeCallbacks(mDismissRunnable);
            mBinding = null;
        }
    }
}
