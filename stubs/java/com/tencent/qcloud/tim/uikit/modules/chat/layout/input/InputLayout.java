// Stand-in for TUIKit's InputLayout: the chat's input bar built in code: a text field and a send button.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/**
 * This input bar offers only a text field and a send button, unlike TUIKit's InputLayout, which
 * also has voice input, a face panel and a panel of more actions.
 */
public class InputLayout extends LinearLayout {
    private final TIMMentionEditText mInput;
    private MessageHandler mMessageHandler;

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mInput = new TIMMentionEditText(context);
        addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(context);
        send.setText("Send");
        send.setOnClickListener(v -> {
            String text = mInput.getText().toString();
            if (!text.trim().isEmpty() && mMessageHandler != null) {
                mMessageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
                mInput.setText("");
            }
        });
        addView(send);
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }
}
