package com.ixvitix.sweet.tim.chat.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.net.RequestManager;
import com.ixvitix.sweet.net.response.TranslateResponse;
import com.ixvitix.sweet.tim.chat.adapter.holder.IMMessageTextHolder;
import com.ixvitix.sweet.utils.TranslateUtils;
import com.nornetor.lib_network.exception.HttpManagerException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.model.CallModel;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 聊天消息列表适配器
 */
public class IMMessageListAdapter extends MessageListAdapter {

    /**
     * Message id to translated text, or to the "translating" placeholder while a request runs.
     * IMMessageTextHolder shares it, so the state outlives view recycling.
     */
    private final Map<String,String> mMsgTranslateData = new HashMap<>();

    /**
     * Call-signalling messages are custom messages, but they are shown as text rows (as TUIKit
     * does), where IMMessageTextHolder replaces the text with the call status.
     */
    @Override
    public int getItemViewType(int position) {
        if (CallModel.convert2VideoCallData(getItem(position).getTimMessage()) != null) {
            return V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        }
        return super.getItemViewType(position);
    }

    /**
     * Text rows come from IMMessageTextHolder. Other rows keep TUIKit's holder, which draws custom
     * messages through the MessageLayout's custom message draw listener (IMCustomMessageDraw).
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            return new IMMessageTextHolder(newItemView(parent), mMsgTranslateData);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Translates content into the device language. The result replaces the placeholder, and a
     * failure removes the entry, so the row shows the original text again. A result that arrives
     * after the user switched back to the original is dropped.
     */
    public void translate(String messageId, String content) {
        RequestManager.translate(content, TranslateUtils.getLanguage(), new RequestManager.RequestManagerCallback<TranslateResponse.TransResultBean>() {
            @Override
            public void onSuccess(TranslateResponse.TransResultBean transResultBean) {
                if (!mMsgTranslateData.containsKey(messageId)) {
                    return;
                }
                if (transResultBean != null) {
                    mMsgTranslateData.put(messageId, transResultBean.dst);
                } else {
                    mMsgTranslateData.remove(messageId);
                }
                notifyMessageChanged(messageId);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                //翻译失败
                mMsgTranslateData.remove(messageId);
                notifyMessageChanged(messageId);
            }
        });
    }

    /**
     * Rebinds the row of messageId. The position is looked up again because messages may have
     * been added while the request ran.
     */
    private void notifyMessageChanged(String messageId) {
        for (int i = 0; i < getItemCount(); i++) {
            if (messageId.equals(getItem(i).getId())) {
                notifyItemChanged(i);
                return;
            }
        }
    }
}
