package com.ixvitix.sweet.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.bean.LotteryAwardBean;
import com.ixvitix.sweet.databinding.DialogLotteryResultBinding;

/**
 * Non-cancelable lucky-draw result: the drawn award's card image, name and remark. Close, "get it"
 * and "try again" are reported through DialogLotteryResultCallback; the host claims the award or
 * starts a new round.
 */
public class LotteryResultDialog extends DialogFragment implements View.OnClickListener {

    private static final String AWARD_KEY = "award_key";
    /**
     * Card faces by sortNum - 1, in the same order as LotteryActivity's grid, so the dialog shows
     * the card the user just turned.
     */
    private static final int[] AWARD_IMAGES = {
            R.drawable.lottery_award_missed,
            R.drawable.lottery_award_twenty_coins,
            R.drawable.lottery_award_forty_coins,
            R.drawable.lottery_award_intermediate,
            R.drawable.lottery_award_free_text_chat,
            R.drawable.lottery_award_recharge,
            R.drawable.lottery_award_nine_double_coins,
            R.drawable.lottery_award_advanced,
            R.drawable.lottery_award_gift_card
    };

    private DialogLotteryResultBinding mBinding;
    private DialogLotteryResultCallback mCallback;
    private LotteryAwardBean mAward;

    /*
     * 展示弹窗
     * @param award 抽中的奖品
     */
    public static void showDialogInActivity(LotteryAwardBean award, FragmentManager fragmentManager, String tag) {
        LotteryResultDialog dialog = newInstance(award);
        // Not cancelable: the host restarts the round only from one of the three buttons.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    /*
     * 构建新的dialog
     * @param award 抽中的奖品
     */
    public static LotteryResultDialog newInstance(LotteryAwardBean award) {
        Bundle b = new Bundle();
        b.putParcelable(AWARD_KEY, award);
        LotteryResultDialog fragment = new LotteryResultDialog();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAward = bundle.getParcelable(AWARD_KEY);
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

        mBinding = DialogLotteryResultBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.closeIv.setOnClickListener(this);
        mBinding.getTv.setOnClickListener(this);
        mBinding.startTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        if (mAward == null) {
            return;
        }
        // sortNum is 1-based; a value outside 1..9 leaves the icon on its background.
        if (mAward.sortNum >= 1 && mAward.sortNum <= AWARD_IMAGES.length) {
            mBinding.topIconIv.setImageResource(AWARD_IMAGES[mAward.sortNum - 1]);
        }
        // surName is the award's display name; description is the id sent back by confirmSurprise.
        mBinding.prizeDescTv.setText(mAward.surName);
        if (TextUtils.isEmpty(mAward.remark)) {
            mBinding.dialogMessageTv.setVisibility(View.GONE);
        } else {
            mBinding.dialogMessageTv.setText(mAward.remark);
        }
    }

    private void initCallbackListener() {
        // Only LotteryActivity shows it, with no target fragment, so the activity is the callback.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof DialogLotteryResultCallback) {
                mCallback = (DialogLotteryResultCallback) getTargetFragment();
            }
        } else if (getActivity() instanceof DialogLotteryResultCallback) {
            mCallback = (DialogLotteryResultCallback) getActivity();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before any callback runs.
        this.dismiss();
        switch (v.getId()) {
            case R.id.close_iv:
                if (mCallback != null) {
                    mCallback.onLotteryResultCloseClick();
                }
                break;
            case R.id.get_tv:
                if (mCallback != null) {
                    mCallback.onLotteryResultGetClick();
                }
                break;
            case R.id.start_tv:
                if (mCallback != null) {
                    mCallback.onLotteryResultAgainClick();
                }
                break;
        }
    }

    public interface DialogLotteryResultCallback {
        void onLotteryResultCloseClick();

        void onLotteryResultGetClick();

        void onLotteryResultAgainClick();
    }
}
