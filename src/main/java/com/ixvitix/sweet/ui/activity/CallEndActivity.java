/*
 * Post-call summary screen that reviews the user who was just on a call. It reads that user and
 * the call record from intent extras, shows avatar, name, nation, follow state and total duration,
 * and sends a text message with the call-end title to that user through the IM SDK. The user can
 * follow, pick a poor or nice rating and any number of tags, then submit a review. The view
 * model's LiveData drive follow, tag and review results. After a review succeeds, the screen
 * either closes after a short delay or first shows the notification-enable dialog, whose buttons
 * also close it.
 */
package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.CallEndTagAdapter;
import com.ixvitix.sweet.bean.AnchorTagBean;
import com.ixvitix.sweet.bean.CallEndBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.ActivityCallEndBinding;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.ui.dialog.NotificationEnableDialog;
import com.ixvitix.sweet.utils.CallTimeUtils;
import com.ixvitix.sweet.utils.NotificationEnableUtils;
import com.ixvitix.sweet.viewmodel.CallEndViewModel;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the dialog callback so both dialog buttons can end this screen.
 */
public class CallEndActivity extends BaseActivity<CallEndViewModel> implements NotificationEnableDialog.NotificationEnableDialogCallback {

    private ActivityCallEndBinding mBinding;
    /**
     * The user on the other end of the call, read from the extras and used for display, follow,
     * report, block and messaging.
     */
    private UserDetailsBean mCallUserBean;
    /**
     * Call record; its durations are shown and its recordId identifies the review.
     */
    private CallEndBean mCallEndBean;
    private CallEndTagAdapter mTagAdapter;

    //评分：1 差，0 好，2 无
    private int mReviewType = 2;

