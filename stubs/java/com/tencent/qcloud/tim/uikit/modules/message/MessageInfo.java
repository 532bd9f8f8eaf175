// Stand-in for TUIKit's MessageInfo: a chat message as the chat list shows it, wrapping the SDK's V2TIMMessage.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;

    private final V2TIMMessage mTimMessage;
    private final Object mExtra;
    private int mStatus;

    MessageInfo(V2TIMMessage timMessage, Object extra, int status) {
        mTimMessage = timMessage;
        mExtra = extra;
        mStatus = status;
    }

    public String getId() {
        return mTimMessage.getMsgID();
    }

    public String getFromUser() {
        return mTimMessage.getSender();
    }

    public boolean isSelf() {
        return mTimMessage.isSelf();
    }

    /** The SDK's element type (V2TIMMessage.V2TIM_ELEM_TYPE_*). */
    public int getMsgType() {
        return mTimMessage.getElemType();
    }

    public V2TIMMessage getTimMessage() {
        return mTimMessage;
    }

    /** The text shown for the message: its text, the face name, or "[Image]" / "[Custom Message]". */
    public Object getExtra() {
        return mExtra;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }
}
