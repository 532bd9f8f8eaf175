// Stand-in for TUIKit's ConversationListLayout: the conversation list (a vertical RecyclerView) with item clicks and icon corners.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;

public class ConversationListLayout extends RecyclerView {
    private OnItemClickListener mOnItemClickListener;
    private int mItemAvatarRadius;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setAdapter(IConversationAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof ConversationListAdapter) {
            ((ConversationListAdapter) adapter).setOnItemClickListener(mOnItemClickListener);
            ((ConversationListAdapter) adapter).setItemAvatarRadius(mItemAvatarRadius);
        }
    }

    /**
     * The listener is also kept and handed to any ConversationListAdapter set later. TUIKit's
     * ConversationListLayout only passes it to its current adapter, so there setAdapter must come
     * first.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        if (getAdapter() instanceof ConversationListAdapter) {
            ((ConversationListAdapter) getAdapter()).setOnItemClickListener(listener);
        }
    }

    /** Pixels. */
    public void setItemAvatarRadius(int radius) {
        mItemAvatarRadius = radius;
        if (getAdapter() instanceof ConversationListAdapter) {
            ((ConversationListAdapter) getAdapter()).setItemAvatarRadius(radius);
        }
    }
}
