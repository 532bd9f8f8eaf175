package com.ixvitix.sweet.tim.chat.adapter.custom;

import android.view.LayoutInflater;

import com.google.gson.Gson;
import com.ixvitix.sweet.bean.GiftDataBean;
import com.ixvitix.sweet.databinding.ItemGiftCustomBinding;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * @Description: 自定义消息(礼物)
 */
public class IMCustomMessageDraw implements IOnCustomMessageDrawListener {

    /**
     * Gifts show their image inside the message bubble. Other custom messages get no view of
     * their own.
     */
    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
        GiftDataBean giftDataBean = getGiftData(info.getTimMessage());
        if (giftDataBean == null) {
            return;
        }
        ItemGiftCustomBinding binding = ItemGiftCustomBinding.inflate(LayoutInflater.from(TUIKit.getAppContext()));
        // Gift images are animated WebP.
        ImageLoaderManager.getInstance().displayWebpImageForView(binding.giftIv, giftDataBean.image);
        parent.addMessageContentView(binding.getRoot());
    }

    /**
     * The gift of a custom message, or null for any other message. A gift the app sends is
     * {"version":1,"giftData":{...}}; one the server sends is {"version":103,"data":"{...}"}, with
     * the gift as a JSON string.
     */
    public static GiftDataBean getGiftData(V2TIMMessage message) {
        if (message == null || message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
            int version = jsonObject.optInt("version");
            if (version == 1 && jsonObject.has("giftData")) {
                return new Gson().fromJson(jsonObject.getJSONObject("giftData").toString(), GiftDataBean.class);
            } else if (version == 103 && jsonObject.has("data")) {
                return new Gson().fromJson(jsonObject.getString("data"), GiftDataBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
