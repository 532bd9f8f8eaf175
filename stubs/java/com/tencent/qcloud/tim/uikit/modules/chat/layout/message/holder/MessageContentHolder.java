// Stand-in for TUIKit's MessageContentHolder: one chat row built in code: avatar, a failed-send mark and the bubble, which holds the subclass's layout.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * itemView must be an empty ViewGroup (MessageListAdapter.newItemView): the holder fills it with the
 * row, inflates getVariableLayout() (if not 0) into the bubble and calls initVariableViews().
 */
public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    protected View rootView;
    protected LinearLayout msgContentLinear;
    protected FrameLayout msgContentFrame;
    protected MessageListAdapter mAdapter;
    protected Properties properties = Properties.getInstance();
    protected final LinearLayout mRow;
    protected final ImageView mLeftAvatar, mRightAvatar;
    private final TextView mFailed;

    public MessageContentHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        Context context = itemView.getContext();
        int pad = dp(8);
        mRow = new LinearLayout(context);
        mRow.setPadding(pad, pad, pad, pad);
        mLeftAvatar = new ImageView(context);
        mRightAvatar = new ImageView(context);
        msgContentLinear = new LinearLayout(context);
        msgContentLinear.setGravity(Gravity.CENTER_VERTICAL);
        mFailed = new TextView(context);
        mFailed.setText("!");
        mFailed.setTextColor(Color.RED);
        mFailed.setPadding(pad, 0, pad, 0);
        msgContentFrame = new FrameLayout(context);
        msgContentFrame.setPadding(pad, pad, pad, pad);
        msgContentLinear.addView(mFailed);
        msgContentLinear.addView(msgContentFrame);
        LinearLayout.LayoutParams content = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.setMargins(pad, 0, pad, 0);
        mRow.addView(mLeftAvatar);
        mRow.addView(msgContentLinear, content);
        mRow.addView(mRightAvatar);
        ((ViewGroup) itemView).addView(mRow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getVariableLayout() != 0) {
            LayoutInflater.from(context).inflate(getVariableLayout(), msgContentFrame, true);
        }
        initVariableViews();
    }

    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    public abstract void layoutVariableViews(MessageInfo msg, int position);

    public void setAdapter(MessageListAdapter adapter) {
        mAdapter = adapter;
    }

    /** Lays out the row for msg (own messages on the right), then the subclass's views. */
    public void layoutViews(MessageInfo msg, int position) {
        boolean self = msg.isSelf();
        mRow.setGravity(self ? Gravity.END : Gravity.START);
        ImageView avatar = self ? mRightAvatar : mLeftAvatar;
        (self ? mLeftAvatar : mRightAvatar).setVisibility(View.GONE);
        avatar.setVisibility(View.VISIBLE);
        int[] size = properties.getAvatarSize();
        avatar.setLayoutParams(new LinearLayout.LayoutParams(dp(size != null ? size[0] : 40), dp(size != null ? size[1] : 40)));
        RequestBuilder<Drawable> load = Glide.with(avatar.getContext().getApplicationContext()).load(msg.getTimMessage().getFaceUrl());
        if (properties.getAvatar() != 0) {
            load = load.placeholder(properties.getAvatar()).error(properties.getAvatar());
        }
        if (properties.getAvatarRadius() > 0) {
            load = load.transform(new RoundedCorners(dp(properties.getAvatarRadius())));
        }
        load.into(avatar);
        Drawable bubble = self ? properties.getRightBubble() : properties.getLeftBubble();
        msgContentFrame.setBackground(bubble == null || bubble.getConstantState() == null ? bubble : bubble.getConstantState().newDrawable().mutate());
        // Only a failed send is marked here. A message that is still sending shows nothing, unlike
        // TUIKit, which shows a progress spinner beside it.
        mFailed.setVisibility(msg.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL ? View.VISIBLE : View.GONE);
        MessageLayout.OnItemClickListener listener = mAdapter != null ? mAdapter.getOnItemClickListener() : null;
        avatar.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUserIconClick(v, position, msg);
            }
        });
        msgContentFrame.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onMessageLongClick(v, position, msg);
            }
            return listener != null;
        });
        layoutVariableViews(msg, position);
    }

    protected int dp(float value) {
        return (int) (value * itemView.getResources().getDisplayMetrics().density + 0.5f);
    }
}
