// Stand-in for Tencent IM SDK's V2TIMConversationManager: the logged-in user's conversations, kept by the IM service.
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    private V2TIMConversationListener mListener;

    private V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        mListener = listener;
    }

    void changed(List<V2TIMConversation> list) {
        if (mListener != null) {
            mListener.onConversationChanged(list);
        }
    }

    /** All conversations in one page, the one with the newest message first. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        V2TIMManager.getInstance().call("im/conversations", new JsonObject(), data -> {
            List<V2TIMConversation> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray()) {
                list.add(V2TIMConversation.fromJson(e.getAsJsonObject(), me));
            }
            return new V2TIMConversationResult(list);
        }, callback);
    }

    /** conversationID is "c2c_" + the other user's id; one without messages has no last message and no unread. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        JsonObject p = new JsonObject();
        p.addProperty("conversationID", conversationID);
        String me = V2TIMManager.getInstance().getLoginUser();
        V2TIMManager.getInstance().call("im/conversation", p, data -> V2TIMConversation.fromJson(data.getAsJsonObject(), me), callback);
    }

    /** Hides the conversation and its messages until a new message comes. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        JsonObject p = new JsonObject();
        p.addProperty("conversationID", conversationID);
        V2TIMManager.getInstance().call("im/deleteConversation", p, data -> null, V2TIMManager.done(callback));
    }
}
