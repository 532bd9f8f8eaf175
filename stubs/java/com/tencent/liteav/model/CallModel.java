// Stand-in for TRTC calling's CallModel: reads a call-signalling message (the custom message the IM service keeps for each signal) as a call event.
package com.tencent.liteav.model;

import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CallModel {
    public static final int VIDEO_CALL_ACTION_DIALING = 1;
    public static final int VIDEO_CALL_ACTION_SPONSOR_CANCEL = 2;
    public static final int VIDEO_CALL_ACTION_REJECT = 3;
    public static final int VIDEO_CALL_ACTION_SPONSOR_TIMEOUT = 4;
    public static final int VIDEO_CALL_ACTION_HANGUP = 5;
    public static final int VIDEO_CALL_ACTION_ACCEPT = 7;

    public int action;
    /** Seconds, for a hang-up. */
    public int duration;
    public List<String> invitedList = new ArrayList<>();

    /**
     * The call event of a signalling message ({"inviter", "actionType" 1 invite / 2 cancel / 3 accept /
     * 4 reject / 5 timeout, "inviteeList", "data"}), or null for any other message. An invitation is
     * a call when its data's "videoStatue" is 1, a hang-up when it is 6 (duration "call_end"); other
     * invitations (the app's match skip, 7) are no call.
     */
    public static CallModel convert2VideoCallData(V2TIMMessage msg) {
        if (msg == null || msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return null;
        }
        try {
            JSONObject signal = new JSONObject(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8));
            if (!signal.has("inviter") || !signal.has("actionType")) {
                return null;
            }
            CallModel model = new CallModel();
            JSONArray invitees = signal.optJSONArray("inviteeList");
            for (int i = 0; invitees != null && i < invitees.length(); i++) {
                model.invitedList.add(invitees.getString(i));
            }
            String dataText = signal.optString("data");
            JSONObject data = dataText.startsWith("{") ? new JSONObject(dataText) : new JSONObject();
            switch (signal.getInt("actionType")) {
                case 1:
                    int status = data.optInt("videoStatue", 1);
                    if (status == 6 || data.has("call_end")) {
                        model.action = VIDEO_CALL_ACTION_HANGUP;
                        model.duration = data.optInt("call_end");
                    } else if (status == 1) {
                        model.action = VIDEO_CALL_ACTION_DIALING;
                    } else {
                        return null;
                    }
                    break;
                case 2:
                    model.action = VIDEO_CALL_ACTION_SPONSOR_CANCEL;
                    break;
                case 3:
                    model.action = VIDEO_CALL_ACTION_ACCEPT;
                    break;
                case 4:
                    model.action = VIDEO_CALL_ACTION_REJECT;
                    break;
                case 5:
                    model.action = VIDEO_CALL_ACTION_SPONSOR_TIMEOUT;
                    break;
                default:
                    return null;
            }
            return model;
        } catch (JSONException e) {
            return null;
        }
    }
}
