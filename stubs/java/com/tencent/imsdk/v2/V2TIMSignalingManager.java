// Stand-in for Tencent IM SDK's V2TIMSignalingManager: call signalling (invite, accept, reject, cancel, time-out) through the IM service.
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMSignalingManager {
    static final V2TIMSignalingManager INSTANCE = new V2TIMSignalingManager();

    private final List<V2TIMSignalingListener> mListeners = new CopyOnWriteArrayList<>();

    private V2TIMSignalingManager() {
    }

    public void addSignalingListener(V2TIMSignalingListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Invites invitee with data; after timeout seconds (0: never) unanswered, both sides get
     * onInvitationTimeout. Unless onlineUserOnly, each step is also kept in the conversation as a
     * custom message. Returns the invitation's id at once.
     */
    public String invite(String invitee, String data, boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo, int timeout,
                         V2TIMCallback callback) {
        String inviteID = UUID.randomUUID().toString();
        JsonObject p = new JsonObject();
        p.addProperty("inviteID", inviteID);
        p.addProperty("invitee", invitee);
        p.addProperty("data", data);
        p.addProperty("timeout", timeout);
        p.addProperty("onlineUserOnly", onlineUserOnly);
        // offlinePushInfo is ignored here, so an offline invitee gets no push, whereas the SDK
        // sends one from it.
        V2TIMManager.getInstance().call("im/signal/invite", p, d -> null, V2TIMManager.done(callback));
        return inviteID;
    }

    public void accept(String inviteID, String data, V2TIMCallback callback) {
        answer("im/signal/accept", inviteID, data, callback);
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        answer("im/signal/reject", inviteID, data, callback);
    }

    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        answer("im/signal/cancel", inviteID, data, callback);
    }

    private void answer(String path, String inviteID, String data, V2TIMCallback callback) {
        JsonObject p = new JsonObject();
        p.addProperty("inviteID", inviteID);
        p.addProperty("data", data);
        V2TIMManager.getInstance().call(path, p, d -> null, V2TIMManager.done(callback));
    }

    /** A signal from the poll (main thread). */
    void received(String type, JsonObject e) {
        String id = e.get("inviteID").getAsString();
        for (V2TIMSignalingListener l : mListeners) {
            switch (type) {
                case "invite":
                    l.onReceiveNewInvitation(id, e.get("inviter").getAsString(), e.get("groupID").getAsString(),
                            strings(e), e.get("data").getAsString());
                    break;
                case "accepted":
                    l.onInviteeAccepted(id, e.get("invitee").getAsString(), e.get("data").getAsString());
                    break;
                case "rejected":
                    l.onInviteeRejected(id, e.get("invitee").getAsString(), e.get("data").getAsString());
                    break;
                case "cancelled":
                    l.onInvitationCancelled(id, e.get("inviter").getAsString(), e.get("data").getAsString());
                    break;
                case "timeout":
                    l.onInvitationTimeout(id, strings(e));
                    break;
                default:
                    break;
            }
        }
    }

    private static List<String> strings(JsonObject e) {
        List<String> list = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray("inviteeList")) {
            list.add(x.getAsString());
        }
        return list;
    }
}
