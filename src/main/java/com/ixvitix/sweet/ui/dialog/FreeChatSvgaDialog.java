/*
 * Plays a firework SVGA animation from the app assets in a full-screen, non-cancelable dialog that
 * then closes itself. onViewCreated starts decoding through the shared SVGAParser. On success the
 * animation plays from its first frame and a dismissal is posted three seconds later; on a decode
 * error the dialog closes at once. No callback is resolved, so the caller is not told when it
 * closes.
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

import com.ixvitix.sweet.databinding.DialogFreeChatSvgaBinding;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class FreeChatSvgaDialog extends DialogFragment {

    private DialogFreeChatSvgaBinding mBinding;

    /*
     * 展示弹窗
     */
    public static void showDialogInActivity(FragmentManager fragmentManager, String tag) {
        FreeChatSvgaDialog dialog = newInstance();
        // The back key and outside taps do not close it; only the timed or error dismissal does.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    /*
     * 在fragment中展示弹窗
     * @param tag         标记
     * @param targetFragment   目标fragment
     * @param requestCode 请求码
     */
    public static void showDialogInFragment(String tag, Fragment targetFragment, int requestCode) {
        FreeChatSvgaDialog dialog = newInstance();
        dialog.setTargetFragment(targetFragment, requestCode);
        dialog.setCancelable(false);
        dialog.show(targetFragment.getActivity().getSupportFragmentManager(), tag);
    }

    /*
     * 构建新的dialog
     */
    public static FreeChatSvgaDialog newInstance() {
        Bundle b = new Bundle();
        FreeChatSvgaDialog fragment = new FreeChatSvgaDialog();
        fragment.setArguments(b);
        return fragment;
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
        // Both width and height fill the screen, so the animation can cover all of it.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //透明背景
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        dialogWindow.setAttributes(lp);

        mBinding = DialogFreeChatSvgaBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        initCallbackListener();
    }

    private void initData() {
        startSvgaAnim();
    }

    private void startSvgaAnim() {
        SVGAParser parser = SVGAParser.Companion.shareParser();

        // The parser is initialised with this fragment's context before decoding, so the fragment
        // must be attached at this point.
        parser.init(getContext());
        parser.decodeFromAssets("firework.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                mBinding.svgaImageView.setVideoItem(svgaVideoEntity);
                // Seeks to frame 0 and starts playing from there.
                mBinding.svgaImageView.stepToFrame(0, true);
                // The delayed task runs on the root view's handler, 3000 ms after decoding
                // finishes. dismissAllowingStateLoss is used because this can run after the
                // activity has saved its state, where a plain dismiss throws.
                mBinding.getRoot().postDelayed(() -> {
                    dismissAllowingStateLoss();
                }, 3000);
            }

            @Override
            public void onError() {
                // A failed decode leaves nothing to show, so the dialog closes at once.
                dismissAllowingStateLoss();
            }
        });
    }

    private void initCallbackListener() {
    }
}
