// Stand-in for Tencent IM SDK's V2TIMMessage: a one-to-one message (text, custom, image or face) as the IM service keeps it.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.UUID;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    private String mMsgID = UUID.randomUUID().toString(), mSender, mUserID, mNickName, mFaceUrl;
    private long mTimestamp = System.currentTimeMillis() / 1000;
    private boolean mSelf = true;
    private int mElemType;
    private V2TIMTextElem mTextElem;
    private V2TIMCustomElem mCustomElem;
    private V2TIMImageElem mImageElem;
    private V2TIMFaceElem mFaceElem;

    /** A new message of the logged-in user, not yet sent. */
    V2TIMMessage(int elemType) {
        mElemType = elemType;
        mSender = V2TIMManager.getInstance().getLoginUser();
    }

    static V2TIMMessage fromJson(JsonObject o, String me) {
        V2TIMMessage m = new V2TIMMessage(o.get("elemType").getAsInt());
        m.mMsgID = o.get("msgID").getAsString();
        String data = o.has("data") ? o.get("data").getAsString() : "";
        switch (m.mElemType) {
            case V2TIM_ELEM_TYPE_TEXT:
                m.mTextElem = new V2TIMTextElem(o.get("text").getAsString());
                break;
            case V2TIM_ELEM_TYPE_CUSTOM:
                m.mCustomElem = new V2TIMCustomElem(data.getBytes(StandardCharsets.UTF_8));
                break;
            case V2TIM_ELEM_TYPE_IMAGE:
                m.mImageElem = new V2TIMImageElem(null);
                break;
            case V2TIM_ELEM_TYPE_FACE:
                m.mFaceElem = new V2TIMFaceElem(o.get("faceIndex").getAsInt(), o.get("faceData").getAsString().getBytes(StandardCharsets.UTF_8));
                break;
            default:
                break;
        }
        m.sent(o, me);
        return m;
    }

    /** Takes the service's copy of this message: sender, peer, time, read state, sender's profile, image URL. */
    void sent(JsonObject o, String me) {
        mSender = o.get("sender").getAsString();
        mSelf = mSender.equals(me);
        mUserID = mSelf ? o.get("receiver").getAsString() : mSender;
        mTimestamp = o.get("time").getAsLong();
        mNickName = o.get("nickName").getAsString();
        mFaceUrl = o.get("faceUrl").getAsString();
        if (mImageElem != null && o.has("imageUrl")) {
            mImageElem.mImages.clear();
            // This stub keeps a single image built from the service's URL, whereas the SDK's image
            // element lists original, thumbnail and large versions.
            mImageElem.mImages.add(new V2TIMImageElem.V2TIMImage(o.get("imageUrl").getAsString()));
        }
    }

    /** The im/send parameters for this message's content (reads an image file). */
    JsonObject content() throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("msgID", mMsgID);
        o.addProperty("elemType", mElemType);
        if (mTextElem != null) {
            o.addProperty("text", mTextElem.getText());
        } else if (mCustomElem != null) {
            o.addProperty("data", new String(mCustomElem.getData(), StandardCharsets.UTF_8));
        } else if (mImageElem != null) {
            o.addProperty("imageName", Paths.get(mImageElem.getPath()).getFileName().toString());
            o.addProperty("imageData", Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(mImageElem.getPath()))));
        } else if (mFaceElem != null) {
            o.addProperty("faceIndex", mFaceElem.getIndex());
            o.addProperty("faceData", new String(mFaceElem.getData(), StandardCharsets.UTF_8));
        }
        return o;
    }

    void setText(String text) {
        mTextElem = new V2TIMTextElem(text);
    }

    void setCustom(byte[] data) {
        mCustomElem = new V2TIMCustomElem(data);
    }

    void setImage(String path) {
        mImageElem = new V2TIMImageElem(path);
    }

    void setFace(int index, byte[] data) {
        mFaceElem = new V2TIMFaceElem(index, data);
    }

    public String getMsgID() {
        return mMsgID;
    }

    public String getSender() {
        return mSender;
    }

    /** The other user of a one-to-one message. */
    public String getUserID() {
        return mUserID;
    }

    public String getGroupID() {
        return null;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getFaceUrl() {
        return mFaceUrl;
    }

    /**
     * Always empty in this stub; the SDK gives the remark the logged-in user set for the sender,
     * if any.
     */
    public String getFriendRemark() {
        return "";
    }

    public String getNameCard() {
        return "";
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public boolean isSelf() {
        return mSelf;
    }

    public int getElemType() {
        return mElemType;
    }

    public V2TIMTextElem getTextElem() {
        return mTextElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return mCustomElem;
    }

    public V2TIMImageElem getImageElem() {
        return mImageElem;
    }

    public V2TIMFaceElem getFaceElem() {
        return mFaceElem;
    }
}
