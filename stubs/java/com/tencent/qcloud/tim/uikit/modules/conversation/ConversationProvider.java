// Stand-in for TUIKit's ConversationProvider: the conversation list ConversationManagerKit keeps; it tells the attached adapter of changes.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;

import java.util.ArrayList;
import java.util.List;

public class ConversationProvider implements IConversationProvider {
    /** Always the same list object: adapters may keep it. */
    private final List<ConversationInfo> mDataSource = new ArrayList<>();
    private IConversationAdapter mAdapter;

    @Override
    public List<ConversationInfo> getDataSource() {
        return mDataSource;
    }

    void attachAdapter(IConversationAdapter adapter) {
        mAdapter = adapter;
    }

    void setDataSource(List<ConversationInfo> list) {
        mDataSource.clear();
        mDataSource.addAll(list);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
