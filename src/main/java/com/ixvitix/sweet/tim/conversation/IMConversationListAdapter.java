/*
 * Conversation-list adapter that chooses a row holder per view type, adds avatar clicks to common
 * rows, and drops the customer-service conversation from the data. setDataProvider captures the
 * provider's data-source list and removes every entry whose ID matches
 * Constants.CUSTOMER_SERVICE_IM_ID before handing the provider to the superclass. Avatar clicks
 * are forwarded through OnAvatarClickListener with the conversation and its bind-time position.
 */
package com.ixvitix.sweet.tim.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.constants.Constants;
import com.ixvitix.sweet.tim.conversation.holder.IMConversationCommonHolder;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;

import java.util.Iterator;
import java.util.List;

/**
 * @Description: 消息列表适配器
 */
public class IMConversationListAdapter extends ConversationListAdapter {

    /**
     * The list taken from the last non-null provider; stays null until setDataProvider receives
     * one.
     */
    private List<ConversationInfo> mConversationDataSources;
    private OnAvatarClickListener mOnAvatarClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConversationBaseHolder holder;
        // Rows are inflated with the application context, not the parent's context.
        LayoutInflater mInflater = LayoutInflater.from(TUIKit.getAppContext());
        // 2 is the custom conversation type
        if (viewType == 2) {
            View itemView = mInflater.inflate(R.layout.conversation_custom_adapter, parent, false);
            holder = new ConversationCustomHolder(itemView);
        } else {
            View itemView = mInflater.inflate(R.layout.item_tim_conversation, parent, false);
            // Every view type other than 2 gets this holder, which is why the cast in
            // onBindViewHolder holds for type-1 rows.
            holder = new IMConversationCommonHolder(itemView);
        }
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ConversationInfo info = getItem(position);
        ConversationBaseHolder baseHolder = (ConversationBaseHolder) holder;

        // 1 is the common conversation type
        if (getItemViewType(position) == 1 && mOnAvatarClickListener != null) {
            final IMConversationCommonHolder commonHolder = (IMConversationCommonHolder) holder;
            // The position is captured at bind time, so it can be stale if rows shift without a
            // rebind.
            commonHolder.conversationIconView.setOnClickListener(view -> mOnAvatarClickListener.OnAvatarClick(info, position));
        }
    }

    public void setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener) {
        mOnAvatarClickListener = onAvatarClickListener;
    }

    public List<ConversationInfo> getConversationDataSources(){
        return mConversationDataSources;
    }

    @Override
    public void setDataProvider(IConversationProvider provider) {
        // A null provider leaves the previous list in place but is still passed on to the
        // superclass.
        if (provider != null) {
            mConversationDataSources = provider.getDataSource();
            checkConversationInfo();
        }
        super.setDataProvider(provider);
    }

    /**
     * Requires mConversationDataSources to be non-null, so it can only be called after a non-null
     * provider was set.
     */
    public void checkConversationInfo(){
        Iterator<ConversationInfo> iterator = mConversationDataSources.iterator();
        while (iterator.hasNext()){
            ConversationInfo conversationInfo = iterator.next();
            if (Constants.CUSTOMER_SERVICE_IM_ID.equals(conversationInfo.getId())){
                // Removal goes through the iterator so the list can be modified during the
                // traversal without a ConcurrentModificationException; every matching entry is
                // removed, not just the first.
                iterator.remove();
            }
        }
    }

    public interface OnAvatarClickListener {
        void OnAvatarClick(ConversationInfo info, int position);
    }
}