    public static void startCallEndActivity(Context context, UserDetailsBean userDetailsBean, CallEndBean callEndBean) {
        Intent intent = new Intent(context, CallEndActivity.class);
        intent.putExtra("intent_call_end_user", userDetailsBean);
        intent.putExtra("intent_call_end_info", callEndBean);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityCallEndBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getDoFollowLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Updates the bean to match the hidden follow button, so both agree until the next
                // intent is parsed.
                dismssLoading();
                mCallUserBean.following = 1;
                mBinding.followIv.setVisibility(View.GONE);
            }
        });
        mViewModel.getAnchorTagsLiveData().observe(this, new Observer<List<AnchorTagBean>>() {
            @Override
            public void onChanged(List<AnchorTagBean> anchorTagBeans) {
                // Tags arrive from the request started in initData; mTagAdapter must already exist
                // by then, which initRecycleView ensures.
                mTagAdapter.setData(anchorTagBeans);
            }
        });

        mViewModel.getReviewLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                toast(getString(R.string.success));
                // With notifications on, the screen closes; with them off, the dialog appears only
                // when the 24-hour check passes, and otherwise the screen closes.
                if (NotificationEnableUtils.areaNotificationsEnable(mContext)) {
                    delayFinish();
                } else {
                    if (NotificationEnableUtils.callEndedReviewCheck24Hour()) {
                        NotificationEnableDialog.showDialogInActivity(getSupportFragmentManager(), "dialog_notificaiton_enable_state");
                        // Stores the check time under the "call_end_review_check" key after the
                        // dialog is shown; the dialog's buttons then call finish.
                        NotificationEnableUtils.updateNotificationCheckTime("call_end_review_check");
                    } else {
                        delayFinish();
                    }
                }
            }
        });
    }

    private void delayFinish() {
        // Posts finish on doneTv's message queue to run 200 ms later, rather than closing at once.
        mBinding.doneTv.postDelayed(() ->
                finish(), 200);
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setRightIvClickListener(view -> {
            showReportDialog();
        });

        mBinding.followIv.setOnClickListener(view -> {
            doFollow();
        });

        mBinding.doneTv.setOnClickListener(view -> {
            // Joins checked tag ids into one comma list: ids 3 and 7 build "3,7," and the trailing
            // comma is deleted to give "3,7"; with no checked tags an empty string is sent.
            List<AnchorTagBean> checkedTags = mTagAdapter.getCheckedTags();
            if (checkedTags != null && checkedTags.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (AnchorTagBean bean : checkedTags) {
                    builder.append(bean.id).append(",");
                }
                String tagIds = builder.deleteCharAt(builder.length() - 1).toString();
                review(tagIds);
            } else {
                review("");
            }

        });

        mBinding.appraiseRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the poor and nice buttons change the rating; any other checked id leaves
                // the current value, so 2 is kept until one of them is picked.
                if (checkedId == R.id.poor_rb) {
                    mReviewType = 1;
                } else if (checkedId == R.id.nice_rb) {
                    mReviewType = 0;
                }
            }
        });
    }

    @Override
    protected void initData() {
        mBinding.titlebar.setTitlebarTitle(getString(R.string.call_end_title));
        mBinding.titlebar.setRightIvImageResource(R.drawable.call_end_more_button_bg);
        mBinding.titlebar.showRightIV();
        mBinding.titlebar.hideBack();
        // Parsing runs before the tag request, and initRecycleView creates the adapter before the
        // tags can arrive in the observer.
        parseIntentData();
        initRecycleView();
        initFeedback();
        getAnchorTags();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes parseIntentData read the new extras; re-parsing also sends the call-end
        // message again and redraws the header.
        setIntent(intent);
        parseIntentData();
    }

    private void parseIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mCallUserBean = intent.getParcelableExtra("intent_call_end_user");
            mCallEndBean = intent.getParcelableExtra("intent_call_end_info");
            // Sends the localized call-end title as a chat message to the call user each time
            // extras are parsed.
            sendMessage(getString(R.string.call_end_title));

        }
        initCallEndInfo();
    }

    private void initCallEndInfo() {
        String avatar = mCallUserBean.avatar;
        ImageLoaderManager.getInstance().displayImageForCircle(mBinding.avatarIv, avatar, true);
        int following = mCallUserBean.following;
        // The follow button shows only when following is 0.
        mBinding.followIv.setVisibility(following == 0 ? View.VISIBLE : View.GONE);
        mBinding.nicknameTv.setText(mCallUserBean.name);
        ImageLoaderManager.getInstance().displayImageForView(mBinding.nationalIv, mCallUserBean.nationFlag);
        mBinding.nationalNameTv.setText(mCallUserBean.nation);
        // Total shown time is video plus audio duration, e.g. 90 + 30 = 120, formatted by
        // CallTimeUtils.formatSecondsTo00.
        mBinding.videoDurationTv.setText(CallTimeUtils.formatSecondsTo00((mCallEndBean.videoDuration + mCallEndBean.audioDuration)));
    }

    private void initRecycleView() {
        // Tags are laid out three per row, and the decoration uses the same column count 3 with
        // the qb_px_10 dimension as spacing.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, (int) getResources().getDimension(R.dimen.qb_px_10), false));
        mTagAdapter = new CallEndTagAdapter();
        mBinding.recyclerView.setAdapter(mTagAdapter);
    }

    private void initFeedback() {
        String mFeedbackStr = getString(R.string.encounter_problems_feedback);
        String mFeedback = getString(R.string.feedback);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                FeedbackActivity.startFeedbackActivity(mContext);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the span's colour and click behaviour but removes the default link
                // underline.
                ds.setUnderlineText(false);
            }
        };

        // The link covers only the feedback word inside the full sentence: if the word starts at
        // index 20 and is 8 characters long, the clickable and coloured span is 20 to 28.
        int startIndex = mFeedbackStr.indexOf(mFeedback);
        int endIndex = startIndex + mFeedback.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mFeedbackStr);
        spannableStringBuilder.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5421FF")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight hides the tap highlight.
        mBinding.feedBackTv.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.feedBackTv.setHighlightColor(Color.TRANSPARENT);
        mBinding.feedBackTv.setText(spannableStringBuilder);
    }

    private void doFollow() {
        mViewModel.showLoading();
        // Follows the call user by id with a second argument of 0; the follow observer hides the
        // button once it succeeds.
        mViewModel.doFollow(mCallUserBean.id, 0);
    }

    private void getAnchorTags() {
        mViewModel.showLoading();

        mViewModel.anchorTagList();
    }


    private void review(String tagIds) {
        mViewModel.showLoading();

        // Sends the record id as a string, the comma-joined tag ids and the rating in mReviewType.
        mViewModel.review(
                mCallEndBean.recordId + "",
                tagIds,
                mReviewType
        );
    }

    /**
     * Base-class hook; files the report against the call user's id.
     */
    @Override
    protected void reportUser(String reason) {
        submitReport(
                reason,
                mCallUserBean.id + ""
        );
    }

    /**
     * Base-class hook; blocks the call user on the server, deletes the local conversation with
     * their IM id, and adds them to the IM SDK blacklist.
     */
    @Override
    protected void blockUser() {
        submitBlack(mCallUserBean.id + "");
        ConversationManagerKit.getInstance().deleteConversation(mCallUserBean.imUserMark, false);
        List<String> friendUserIDList = new ArrayList<>();
        friendUserIDList.add(mCallUserBean.imUserMark);

        V2TIMManager.getFriendshipManager().addToBlackList(friendUserIDList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> data) {

            }
        });
    }

    private void sendMessage(String message) {
        // An empty message is not sent.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(message);
        sendV2TIMMessage(v2TIMMessage);
    }

    private void sendV2TIMMessage(V2TIMMessage message) {
        String chatId = mCallUserBean.imUserMark;
        // One-to-one send to the call user's IM id: no group id, default priority, not limited to
        // online users, no offline push info and no callback.
        V2TIMManager.getMessageManager().sendMessage(message, chatId, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, null);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onOpenPermissionClick() {
        // Opens the notification settings and closes this screen.
        NotificationEnableUtils.goToSetting(mContext);
        finish();
    }

    @Override
    public void onCloseClick() {
        finish();
    }
}
