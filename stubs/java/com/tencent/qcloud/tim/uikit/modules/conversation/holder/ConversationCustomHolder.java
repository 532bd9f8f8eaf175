// Stand-in for TUIKit's ConversationCustomHolder: fills a row of the app's conversation_custom_adapter layout: icon, title, last message, time, unread badge.
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ixvitix.sweet.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import android.graphics.drawable.Drawable;

public class ConversationCustomHolder extends ConversationBaseHolder {
    private final ImageView mIcon;
    private final TextView mTitle, mLastMsg, mTime, mUnread;

    public ConversationCustomHolder(View itemView) {
        super(itemView);
        mIcon = itemView.findViewById(R.id.conversation_icon);
        mTitle = itemView.findViewById(R.id.conversation_title);
        mLastMsg = itemView.findViewById(R.id.conversation_last_msg);
        mTime = itemView.findViewById(R.id.conversation_time);
        mUnread = itemView.findViewById(R.id.conversation_unread);
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        mTitle.setText(conversation.getTitle());
        FaceManager.handlerEmojiText(mLastMsg, conversation.getLastMessage() == null ? "" : String.valueOf(conversation.getLastMessage().getExtra()), false);
        mTime.setText(conversation.getLastMessageTime() == 0 ? "" : DateUtils.getRelativeTimeSpanString(conversation.getLastMessageTime() * 1000,
                System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));
        int unread = conversation.getUnRead();
        mUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        mUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        Object icon = conversation.getIconUrlList().isEmpty() ? null : conversation.getIconUrlList().get(0);
        RequestBuilder<Drawable> load = Glide.with(mIcon.getContext().getApplicationContext()).load(icon);
        int radius = mAdapter != null ? mAdapter.getItemAvatarRadius() : 0;
        (radius > 0 ? load.transform(new RoundedCorners(radius)) : load).into(mIcon);
    }
}
