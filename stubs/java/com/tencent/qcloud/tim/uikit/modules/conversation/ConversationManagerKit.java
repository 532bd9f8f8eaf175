// Stand-in for TUIKit's ConversationManagerKit: the logged-in user's conversation list from the SDK, kept up to date, pinning, deleting, and the unread total for watchers.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Main thread only. */
public class ConversationManagerKit {
    private static final ConversationManagerKit sInstance = new ConversationManagerKit();

    private final ConversationProvider mProvider = new ConversationProvider();
    private final Map<String, ConversationInfo> mConversations = new LinkedHashMap<>();
    private final Set<String> mTop = new HashSet<>();
    private final List<MessageUnreadWatcher> mWatchers = new ArrayList<>();

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    /** Loads all conversations; the callback (may be null) gets the ConversationProvider. */
    public void loadConversation(IUIKitCallBack callBack) {
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                mConversations.clear();
                for (V2TIMConversation c : result.getConversationList()) {
                    mConversations.put(c.getUserID(), convert(c));
                }
                update();
                if (callBack != null) {
                    callBack.onSuccess(mProvider);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError("ConversationManagerKit", code, desc);
                }
            }
        });
    }

    /** Conversations the SDK reports as new or changed. */
    public void onRefreshConversation(List<V2TIMConversation> conversations) {
        for (V2TIMConversation c : conversations) {
            mConversations.put(c.getUserID(), convert(c));
        }
        update();
    }

    /** Pinned conversations come first (kept for this process). */
    public void setConversationTop(String id, boolean isTop) {
        if (isTop) {
            mTop.add(id);
        } else {
            mTop.remove(id);
        }
        ConversationInfo info = mConversations.get(id);
        if (info != null) {
            info.setTop(isTop);
        }
        update();
    }

    /** Removes the conversation with the user (or group) id here and in the SDK. */
    public void deleteConversation(String id, boolean isGroup) {
        V2TIMManager.getConversationManager().deleteConversation((isGroup ? "group_" : "c2c_") + id, null);
        mConversations.remove(id);
        update();
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!mWatchers.contains(watcher)) {
            mWatchers.add(watcher);
        }
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        mWatchers.remove(watcher);
    }

    /** Forgets everything (logout). */
    public void destroyConversation() {
        mConversations.clear();
        mWatchers.clear();
        mProvider.setDataSource(new ArrayList<>());
    }

    private ConversationInfo convert(V2TIMConversation c) {
        ConversationInfo info = new ConversationInfo();
        info.setId(c.getUserID());
        info.setTitle(c.getShowName());
        info.setIconUrlList(new ArrayList<>(Collections.singletonList(c.getFaceUrl())));
        info.setGroup(c.getType() == V2TIMConversation.V2TIM_GROUP);
        info.setUnRead(c.getUnreadCount());
        info.setTop(mTop.contains(c.getUserID()));
        if (c.getLastMessage() != null) {
            info.setLastMessage(MessageInfoUtil.convertTIMMessage2MessageInfo(c.getLastMessage()));
            info.setLastMessageTime(c.getLastMessage().getTimestamp());
        }
        return info;
    }

    /** Sorts (pinned, then newest message first), shows the list and tells the watchers the unread total. */
    private void update() {
        List<ConversationInfo> list = new ArrayList<>(mConversations.values());
        list.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getLastMessageTime(), a.getLastMessageTime()));
        mProvider.setDataSource(list);
        int total = 0;
        for (ConversationInfo info : list) {
            total += info.getUnRead();
        }
        for (MessageUnreadWatcher w : new ArrayList<>(mWatchers)) {
            w.updateUnread(total);
        }
    }
}
