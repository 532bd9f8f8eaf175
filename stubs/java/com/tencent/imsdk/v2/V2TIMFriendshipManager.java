// Stand-in for Tencent IM SDK's V2TIMFriendshipManager: the logged-in user's black list, kept by the IM service.
package com.tencent.imsdk.v2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Imitates only the two black-list changes; the real manager also has getBlackList and the
 * friend-list calls.
 */
public class V2TIMFriendshipManager {
    static final V2TIMFriendshipManager INSTANCE = new V2TIMFriendshipManager();

    private V2TIMFriendshipManager() {
    }

    /** Blacklisted users can no longer send messages or invitations to the logged-in user. */
    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change("im/blacklist/add", userIDList, callback);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change("im/blacklist/remove", userIDList, callback);
    }

    private void change(String path, List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        JsonObject p = new JsonObject();
        p.add("userIDList", new Gson().toJsonTree(userIDList));
        V2TIMManager.getInstance().call(path, p, data -> {
            List<V2TIMFriendOperationResult> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                list.add(new V2TIMFriendOperationResult(o.get("userID").getAsString(), o.get("resultCode").getAsInt(),
                        o.get("resultInfo").getAsString()));
            }
            return list;
        }, callback);
    }
}
