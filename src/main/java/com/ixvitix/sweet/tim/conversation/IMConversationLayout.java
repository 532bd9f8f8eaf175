/*
 * Conversation-list view that installs IMConversationListAdapter and then loads conversations
 * asynchronously, handing the resulting provider to that adapter. An optional data observer and
 * avatar listener are stored first and wired into the adapter when it is created. The two-argument
 * initDefault must be used for them to take effect, and it must run before
 * unregisterAdapterDataObserver, which needs the adapter to exist.
 */
package com.ixvitix.sweet.tim.conversation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * @Description: 会话列表
 */
public class IMConversationLayout extends ConversationLayout {

    /**
     * Held so the same instance can be unregistered later; stays null when no observer was
     * supplied.
     */
    private RecyclerView.AdapterDataObserver mAdapterDataObserver;
    private IMConversationListAdapter.OnAvatarClickListener mOnAvatarClickListener;
    private IMConversationListAdapter mConversationListAdapter;

    public IMConversationLayout(Context context) {
        super(context);
    }

    public IMConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMConversationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initTitleBarInfo(String groupID) {
        getTitleBar().setTitle(groupID, ITitleBarLayout.POSITION.MIDDLE);
        getTitleBar().getLeftGroup().setVisibility(GONE);
        getTitleBar().getRightGroup().setVisibility(GONE);
    }

    public void hideTitleBar() {
        getTitleBar().setVisibility(GONE);
    }

    public void showTitleBar() {
        getTitleBar().setVisibility(VISIBLE);
    }

    /**
     * Stores the observer and listener before delegating, because createConversationAdapter reads
     * both fields while building the adapter.
     */
    public void initDefault(RecyclerView.AdapterDataObserver adapterDataObserver, IMConversationListAdapter.OnAvatarClickListener listener) {
        mAdapterDataObserver = adapterDataObserver;
        mOnAvatarClickListener = listener;
        initDefault();
    }

    @Override
    public void initDefault() {
        IUIKitCallBack callBack;
        IConversationAdapter adapter = createConversationAdapter();
        // The adapter is attached empty; rows appear only once the asynchronous load delivers a
        // provider.
        getConversationList().setAdapter(adapter);
        callBack = new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ConversationProvider provider = (ConversationProvider) data;
                adapter.setDataProvider(provider);
                // After the data arrives, the conversation with ID "administrator" is pinned to
                // the top.
                ConversationManagerKit.getInstance().setConversationTop("administrator",true);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Failure only shows a long toast, and the list stays empty.
                ToastUtil.toastLongMessage("load conversation failed");
            }
        };
        ConversationManagerKit.getInstance().loadConversation(callBack);
    }

    @Override
    public void setParentLayout(Object parent) {
        super.setParentLayout(parent);
    }

    public IConversationAdapter createConversationAdapter() {
        mConversationListAdapter = new IMConversationListAdapter();
        mConversationListAdapter.setOnAvatarClickListener(mOnAvatarClickListener);
        // Registered only when supplied, matching the null check in unregisterAdapterDataObserver.
        if (mAdapterDataObserver != null) {
            mConversationListAdapter.registerAdapterDataObserver(mAdapterDataObserver);
        }
        return mConversationListAdapter;
    }

    public void unregisterAdapterDataObserver() {
        if (mAdapterDataObserver != null) {
            // Uses the adapter built by createConversationAdapter; calling this before the adapter
            // exists, with an observer set, throws.
            mConversationListAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
        }
    }
}
