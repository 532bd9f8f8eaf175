// Stand-in for TUIKit's message-list Properties: the looks the chat screen sets on MessageLayout (avatars, bubbles, text size and colours); 0 or null means the default.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.drawable.Drawable;

public class Properties {
    private static final Properties sInstance = new Properties();

    private int mAvatar, mAvatarRadius, mChatContextFontSize, mLeftChatContentFontColor, mRightChatContentFontColor;
    private int[] mAvatarSize;
    private Drawable mLeftBubble, mRightBubble;

    public static Properties getInstance() {
        return sInstance;
    }

    public int getAvatar() {
        return mAvatar;
    }

    public void setAvatar(int resId) {
        mAvatar = resId;
    }

    public int getAvatarRadius() {
        return mAvatarRadius;
    }

    public void setAvatarRadius(int radius) {
        mAvatarRadius = radius;
    }

    /** {width, height} in dp. */
    public int[] getAvatarSize() {
        return mAvatarSize;
    }

    public void setAvatarSize(int[] size) {
        mAvatarSize = size;
    }

    public int getChatContextFontSize() {
        return mChatContextFontSize;
    }

    public void setChatContextFontSize(int size) {
        mChatContextFontSize = size;
    }

    public int getLeftChatContentFontColor() {
        return mLeftChatContentFontColor;
    }

    public void setLeftChatContentFontColor(int color) {
        mLeftChatContentFontColor = color;
    }

    public int getRightChatContentFontColor() {
        return mRightChatContentFontColor;
    }

    public void setRightChatContentFontColor(int color) {
        mRightChatContentFontColor = color;
    }

    public Drawable getLeftBubble() {
        return mLeftBubble;
    }

    public void setLeftBubble(Drawable bubble) {
        mLeftBubble = bubble;
    }

    public Drawable getRightBubble() {
        return mRightBubble;
    }

    public void setRightBubble(Drawable bubble) {
        mRightBubble = bubble;
    }
}
