// Stand-in for TUIKit's ConversationListAdapter: the conversation list's RecyclerView adapter; its own rows use the app's conversation_custom_adapter layout.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends IConversationAdapter {
    private List<ConversationInfo> mDataSource = new ArrayList<>();
    private ConversationListLayout.OnItemClickListener mOnItemClickListener;
    private int mItemAvatarRadius;

    public ConversationListAdapter() {
    }

    /** Shows the provider's list (kept by reference; a ConversationProvider then tells this adapter of changes). */
    @Override
    public void setDataProvider(IConversationProvider provider) {
        mDataSource = provider.getDataSource();
        if (provider instanceof ConversationProvider) {
            ((ConversationProvider) provider).attachAdapter(this);
        }
        notifyDataSetChanged();
    }

    @Override
    public ConversationInfo getItem(int position) {
        return mDataSource.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    /** ConversationInfo.TYPE_COMMON (1): the SDK's conversations are the only rows. */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Pixels. */
    public int getItemAvatarRadius() {
        return mItemAvatarRadius;
    }

    /** As TUIKit's: kept for the next bind, no change notice (the app's observer reads the data source on each). */
    void setItemAvatarRadius(int radius) {
        mItemAvatarRadius = radius;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConversationBaseHolder holder = new ConversationCustomHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_custom_adapter, parent, false));
        holder.setAdapter(this);
        return holder;
    }

    /** Fills the row and makes a click on it reach ConversationListLayout's listener. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationInfo info = getItem(position);
        ((ConversationBaseHolder) holder).layoutViews(info, position);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position, info);
            }
        });
    }
}
