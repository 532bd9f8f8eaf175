/*
 * Renders a text chat message, turns call-signalling custom messages into a one-line status text,
 * and lets the user toggle a translation of received messages. layoutVariableViews first sets the
 * emoji-processed text and font settings, then lets handleInviterInfo replace the text for call
 * messages. Last, for messages from others, it swaps in a translation held in the shared map. The
 * map is keyed by message ID and is filled by the adapter's translate method. A click on the small
 * icon adds or removes the map entry and asks the adapter to rebind the row, so the icon and the
 * text are always derived from the map on the next layout pass.
 */
package com.ixvitix.sweet.tim.chat.adapter.holder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.tim.chat.adapter.IMMessageListAdapter;
import com.ixvitix.sweet.utils.DensityUtil;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.model.CallModel;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Map;

import org.json.JSONObject;

public class IMMessageTextHolder extends MessageContentHolder {
    private TextView msgBodyText;
    /**
     * Keyed by message ID; a present key means the row shows the stored value instead of the
     * original text, so clearing a key restores the original on rebind.
     */
    private Map<String,String> mMsgTranslateData;

    public IMMessageTextHolder(View itemView, Map<String,String> data) {
        super(itemView);
        mMsgTranslateData = data;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        msgBodyText.setVisibility(View.VISIBLE);
        // 处理表情消息
        if (null != msg.getExtra()){
            FaceManager.handlerEmojiText(msgBodyText, msg.getExtra().toString(), false);
        }

        // Zero means no size or colour was configured, so the view keeps whatever value it already
        // has.
        if (properties.getChatContextFontSize() != 0) {
            msgBodyText.setTextSize(properties.getChatContextFontSize());
        }
        if (msg.isSelf()) {
            if (properties.getRightChatContentFontColor() != 0) {
                msgBodyText.setTextColor(properties.getRightChatContentFontColor());
            }
        } else {
            if (properties.getLeftChatContentFontColor() != 0) {
                msgBodyText.setTextColor(properties.getLeftChatContentFontColor());
            }
        }

        // Runs before the translation block so that a stored translation, applied later, overrides
        // the call-status text.
        handleInviterInfo(msg);

        // Holders are recycled, so the icon is looked up by tag first; adding it unconditionally
        // would stack a new icon into the same row on every bind.
        ImageView exsitTranslateView = isExsitTranslateView();
        if (!msg.isSelf()){
            if (exsitTranslateView == null){
                exsitTranslateView = getTranslateView();
                msgContentLinear.addView(exsitTranslateView);
            }
            exsitTranslateView.setVisibility(View.VISIBLE);
            // Reinstalled on every bind so the lambda captures the message currently shown. The
            // first click stores the "translating" placeholder and requests a translation, and the
            // next click removes the entry.
            exsitTranslateView.setOnClickListener(v -> {
                if (mMsgTranslateData.containsKey(msg.getId())){
                    mMsgTranslateData.remove(msg.getId());
                    if (null != msg.getExtra()){
                        handleInviterInfo(msg);
                    }
                }else if (null != msg.getExtra()){
                    mMsgTranslateData.put(msg.getId(),"translating");
                    translate(msg.getId(),msg.getExtra().toString());
                }
                // getAdapterPosition is negative when the holder is no longer attached to a
                // position, and then no rebind is requested.
                int currentPosition = getAdapterPosition();
                if (currentPosition >= 0){
                    mAdapter.notifyItemChanged(currentPosition);
                }
            });
            // The stored value, which is the placeholder until the adapter replaces it, goes
            // through emoji handling just like the original body.
            if (mMsgTranslateData.containsKey(msg.getId())){
                exsitTranslateView.setImageResource(R.drawable.chat_msg_translate_reset_ic);
                FaceManager.handlerEmojiText(msgBodyText, mMsgTranslateData.get(msg.getId()), false);
            }else{
                exsitTranslateView.setImageResource(R.drawable.chat_msg_translate_normal_ic);
                handleInviterInfo(msg);
            }
        }else {
            if (exsitTranslateView != null){
                // The icon is hidden rather than removed, so the same view can be shown again when
                // this holder is reused for a received message.
                exsitTranslateView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a 25dp square icon; rightMargin is assigned in raw pixels with no dp conversion. The
     * tag is the key isExsitTranslateView searches for.
     */
    private ImageView getTranslateView(){
        ImageView translateView = new ImageView(this.itemView.getContext());
        translateView.setImageResource(R.drawable.chat_msg_translate_normal_ic);
        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(DensityUtil.dip2px(itemView.getContext(), 25),
                DensityUtil.dip2px(itemView.getContext(), 25));
        mParam.gravity = Gravity.CENTER_VERTICAL;
        mParam.rightMargin = 10;
        translateView.setScaleType(ImageView.ScaleType.CENTER);
        translateView.setTag("translate_view");
        translateView.setLayoutParams(mParam);
        return translateView;
    }

    /**
     * Linear scan of the content layout's children; returns the first child tagged
     * "translate_view", or null if none exists yet.
     */
    private ImageView isExsitTranslateView(){
        for (int i=0;i<msgContentLinear.getChildCount();i++){
            Object tag = msgContentLinear.getChildAt(i).getTag();
            if (tag!=null && tag.toString().equals("translate_view")){
                return (ImageView) msgContentLinear.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Casts mAdapter, so this holder works only inside an IMMessageListAdapter; with any other
     * adapter the cast throws.
     */
    private void translate(String messageId,String content){
        ((IMMessageListAdapter) mAdapter).translate(messageId,content);
    }

    /**
     * Replaces the body text only when the message carries custom JSON with both "inviter" and
     * "actionType" keys and CallModel can convert it. Otherwise the text set earlier is left
     * untouched.
     */
    private void handleInviterInfo(MessageInfo msg){

        V2TIMMessage v2TIMMessage = msg.getTimMessage();
        if (v2TIMMessage == null) {
            return;
        }
        try {
            if (v2TIMMessage.getElemType() == 2) {
                byte[] data = v2TIMMessage.getCustomElem().getData();
                // Decodes the bytes with the platform default charset.
                String json = new String(data);
                JSONObject jsonObject = new JSONObject(json);

                if (jsonObject.has("inviter") && jsonObject.has("actionType")) {
                    CallModel callModel = CallModel.convert2VideoCallData(v2TIMMessage);
                    if (callModel != null) {
                        String inviterId = v2TIMMessage.getSender();
                        // Display name falls back in order: name card, friend remark, nickname,
                        // then the raw sender ID.
                        String showName = inviterId;
                        if (!TextUtils.isEmpty(v2TIMMessage.getNameCard())) {
                            showName = v2TIMMessage.getNameCard();
                        }  else if (!TextUtils.isEmpty(v2TIMMessage.getFriendRemark())) {
                            showName = v2TIMMessage.getFriendRemark();
                        } else if (!TextUtils.isEmpty(v2TIMMessage.getNickName())) {
                            showName = v2TIMMessage.getNickName();
                        }
                        boolean isGroupCall = false;
                        if (!TextUtils.isEmpty(v2TIMMessage.getGroupID())) {
                            isGroupCall = true;
                        }
                        String showText;
                        // One-to-one calls get a fixed English word. Group calls, marked by a
                        // non-empty group ID, get escaped text, in several cases prefixed by the
                        // quoted display name.
                        switch (callModel.action) {
                            case 1:
                                showText = isGroupCall ? "\"" + showName + "\"\u53d1\u8d77\u7fa4\u901a\u8bdd" : "VIDEOCALL";
                                break;
                            case 2:
                                showText = isGroupCall ? "\u53d6\u6d88\u7fa4\u901a\u8bdd" : "CANCEL";
                                break;
                            case 3:
                                showText = isGroupCall ? "\"" + showName + "\"\u62d2\u7edd\u7fa4\u901a\u8bdd" : "REJECTED";
                                break;
                            case 4:
                                // Only when the sole invitee is the sender is the sender's display
                                // name used; otherwise the invitee IDs are listed.
                                if (isGroupCall && callModel.invitedList != null && callModel.invitedList.size() == 1 && callModel.invitedList.get(0).equals(v2TIMMessage.getSender())) {
                                    showText = "\"" + showName + "\"NORESPONSE";
                                } else {
                                    StringBuilder invitedName = new StringBuilder();
                                    if (callModel.invitedList != null && callModel.invitedList.size() > 0) {
                                        for (String userId : callModel.invitedList) {
                                            invitedName.append(userId).append("\u3001");
                                        }
                                        // Each ID is followed by a one-character separator, so
                                        // deleting the last character strips the trailing one: [a,
                                        // b] gives "a", sep, "b", sep, then "a", sep, "b".
                                        if (invitedName.length() > 0) {
                                            invitedName.delete(invitedName.length() - 1, invitedName.length());
                                        }
                                    }
                                    showText = isGroupCall ? "\"" + invitedName.toString() + "\"NORESPONSE" : "NORESPONSE";
                                }
                                break;
                            case 5:
                                // For one-to-one calls the duration is formatted by
                                // DateTimeUtil.formatSecondsTo00 and appended to the "END" label.
                                showText = isGroupCall ? "\u7ed3\u675f\u7fa4\u901a\u8bdd" : "END\uff1a" + DateTimeUtil.formatSecondsTo00(callModel.duration);
                                break;
                            case 6:
                                showText = isGroupCall ? "\"" + showName + "\"\u5fd9\u7ebf" : "BUSY";
                                break;
                            case 7:
                                showText = isGroupCall ? "\"" + showName + "\"\u5df2\u63a5\u542c" : "ACCEPT";
                                break;
                            default:
                                showText = "UNKNOWN ";
                                break;
                        }
                        setMsgText(showText);
                    }
                }
            }
        } catch (Exception e) {
            // JSON or conversion failures are only printed, and the message keeps the text already
            // set.
            e.printStackTrace();
        }
    }

    private void setMsgText(String showText){
        msgBodyText.setText(showText);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }
}
