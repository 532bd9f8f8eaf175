// Stand-in for TUIKit's ConversationInfo: one row of the conversation list: the other user, title, icon, last message, unread count, pinned.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationInfo {
    /** A conversation of the SDK. */
    public static final int TYPE_COMMON = 1;

    private int mType = TYPE_COMMON, mUnRead;
    private String mId, mTitle;
    private List<Object> mIconUrlList = new ArrayList<>();
    private boolean mGroup, mTop;
    private long mLastMessageTime;
    private MessageInfo mLastMessage;

    /**
     * This stub has no setType, so every row reports TYPE_COMMON and the adapter gets a single
     * view type; TUIKit's ConversationInfo also has a setType that callers can use to change it.
     */
    public int getType() {
        return mType;
    }

    /** The other user's IM id. */
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public List<Object> getIconUrlList() {
        return mIconUrlList;
    }

    public void setIconUrlList(List<Object> iconUrlList) {
        mIconUrlList = iconUrlList;
    }

    public boolean isGroup() {
        return mGroup;
    }

    public void setGroup(boolean group) {
        mGroup = group;
    }

    public boolean isTop() {
        return mTop;
    }

    public void setTop(boolean top) {
        mTop = top;
    }

    public int getUnRead() {
        return mUnRead;
    }

    public void setUnRead(int unRead) {
        mUnRead = unRead;
    }

    /** Seconds since 1970. */
    public long getLastMessageTime() {
        return mLastMessageTime;
    }

    public void setLastMessageTime(long time) {
        mLastMessageTime = time;
    }

    public MessageInfo getLastMessage() {
        return mLastMessage;
    }

    public void setLastMessage(MessageInfo lastMessage) {
        mLastMessage = lastMessage;
    }
}
