// Stand-in for Tencent IM SDK's V2TIMMessageManager: creating, sending and reading one-to-one messages through the IM service.
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    private final List<V2TIMAdvancedMsgListener> mListeners = new CopyOnWriteArrayList<>();

    private V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        mListeners.remove(listener);
    }

    void received(V2TIMMessage msg) {
        for (V2TIMAdvancedMsgListener l : mListeners) {
            l.onRecvNewMessage(msg);
        }
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        m.setText(text);
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        m.setCustom(data);
        return m;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        m.setImage(imagePath);
        return m;
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FACE);
        m.setFace(index, data);
        return m;
    }

    /**
     * Sends message to receiver (one-to-one; groupID, priority and offline push are not used). An
     * online-only message is neither stored nor counted as unread, and only reaches the receiver
     * while logged in. Returns the message's id at once; the callback gets the sent message.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        V2TIMManager.getInstance().call("im/send", () -> {
            JsonObject p = message.content();
            p.addProperty("receiver", receiver);
            p.addProperty("onlineUserOnly", onlineUserOnly);
            return p;
        }, data -> {
            message.sent(data.getAsJsonObject(), me);
            return message;
        }, callback);
        return message.getMsgID();
    }

    /** Everything the user sent the logged-in user becomes read. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        JsonObject p = new JsonObject();
        p.addProperty("userID", userID);
        V2TIMManager.getInstance().call("im/markRead", p, data -> null, V2TIMManager.done(callback));
    }

    /** Up to count messages with the user, older than lastMsg (or the newest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        JsonObject p = new JsonObject();
        p.addProperty("userID", userID);
        p.addProperty("count", count);
        if (lastMsg != null) {
            p.addProperty("beforeMsgID", lastMsg.getMsgID());
        }
        String me = V2TIMManager.getInstance().getLoginUser();
        V2TIMManager.getInstance().call("im/history", p, data -> {
            List<V2TIMMessage> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray()) {
                list.add(V2TIMMessage.fromJson(e.getAsJsonObject(), me));
            }
            return list;
        }, callback);
    }
}
