/*
 * Binds one row of the conversation list: avatar, title, a preview of the last message, a relative
 * time and the unread badge. The constructor looks each view up once; layoutViews runs on every
 * bind and takes its avatar corner radius from the owning adapter when one is set.
 * getLastMessageText turns gift and call custom messages into short labels before FaceManager
 * converts emoji codes in the preview.
 */
package com.ixvitix.sweet.tim.conversation.holder;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.tim.chat.adapter.custom.IMCustomMessageDraw;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.model.CallModel;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * @Description: 会话列表item
 */
public class IMConversationCommonHolder extends ConversationBaseHolder {
    public ImageView conversationIconView;
    private TextView mTitleText;
    private TextView mLastMsgText;
    private TextView mTimeText;
    private TextView mUnreadText;

    public IMConversationCommonHolder(View itemView) {
        super(itemView);
        conversationIconView = rootView.findViewById(R.id.conversation_icon);
        mTitleText = rootView.findViewById(R.id.conversation_title);
        mLastMsgText = rootView.findViewById(R.id.conversation_last_msg);
        mTimeText = rootView.findViewById(R.id.conversation_time);
        mUnreadText = rootView.findViewById(R.id.conversation_unread);
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        // A holder without an adapter draws its avatar with radius 0.
        int radius = mAdapter != null ? mAdapter.getItemAvatarRadius() : 0;
        // The administrator has no profile, so it gets the same name and avatar as in the chat
        // screen's title bar.
        if ("administrator".equals(conversation.getId())) {
            mTitleText.setText(R.string.admin_nickname);
            ImageLoaderManager.getInstance().displayImageWithRoundCorner(conversationIconView, R.drawable.admin_default_avatar, R.drawable.placeholder_circle_avatar_bg, radius);
        } else {
            mTitleText.setText(conversation.getTitle());
            // Only the first icon URL is shown; an empty list passes null, with default_head given
            // as the fallback drawable.
            Object icon = conversation.getIconUrlList().isEmpty() ? null : conversation.getIconUrlList().get(0);
            ImageLoaderManager.getInstance().displayImageWithRoundCorner(conversationIconView, icon == null ? null : icon.toString(), R.drawable.default_head, radius);
        }

        // The preview goes through FaceManager so emoji codes in the text appear as emoji.
        FaceManager.handlerEmojiText(mLastMsgText, getLastMessageText(conversation.getLastMessage()), false);

        // The time is in seconds. An empty conversation shows none.
        long time = conversation.getLastMessageTime();
        // Seconds are turned into milliseconds with minute resolution; a last message 90 seconds
        // old shows as an abbreviated one minute ago.
        mTimeText.setText(time == 0 ? "" : DateUtils.getRelativeTimeSpanString(time * 1000, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));

        // The badge is hidden at 0 and caps at 99+.
        int unread = conversation.getUnRead();
        mUnreadText.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // For example, 5 shows "5" and 150 shows "99+"; a count of 0 or less is hidden.
        mUnreadText.setText(unread > 99 ? "99+" : String.valueOf(unread));
    }

    /**
     * Custom messages are summarised: gifts and calls get a short text, other custom messages keep
     * TUIKit's "[Custom Message]".
     */
    private String getLastMessageText(MessageInfo lastMessage) {
        // A conversation with no messages gets an empty preview.
        if (lastMessage == null) {
            return "";
        }
        V2TIMMessage timMessage = lastMessage.getTimMessage();
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            // Uses the same parser as the chat screen, so a row says gift exactly when the chat
            // would draw a gift bubble.
            if (IMCustomMessageDraw.getGiftData(timMessage) != null) {
                return "[" + rootView.getContext().getString(R.string.item_send_a_gift_preffix) + "]";
            }
            // Call-signalling messages are custom messages too and would otherwise read as a
            // generic custom message.
            if (CallModel.convert2VideoCallData(timMessage) != null) {
                return "[Call]";
            }
        }
        // Every other message, including unrecognised custom ones, falls back to the display text
        // TUIKit stored in its extra.
        return String.valueOf(lastMessage.getExtra());
    }
}
