// Stand-in for TUIKit's MessageInfoUtil: builds outgoing MessageInfos and wraps received V2TIMMessages.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String message) {
        return outgoing(V2TIMManager.getMessageManager().createTextMessage(message));
    }

    public static MessageInfo buildCustomMessage(String data) {
        return outgoing(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8)));
    }

    /** uri is a file: URI; the image is sent as it is (compressed is not applied). */
    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        return outgoing(V2TIMManager.getMessageManager().createImageMessage(uri.getPath()));
    }

    public static MessageInfo buildCustomFaceMessage(int groupId, String faceName) {
        return outgoing(V2TIMManager.getMessageManager().createFaceMessage(groupId, faceName.getBytes(StandardCharsets.UTF_8)));
    }

    private static MessageInfo outgoing(V2TIMMessage msg) {
        return new MessageInfo(msg, extra(msg), MessageInfo.MSG_STATUS_SENDING);
    }

    /** A message from the SDK (received or from history). */
    public static MessageInfo convertTIMMessage2MessageInfo(V2TIMMessage msg) {
        // Every message from the SDK gets MSG_STATUS_SEND_SUCCESS here, whatever its own status.
        // TUIKit's version reads the V2TIMMessage status, so a failed send shows as
        // MSG_STATUS_SEND_FAIL.
        return new MessageInfo(msg, extra(msg), MessageInfo.MSG_STATUS_SEND_SUCCESS);
    }

    private static String extra(V2TIMMessage msg) {
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return msg.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                return new String(msg.getFaceElem().getData(), StandardCharsets.UTF_8);
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return "[Image]";
            default:
                return "[Custom Message]";
        }
    }
}
