// Stand-in for TUIKit's MessageListAdapter: the chat's messages in a RecyclerView; its own rows show text and faces, images and custom messages.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MessageInfo> mDataSource = new ArrayList<>();
    private MessageLayout mRecycleView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecycleView = (MessageLayout) recyclerView;
    }

    /** Shows dataSource (oldest first) and scrolls to the newest. */
    public void setDataSource(List<MessageInfo> dataSource) {
        mDataSource = dataSource;
        notifyDataSetChanged();
        if (mRecycleView != null) {
            mRecycleView.scrollToEnd();
        }
    }

    public MessageInfo getItem(int position) {
        return mDataSource.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    /** The message's element type (V2TIMMessage.V2TIM_ELEM_TYPE_*). */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getMsgType();
    }

    public MessageLayout.OnItemClickListener getOnItemClickListener() {
        return mRecycleView != null ? mRecycleView.getOnItemClickListener() : null;
    }

    /** An empty row view for a MessageContentHolder. */
    protected static View newItemView(ViewGroup parent) {
        FrameLayout view = new FrameLayout(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same Holder, unlike TUIKit, which builds a holder class for
        // each message type. Here only images, and custom messages when a draw listener is set,
        // differ from the text row, so video, sound and file messages fall to the text branch and
        // show getExtra().
        return new Holder(newItemView(parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageContentHolder) {
            ((MessageContentHolder) holder).setAdapter(this);
            ((MessageContentHolder) holder).layoutViews(getItem(position), position);
        }
    }

    private class Holder extends MessageContentHolder implements ICustomMessageViewGroup {
        private TextView mText;
        private ImageView mImage;

        Holder(View itemView) {
            super(itemView);
        }

        @Override
        public int getVariableLayout() {
            return 0;
        }

        @Override
        public void initVariableViews() {
            mText = new TextView(itemView.getContext());
            mImage = new ImageView(itemView.getContext());
            mImage.setAdjustViewBounds(true);
            mImage.setMaxWidth(dp(160));
            mImage.setMaxHeight(dp(160));
        }

        @Override
        public void layoutVariableViews(MessageInfo msg, int position) {
            msgContentFrame.removeAllViews();
            V2TIMMessage tim = msg.getTimMessage();
            IOnCustomMessageDrawListener draw = mRecycleView != null ? mRecycleView.getOnCustomMessageDrawListener() : null;
            if (msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                V2TIMImageElem image = tim.getImageElem();
                Object source = !image.getImageList().isEmpty() ? image.getImageList().get(0).getUrl() : image.getPath();
                Glide.with(mImage.getContext().getApplicationContext()).load(source).into(mImage);
                msgContentFrame.addView(mImage);
            } else if (msg.getMsgType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && draw != null) {
                draw.onDraw(this, msg);
            } else {
                if (properties.getChatContextFontSize() != 0) {
                    mText.setTextSize(properties.getChatContextFontSize());
                }
                int color = msg.isSelf() ? properties.getRightChatContentFontColor() : properties.getLeftChatContentFontColor();
                if (color != 0) {
                    mText.setTextColor(color);
                }
                FaceManager.handlerEmojiText(mText, String.valueOf(msg.getExtra()), false);
                msgContentFrame.addView(mText);
            }
        }

        @Override
        public void addMessageContentView(View view) {
            msgContentFrame.addView(view);
        }
    }
}
