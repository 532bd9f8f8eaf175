// Stand-in for TUIKit's ChatInfo: which conversation a chat screen shows (id, name, type), passed in intents.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String mId, mChatName;
    private int mType = V2TIMConversation.V2TIM_C2C;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getChatName() {
        return mChatName;
    }

    public void setChatName(String chatName) {
        mChatName = chatName;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
}
