// Stand-in for TUIKit's ChatManagerKit: one open one-to-one chat: its history, new messages from the peer (marked read), and sending.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatManagerKit {
    private static final int HISTORY_COUNT = 50;

    private final List<MessageInfo> mMessages = new ArrayList<>();
    private ChatInfo mChatInfo;
    private MessageListAdapter mAdapter;

    private final V2TIMAdvancedMsgListener mListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (mChatInfo != null && mChatInfo.getId().equals(msg.getUserID())) {
                mMessages.add(MessageInfoUtil.convertTIMMessage2MessageInfo(msg));
                refresh();
                markRead();
            }
        }
    };

    /** The adapter that shows this chat's messages. */
    public void setAdapter(MessageListAdapter adapter) {
        mAdapter = adapter;
        refresh();
    }

    /** Opens the chat: loads the latest history, listens for the peer's messages and marks them read. */
    public void setCurrentChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        mMessages.clear();
        refresh();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mListener);
        // History is always fetched and marked read as a one-to-one chat, whatever
        // chatInfo.getType() holds, and only this one page is ever fetched. TUIKit also opens
        // group chats and loads older messages as the list is scrolled up.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), HISTORY_COUNT, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> list) {
                        if (mChatInfo != chatInfo) {
                            return;
                        }
                        for (V2TIMMessage msg : list) {
                            mMessages.add(0, MessageInfoUtil.convertTIMMessage2MessageInfo(msg));
                        }
                        refresh();
                        markRead();
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    /** Adds message to the chat (unless retry: then it is already there) and sends it; the callback gets it when sent. */
    public void sendMessage(MessageInfo message, boolean retry, IUIKitCallBack callBack) {
        if (mChatInfo == null) {
            return;
        }
        message.setStatus(MessageInfo.MSG_STATUS_SENDING);
        if (!retry) {
            mMessages.add(message);
        }
        refresh();
        V2TIMManager.getMessageManager().sendMessage(message.getTimMessage(), mChatInfo.getId(), null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        message.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                        refresh();
                        if (callBack != null) {
                            callBack.onSuccess(message);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        refresh();
                        if (callBack != null) {
                            callBack.onError("ChatManagerKit", code, desc);
                        }
                    }
                });
    }

    /** Closes the chat: no more messages are taken in. */
    public void destroyChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(mListener);
        mChatInfo = null;
        mMessages.clear();
        refresh();
    }

    private void markRead() {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(mChatInfo.getId(), null);
    }

    private void refresh() {
        if (mAdapter != null) {
            mAdapter.setDataSource(mMessages);
        }
    }
}
