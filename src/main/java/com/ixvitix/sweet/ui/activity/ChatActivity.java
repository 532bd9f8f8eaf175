/*
 * Runs a one-to-one Tencent IM chat screen with a regular user, the customer-service account or
 * the "administrator" account. The static starters pack a ChatInfo and an avatar URL into an
 * Intent, and initData reads them back to set up the header and the UIKit chat layout and to load
 * the peer's details. Video call, profile, report, block and gift all need the peer's
 * UserDetailsBean; while it is null they store a code in mFlag, request user info, and the
 * user-info observer resumes the stored action. Text, image and emoji messages go through
 * sendMessage, which resets the input and may prompt the user to enable notifications, based on
 * send counters kept in MMKV. Charge failures open the charge flow under the
 * "live_data_bus_chat_charge_close" bus key, and an event on that key sets mFlag 7 and starts an
 * MJ user lookup.
 */
package com.ixvitix.sweet.ui.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.GiftDataBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.databinding.ActivityChatBinding;
import com.ixvitix.sweet.imageselector.manager.ImageSelectorManager;
import com.ixvitix.sweet.manager.UserManager;
import com.ixvitix.sweet.tim.chat.IMChatLayout;
import com.ixvitix.sweet.tim.chat.adapter.custom.IMCustomMessageDraw;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.ui.dialog.GiftListDialog;
import com.ixvitix.sweet.ui.dialog.NormalActionSheetBottomDialog;
import com.ixvitix.sweet.ui.dialog.NotificationEnableDialog;
import com.ixvitix.sweet.ui.dialog.PermissionRequiredDialog;
import com.ixvitix.sweet.utils.DensityUtil;
import com.ixvitix.sweet.utils.KeyboardUtils;
import com.ixvitix.sweet.utils.LiveDataBus;
import com.ixvitix.sweet.utils.NotificationEnableUtils;
import com.ixvitix.sweet.viewmodel.BaseViewModel;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;
import com.nornetor.lib_network.response.BaseResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatActivity extends BaseActivity<BaseViewModel> implements NormalActionSheetBottomDialog.NormalActionSheetBottomDialogCallback,
        GiftListDialog.GiftListDialogCallback, NotificationEnableDialog.NotificationEnableDialogCallback {
    /**
     * Request id for the photo action sheet, so actionSheetBottomDialogItemClick can tell this
     * sheet's clicks from sheets the base class handles.
     */
    private static final int DIALOG_SELECT_PHOTO_ID = 1000;

    private ActivityChatBinding mBinding;
    private ChatInfo mChatInfo;
    /**
     * Avatar URL from the launching intent, used only by the header of a regular user's chat.
     */
    private String mChatUserAvatar;
    /**
     * Input line count at the last scroll, so the list scrolls only when the input gains or loses
     * a line.
     */
    private int mLastMsgLineCount;
    /**
     * Input text captured in beforeTextChanged, so afterTextChanged re-renders emoji only when the
     * plain text really changed.
     */
    private String mInputContent;
    // Pending action once user info arrives: 1 video call, 2 user details, 3 report, 4 block,
    // 5 send gift, 6 refresh after gift sent, 7 start MJ call
    private int mFlag;
    /**
     * Report reason held while user info loads with mFlag 3.
     */
    private String mReportReason;
    /**
     * Gift held while user info loads with mFlag 5.
     */
    private GiftDataBean mGiftData;
    /**
     * Set once a new user (isNewOne == 1) sends a message; onDestroy then posts true on
     * "live_data_bus_details_back_key".
     */
    private boolean mSendMJLiveDataBus;
    /**
     * Peer details, null until the first user-info reply is stored; the deferred-action paths test
     * it for null.
     */
    private UserDetailsBean mUserDetailsBean;

    /**
     * Picks group or C2C type from the conversation and uses its first icon URL, so the icon list
     * must hold at least one entry, otherwise get(0) throws.
     */
    public static void startChatActivityWithConverstationInfo(Context context, ConversationInfo info) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(info.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(info.getId());
        chatInfo.setChatName(info.getTitle());
        startChatActivityWithChatInfo(context, chatInfo, info.getIconUrlList().get(0).toString());
    }

    /**
     * The chat id is the user's imUserMark, the same id blockUser passes to the IM blacklist.
     */
    public static void startChatActivityWithUserDetails(Context context, UserDetailsBean userInfoBean) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(userInfoBean.imUserMark);
        chatInfo.setChatName(userInfoBean.name);
        startChatActivityWithChatInfo(context, chatInfo, userInfoBean.avatar);
    }

    /**
     * Opens a C2C chat with the sender of the given message, using its user id, nickname and face
     * URL.
     */
    public static void startChatActivityWithMessage(Context context, V2TIMMessage info) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(info.getUserID());
        chatInfo.setChatName(info.getNickName());
        startChatActivityWithChatInfo(context, chatInfo, info.getFaceUrl());
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers without an Activity context start the screen; initData
     * reads back the two extras written here.
     */
    public static void startChatActivityWithChatInfo(Context context, ChatInfo chatInfo, String imageUrl) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("intent_chat_info", chatInfo);
        intent.putExtra("intent_user_avatar", imageUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        // keyboardEnable makes ImmersionBar resize the layout for the soft keyboard, so the bottom
        // input bar stays visible while typing.
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_haiti)
                .navigationBarColor(R.color.color_haiti)
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        // Every other method reaches its views through mBinding.
        mBinding = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        mBinding.leftIv.setOnClickListener(v -> {
            onBackPressed();
        });

        mBinding.moreIv.setOnClickListener(v -> {
            showReportDialog();
        });

        // Checks run in this order: the new-user dialog, then VIP or the
        // "already_first_vip_buy_tip" flag, then Constants.sShowFoldWindow (only a toast), then
        // permissions. With known details the room name is requested at once. Otherwise mFlag 1
        // routes the user-info reply to getRoomName, whose result then calls inviteUser.
        mBinding.videoCallIv.setOnClickListener(v -> {
            if (checkNewUserSpecialDialog()) {
                return;
            }

            if (checkUserVip() || MMKVManager.getInstance().getBoolean("already_first_vip_buy_tip")) {
                trackEvent("event_chatPage_clickvideobtn");
                if (Constants.sShowFoldWindow) {
                    toast(getString(R.string.call_again));
                } else {
                    if (hasAppAllPermission()) {
                        if (mUserDetailsBean != null) {
                            getRoomName(mUserDetailsBean);
                        } else {
                            mFlag = 1;
                            showLoading();
                            getChatUserInfo();
                        }
                    } else {
                        requestAppAllPermission();
                    }
                }
            } else {
                showLastStepDialog();
            }
        });

        mBinding.showGiftIv.setOnClickListener(v -> {
            trackEvent("event_chatPage_clickgiftbtn");
            showGiftDialog();
        });

        mBinding.showPicIv.setOnClickListener(v -> {
            trackEvent("event_chatPage_clickphotobtn");
            showPhotoSelectDialog();
        });

        mBinding.showEmojiIv.setOnClickListener(v -> {
            showFaceViewGroup();
        });

        mBinding.sendTv.setOnClickListener(v -> {
            sendMessageContent(mBinding.chatMessageEt.getText().toString());
        });

        // Touching the input hides the emoji panel and scrolls after 250 ms, once the keyboard has
        // had time to open. Returning false lets the EditText still handle the touch, so it moves
        // the cursor and shows the keyboard.
        mBinding.chatMessageEt.setOnTouchListener((v, event) -> {
            mBinding.emojiContent.setVisibility(View.GONE);
            mBinding.chatMessageEt.requestFocus();
            mBinding.chatMessageEt.postDelayed(() -> {
                mBinding.chatLayout.scrollToEnd();
            }, 250);
            return false;
        });

        mBinding.chatMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Text before the edit, compared in afterTextChanged.
                mInputContent = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input disables the send button, even though sendMessageContent
                // would also drop it.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mBinding.sendTv.setEnabled(false);
                } else {
                    mBinding.sendTv.setEnabled(true);

                    // Scrolls the chat only when wrapping changes, for example when the input
                    // grows from 1 to 2 lines, not on every keystroke.
                    if (mBinding.chatMessageEt.getLineCount() != mLastMsgLineCount) {
                        mLastMsgLineCount = mBinding.chatMessageEt.getLineCount();
                        mBinding.chatLayout.scrollToEnd();
                    }

                    // Re-renders "[...]" tokens as emoji spans only when the string differs from
                    // the one before the edit.
                    if (!TextUtils.equals(mInputContent, mBinding.chatMessageEt.getText().toString())) {
                        FaceManager.handlerEmojiText(mBinding.chatMessageEt, mBinding.chatMessageEt.getText().toString(), true);
                    }
                }
            }
        });

        mBinding.chatMessageEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action behaves like the send button and is consumed by
                // returning true; other actions keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessageContent(mBinding.chatMessageEt.getText().toString());
                    return true;
                }
                return false;
            }
        });

        mBinding.avatarIv.setOnClickListener(v -> {
            // The administrator and customer-service chats have no user profile, so the avatar
            // does nothing there.
            if (mChatInfo.getId().equals("administrator") || mChatInfo.getId().equals(Constants.CUSTOMER_SERVICE_IM_ID)) {
                return;
            }

            trackEvent("event_chatPage_clickuserhead");
            if (mUserDetailsBean == null) {
                mFlag = 2;
                showLoading();
                getChatUserInfo();
            } else {
                UserDetailsActivity.startUserDetailsActivity(this, mUserDetailsBean);
            }
        });
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        // mFlag 6 marks the refresh from sendGiftMessage, whose reply is ignored so it cannot
        // replace the peer's details. mFlag is not cleared after dispatch, so it keeps routing
        // later replies until another action sets it.
        mViewModel.getUserLiveData().observe(this, userInfoBean -> {
            if (mFlag == 6) {
                return;
            }
            // With mFlag 7 the reply starts an MJ call and is not stored as the peer's details.
            if (mFlag == 7) {
                startMJCall(mContext, userInfoBean);
            } else {
                mUserDetailsBean = userInfoBean;
                updateUserOnlineState();
                if (mFlag == 1) {
                    getRoomName(userInfoBean);
                } else if (mFlag == 2) {
                    dismssLoading();
                    UserDetailsActivity.startUserDetailsActivity(this, userInfoBean);
                } else if (mFlag == 3) {
                    reportUser(mReportReason);
                } else if (mFlag == 4) {
                    blockUser();
                } else if (mFlag == 5) {
                    sendGift(mGiftData, userInfoBean.id + "");
                } else {
                    dismssLoading();
                }
            }
        });

        mViewModel.getRoomNameLiveData().observe(this, new Observer<BaseResponse<Map<String, String>>>() {
            @Override
            public void onChanged(BaseResponse<Map<String, String>> bean) {
                // Null values are ignored.
                if (bean == null) {
                    return;
                }
                if (bean.isSuccess()) {
                    // mUserDetailsBean is already set here, because getRoomName is only called
                    // after the details are known. The room name is read from the "roomName" key
                    // of the response map.
                    String roomName = bean.getData().get("roomName");
                    inviteUser(mUserDetailsBean.imUserMark, roomName, mUserDetailsBean);
                } else {
                    dismssLoading();
                    toast(bean.getMsg());
                    // Code 503 opens the charge flow; the third argument is the bus key whose
                    // later event triggers the MJ lookup.
                    if (bean.getCode() == 503) {
                        getChargeData(false, true, "live_data_bus_chat_charge_close");
                    }
                }
            }
        });

        // Stores a fresh copy of the loaded gift list in mGiftDataBeans before opening the gift
        // dialog again.
        mViewModel.getGiftLiveData().observe(this, giftDataBeans -> {
            dismssLoading();
            mGiftDataBeans = new ArrayList<>();
            mGiftDataBeans.addAll(giftDataBeans);
            showGiftDialog();
        });

        // A successful gift purchase is followed by the gift chat message. A 503 failure opens the
        // charge flow, like the room-name observer does.
        mViewModel.getSendGiftLiveData().observe(this, sendGiftBean -> {
            if (sendGiftBean.response.isSuccess()) {
                sendGiftMessage(sendGiftBean.giftData);
            } else {
                toast(sendGiftBean.response.getMsg());
                if (sendGiftBean.response.getCode() == 503) {
                    getChargeData(false, false, "live_data_bus_chat_charge_close");
                }
            }
        });

        // Null results are ignored.
        mViewModel.getMJUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean bean) {
                if (bean != null) {
                    startMJCall(mContext, bean);
                }
            }
        });

        // Setting mFlag 7 before getMJUserInfo makes a user-info reply also start an MJ call for
        // as long as the flag stays 7.
        LiveDataBus.get().with("live_data_bus_chat_charge_close").observe(this, value -> {
            mFlag = 7;
            getMJUserInfo();
        });
    }

    @Override
    protected void doAppAllPermission() {
        // Runs after the base class reports all app permissions granted, and continues the
        // video-call path exactly as the button does.
        if (mUserDetailsBean != null) {
            getRoomName(mUserDetailsBean);
        } else {
            mFlag = 1;
            showLoading();
            getChatUserInfo();
        }
    }

    @Override
    protected void deniedAppAllPermission(List<String> deniedList) {
        // Lists the denied permissions in a dialog instead of starting the call.
        PermissionRequiredDialog.showDialogInActivity(getSupportFragmentManager(), "permission_dialog", deniedList);
    }

    @Override
    protected void initData() {
        trackEvent("event_arrive_chatPage");
        // The notification check below runs before the null check, so a notification launch clears
        // notifications even if the chat info is missing.
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("intent_chat_info");
        mChatUserAvatar = getIntent().getStringExtra("intent_user_avatar");
        // A notification launch clears every notification of the app through cancelAll, not only
        // the one whose id was passed.
        int notificationId = getIntent().getIntExtra("intent_chat_notification_id", -1);
        if (notificationId != -1) {
            NotificationManager notificationManager = (NotificationManager) SweetApplication.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        }

        // Nothing below can work without a chat id, so the screen closes at once.
        if (mChatInfo == null) {
            finish();
            return;
        }

        initTitlebarInfo();

        // initDefault runs before setChatInfo. The UIKit title bar is hidden because the activity
        // draws its own header.
        mBinding.chatLayout.initDefault();
        mBinding.chatLayout.setChatInfo(mChatInfo);
        mBinding.chatLayout.getTitleBar().setVisibility(View.GONE);

        customizeChatLayout(mBinding.chatLayout);

        // Only regular users have details to fetch; mFlag 0 makes the reply just fill the online
        // badge.
        if (!mChatInfo.getId().equals("administrator") && !mChatInfo.getId().equals(Constants.CUSTOMER_SERVICE_IM_ID)) {
            mFlag = 0;
            getChatUserInfo();
        }
    }

    /**
     * State 0 hides the badge, 1 shows online, and 2 or 3 show busy. Any other value leaves the
     * badge visible with whatever background and text it already had.
     */
    private void updateUserOnlineState() {
        mBinding.userStateLayout.setVisibility(View.VISIBLE);
        int onlineState = mUserDetailsBean.onlineState;
        if (onlineState == 0) {
            mBinding.userStateLayout.setVisibility(View.GONE);
        } else if (onlineState == 1) {
            mBinding.userStateLayout.setBackgroundResource(R.drawable.c2c_chat_user_state_online_bg);
            mBinding.userStateTv.setText(getString(R.string.user_state_online));
        } else if (onlineState == 2 || onlineState == 3) {
            mBinding.userStateLayout.setBackgroundResource(R.drawable.c2c_chat_user_state_busy_bg);
            mBinding.userStateTv.setText(getString(R.string.user_state_busy));
        }
    }

    /**
     * Customer service gets a plain service title. Administrator gets a fixed name and drawable
     * avatar, with the menu hidden. Other chats show the name and avatar from the intent.
     */
    private void initTitlebarInfo() {
        if (mChatInfo.getId().equals(Constants.CUSTOMER_SERVICE_IM_ID)) {
            mBinding.moreIv.setVisibility(View.GONE);
            mBinding.nicknameTv.setVisibility(View.GONE);
            mBinding.avatarIv.setVisibility(View.GONE);
            mBinding.userStateLayout.setVisibility(View.GONE);
            mBinding.onlineServiceTitle.setVisibility(View.VISIBLE);
        } else {
            if (mChatInfo.getId().equals("administrator")) {
                mBinding.moreIv.setVisibility(View.GONE);
                mBinding.nicknameTv.setText(getString(R.string.admin_nickname));
                ImageLoaderManager.getInstance().displayImageWithRoundCorner(mBinding.avatarIv, R.drawable.admin_default_avatar, R.drawable.placeholder_circle_avatar_bg,
                        (int) getResources().getDimension(R.dimen.qb_px_24));
            } else {
                mBinding.nicknameTv.setText(mChatInfo.getChatName());
                ImageLoaderManager.getInstance().displayImageWithRoundCorner(mBinding.avatarIv, mChatUserAvatar, R.drawable.default_head,
                        (int) getResources().getDimension(R.dimen.qb_px_24));
            }
        }
    }

    /**
     * The UIKit input bar is hidden in favour of this activity's own bottom bar. The admin chat
     * loses the bottom bar and the video button, and customer service loses video and gifts.
     */
    private void customizeChatLayout(IMChatLayout layout) {
        customizeMessageLayout(layout.getMessageLayout());
        layout.getInputLayout().setVisibility(View.GONE);

        if (mChatInfo.getId().equals("administrator")) {
            mBinding.chatBottomLayout.setVisibility(View.GONE);
            mBinding.videoCallIv.setVisibility(View.GONE);
        }

        if (mChatInfo.getId().equals(Constants.CUSTOMER_SERVICE_IM_ID)) {
            mBinding.videoCallIv.setVisibility(View.GONE);
            mBinding.showGiftIv.setVisibility(View.GONE);
        }
    }

    /**
     * The 128dp bottom padding with clipToPadding off leaves scroll room under the last message
     * while items still draw into that padding.
     */
    private void customizeMessageLayout(MessageLayout layout) {
        View parent = (View) layout.getParent();
        parent.setBackground(new ColorDrawable(mContext.getResources().getColor(R.color.color_black_russian)));

        mBinding.chatLayout.findViewById(R.id.view_line).setVisibility(View.GONE);
        layout.setPadding(0, 0, 0, DensityUtil.dip2px(mContext, 128f));
        layout.setClipToPadding(false);
        layout.setOverScrollMode(View.OVER_SCROLL_NEVER);
        layout.setAvatarRadius(20);
        layout.setAvatarSize(new int[]{32, 32});
        layout.setAvatar(R.drawable.placeholder_circle_avatar_bg);
        layout.setRightBubble(ContextCompat.getDrawable(mContext, R.drawable.msg_right_chat_bubble_ok_bg));
        layout.setLeftBubble(ContextCompat.getDrawable(mContext, R.drawable.msg_left_chat_bubble_ok_bg));
        layout.setChatContextFontSize(16);
        layout.setRightChatContentFontColor(Color.WHITE);
        layout.setLeftChatContentFontColor(Color.WHITE);

        layout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo.getFromUser().equals("administrator")) {
                }
            }
        });

        // Tapping empty space in the message list closes the emoji panel and the keyboard and
        // drops input focus.
        layout.setEmptySpaceClickListener(() -> {
            mBinding.emojiContent.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(mBinding.chatMessageEt);
            mBinding.chatMessageEt.clearFocus();
        });

        // IMCustomMessageDraw renders the custom messages, such as the JSON gift payload built in
        // sendGiftMessage.
        layout.setOnCustomMessageDrawListener(new IMCustomMessageDraw());
    }

    /**
     * Only the blank check trims; the text is sent with its original spacing.
     */
    private void sendMessageContent(String content) {
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        MessageInfo info = MessageInfoUtil.buildTextMessage(content);
        sendMessage(info);
    }

    /**
     * Expects the compressed file path from the image selector and wraps it as a file Uri.
     */
    private void sendMessageImage(String localPath) {
        MessageInfo info = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(localPath)), false);
        sendMessage(info);
    }

    /**
     * The input is cleared before the send result is known, so a failed send still loses the typed
     * text. onSuccess posts to the UI thread because it touches views and shows dialogs.
     */
    private void sendMessage(MessageInfo messageInfo) {
        resetInputAndEmoji();

        mBinding.chatLayout.getChatManager().sendMessage(messageInfo, false, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.chatLayout.scrollToEnd();
                        // Notification prompts only happen while notifications are disabled. For a
                        // new user, once "new_user_send_check" is set the prompt never returns. If
                        // the counter starts at 0, sends reading 0 through 5 show nothing, and the
                        // seventh send (reading 6) shows the dialog once.
                        if (!NotificationEnableUtils.areaNotificationsEnable(mContext)) {
                            if (UserManager.getUserFormLocal().isNewOne == 1) {
                                if (MMKVManager.getInstance().getBoolean("new_user_send_check")) {
                                    return;
                                }
                                int sendCount = MMKVManager.getInstance().getInt("new_user_send_count");
                                if (sendCount > 5) {
                                    NotificationEnableDialog.showDialogInActivity(getSupportFragmentManager(), "dialog_notificaiton_enable_state");
                                    MMKVManager.getInstance().putBoolean("new_user_send_check", true);
                                }
                                MMKVManager.getInstance().putInt("new_user_send_count", sendCount + 1);
                            } else {
                                // Paid users need a counter above 8, so the tenth send at the
                                // earliest. paidUserCheck24Hour must also pass, and the check time
                                // is recorded after each prompt; the counter keeps growing.
                                int paiedUserSendCount = MMKVManager.getInstance().getInt("paied_user_send_count");
                                if (paiedUserSendCount > 8) {
                                    if (NotificationEnableUtils.paidUserCheck24Hour()) {
                                        NotificationEnableDialog.showDialogInActivity(getSupportFragmentManager(), "dialog_notificaiton_enable_state");
                                        NotificationEnableUtils.updateNotificationCheckTime("paied_user_send_check");
                                    }
                                }
                                MMKVManager.getInstance().putInt("paied_user_send_count", paiedUserSendCount + 1);
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(String errModule, int errCode, String errMsg) {
                toast(errMsg);
                // Error code 120004 opens the charge flow in addition to the toast.
                if (errCode == 120004) {
                    getChargeData(false, false, "live_data_bus_chat_charge_close");
                }
            }
        });

        // Runs as soon as the send is started, without waiting for the send to succeed.
        checkNewUserShowMJ();
    }

    /**
     * Clearing the text fires the TextWatcher, which disables the send button.
     */
    private void resetInputAndEmoji() {
        mBinding.chatMessageEt.setText("");
        KeyboardUtils.hideSoftInput(mBinding.chatMessageEt);
        mBinding.emojiContent.setVisibility(View.GONE);
        mBinding.chatMessageEt.postDelayed(() -> {
            mBinding.chatLayout.scrollToEnd();
        }, 250);
    }

    /**
     * A new FaceFragment replaces whatever is in emoji_content on each tap.
     * commitAllowingStateLoss avoids an exception if the state was already saved. Focus is
     * requested so getSelectionStart points into the input.
     */
    private void showFaceViewGroup() {
        final FragmentManager fm = getSupportFragmentManager();
        FaceFragment faceFragment = new FaceFragment();
        KeyboardUtils.hideSoftInput(mBinding.showEmojiIv);
        mBinding.emojiContent.setVisibility(View.VISIBLE);
        mBinding.chatMessageEt.requestFocus();
        faceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                // With the cursor at 0 there is nothing to delete. For "hi[smile]" with the cursor
                // at 9, the ']' at index 8 starts a backward scan to '[' at index 2, and "[smile]"
                // is deleted whole if FaceManager knows it. Otherwise the scan stops at that first
                // '[' and only one character goes.
                int selectionStart = mBinding.chatMessageEt.getSelectionStart();
                Editable editable = mBinding.chatMessageEt.getText();
                if (selectionStart <= 0) {
                    return;
                }

                // Remove a whole "[face]" token if the cursor sits right after one
                boolean isDelete = false;
                if (editable.charAt(selectionStart - 1) == ']') {
                    for (int i = selectionStart - 2; i >= 0; i--) {
                        if (editable.charAt(i) == '[') {
                            CharSequence chars = editable.subSequence(i, selectionStart);
                            if (FaceManager.isFaceChar(chars.toString())) {
                                editable.delete(i, selectionStart);
                                isDelete = true;
                                break;
                            }
                            break;
                        }
                    }
                }
                if (!isDelete) {
                    editable.delete(selectionStart - 1, selectionStart);
                }
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                // Inserts the emoji's filter text at the cursor, then re-renders the whole input
                // so the token shows as an image.
                int selectionStart = mBinding.chatMessageEt.getSelectionStart();
                Editable editable = mBinding.chatMessageEt.getText();
                editable.insert(selectionStart, emoji.getFilter());
                FaceManager.handlerEmojiText(mBinding.chatMessageEt, editable.toString(), true);
            }

            @Override
            public void onCustomFaceClick(int groupIndex, Emoji emoji) {
                // Custom faces are sent at once as their own message instead of being inserted
                // into the input.
                MessageInfo info = MessageInfoUtil.buildCustomFaceMessage(groupIndex, emoji.getFilter());
                sendMessage(info);
            }
        });

        fm.beginTransaction()
                .replace(R.id.emoji_content, faceFragment)
                .commitAllowingStateLoss();

        mBinding.emojiContent.postDelayed(() -> {
            mBinding.chatLayout.scrollToEnd();
        }, 250);
    }

    private void openCamera(ImageSelectorManager.ImageSelectorCallback callback) {
        ImageSelectorManager.openCameraSimple(this, callback);
    }

    private void openAblum(ImageSelectorManager.ImageSelectorCallback callback) {
        ImageSelectorManager.openAblumSimple(this, 1, 1, null, callback);
    }

    /**
     * Without camera and storage permission the request is made first; doCameraSDCardPermission
     * reopens this dialog once granted.
     */
    private void showPhotoSelectDialog() {
        if (hasCameraAndSDCardPermission()) {
            NormalActionSheetBottomDialog.showDialogInActivity(getSupportFragmentManager(), "photo_select_dialog",
                    "", mContext.getResources().getStringArray(R.array.photo_select_arr), "Cancel", DIALOG_SELECT_PHOTO_ID);
        } else {
            requestCameraAndSDCardPermission();
        }
    }

    @Override
    protected void doCameraSDCardPermission() {
        showPhotoSelectDialog();
    }

    @Override
    public void actionSheetBottomDialogItemClick(int id, int which, String value) {
        // Item 0 of photo_select_arr opens the album, and any other item opens the camera.
        if (id == DIALOG_SELECT_PHOTO_ID) {
            if (which == 0) {
                openAblum(mSelectorCallback);
            } else {
                openCamera(mSelectorCallback);
            }
        } else {
            super.actionSheetBottomDialogItemClick(id, which, value);
        }
    }

    @Override
    public void actionSheetBottomDialogCancelClick(int id) {

    }

    private ImageSelectorManager.ImageSelectorCallback mSelectorCallback = new ImageSelectorManager.ImageSelectorCallback() {
        @Override
        public void onResult(List<LocalMedia> result) {
            // Sends only the first result's compressed path, so the result list must not be empty.
            sendMessageImage(result.get(0).getCompressPath());
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    public void onCloseClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // exitChat is called on the UIKit chat layout whenever it is present.
        if (mBinding.chatLayout != null) {
            mBinding.chatLayout.exitChat();
        }

        if (mSendMJLiveDataBus) {
            LiveDataBus.get().with("live_data_bus_details_back_key").setValue(true);
        }
    }

    private void getChatUserInfo() {
        // Requests the peer's details by IM chat id; the reply arrives in the user-info observer.
        mViewModel.getUserInfo(mChatInfo.getId(), "", 1);
    }

    private void getRoomName(UserDetailsBean userInfoBean) {
        // Sends the peer's numeric id as a string; the reply goes to the room-name observer.
        showLoading();
        mViewModel.getRoomName(userInfoBean.id + "", "0");
    }

    @Override
    protected void reportUser(String bean) {
        // Without details the reason is kept and mFlag 3 makes the user-info observer call this
        // method again, which then takes the submit branch.
        if (mUserDetailsBean == null) {
            mReportReason = bean;
            mFlag = 3;
            showLoading();
            getChatUserInfo();
        } else {
            submitReport(bean, mUserDetailsBean.id + "");
        }
    }

    @Override
    protected void blockUser() {
        // Without details mFlag 4 defers to the observer, which calls this method again. Otherwise
        // the block is sent to the server and the IM blacklist. On IM success the local
        // conversation is deleted; IM errors are ignored.
        if (mUserDetailsBean == null) {
            mFlag = 4;
            showLoading();
            getChatUserInfo();
        } else {
            submitBlack(mUserDetailsBean.id + "");
            List<String> blacklist = new ArrayList<>();
            blacklist.add(mUserDetailsBean.imUserMark);
            V2TIMManager.getFriendshipManager().addToBlackList(blacklist, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                @Override
                public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                    ConversationManagerKit.getInstance().deleteConversation(mUserDetailsBean.imUserMark, false);
                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        }
    }

    private void sendGiftMessage(GiftDataBean giftDataBean) {
        // The payload is JSON of the form {"version":1,"giftData":{...}}. A raw Map lets Gson
        // serialize the gift bean by its runtime type.
        Map map = new HashMap();
        map.put("version", 1);
        map.put("giftData", giftDataBean);
        Gson gson = new Gson();
        String dataString = gson.toJson(map);
        MessageInfo info = MessageInfoUtil.buildCustomMessage(dataString);
        // Sent through chatLayout directly, not sendMessage, so the input is kept and the
        // notification counters stay unchanged.
        mBinding.chatLayout.sendMessage(info, false);
        // The getUserInfo("", "", 0) refresh that follows is ignored by the user-info observer
        // because mFlag is 6.
        mFlag = 6;
        mViewModel.getUserInfo("", "", 0);
    }

    private void sendGift(GiftDataBean giftDataBean, String userId) {
        // The loading view stays until the send-gift observer reacts to the server result.
        showLoading();
        mViewModel.sendGift(giftDataBean, userId, "");
    }

    @Override
    public void onGiftItemClick(GiftDataBean bean) {
        // Without details the gift is held and mFlag 5 makes the user-info observer call sendGift
        // with the peer's id.
        if (mUserDetailsBean == null) {
            mGiftData = bean;
            mFlag = 5;
            showLoading();
            getChatUserInfo();
        } else {
            sendGift(bean, mUserDetailsBean.id + "");
        }
    }

    @Override
    public void onGetCoinsClick() {
        // Opens the charge flow with true as its first argument; the two error paths pass false.
        getChargeData(true, false, "live_data_bus_chat_charge_close");
    }

    @Override
    public void onOpenPermissionClick() {
        // Opens the system settings for enabling notifications.
        NotificationEnableUtils.goToSetting(mContext);
    }

    private void checkNewUserShowMJ() {
        // Only new users set the flag that makes onDestroy post the back-key event.
        if (UserManager.getUserFormLocal().isNewOne == 1) {
            mSendMJLiveDataBus = true;
        }
    }
}
