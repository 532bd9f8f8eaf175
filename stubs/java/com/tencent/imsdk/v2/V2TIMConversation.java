// Stand-in for Tencent IM SDK's V2TIMConversation: a one-to-one conversation with its last message and unread count.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

/**
 * Holds one-to-one fields only; the real SDK class also has getConversationID and group getters
 * such as getGroupID.
 */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private String mUserID, mShowName, mFaceUrl;
    private int mType, mUnreadCount;
    private V2TIMMessage mLastMessage;

    static V2TIMConversation fromJson(JsonObject o, String me) {
        V2TIMConversation c = new V2TIMConversation();
        c.mType = o.get("type").getAsInt();
        c.mUserID = o.get("userID").getAsString();
        c.mShowName = o.get("showName").getAsString();
        c.mFaceUrl = o.get("faceUrl").getAsString();
        c.mUnreadCount = o.get("unreadCount").getAsInt();
        c.mLastMessage = o.has("lastMessage") ? V2TIMMessage.fromJson(o.getAsJsonObject("lastMessage"), me) : null;
        return c;
    }

    public int getType() {
        return mType;
    }

    public String getUserID() {
        return mUserID;
    }

    public String getShowName() {
        return mShowName;
    }

    public String getFaceUrl() {
        return mFaceUrl;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return mLastMessage;
    }
}
