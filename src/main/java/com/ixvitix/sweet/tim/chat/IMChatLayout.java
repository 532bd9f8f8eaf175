package com.ixvitix.sweet.tim.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvitix.sweet.tim.chat.adapter.IMMessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

/**
 * @Description: 聊天界面
 */
public class IMChatLayout extends ChatLayout {

    public IMChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The app's adapter is put on the message list first, because ChatLayout.initDefault() only
     * creates its own adapter when none is set. Text rows then come from IMMessageTextHolder,
     * whose translate toggle needs this adapter.
     */
    @Override
    public void initDefault() {
        getMessageLayout().setAdapter(new IMMessageListAdapter());
        super.initDefault();
    }
}
