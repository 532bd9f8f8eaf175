/*
 * Holds app-wide configuration values that Gson fills from JSON, mapping each upper-case or
 * mixed-case key to a field through @SerializedName. Most values stay strings, so callers do any
 * number parsing themselves.
 */
package com.ixvitix.sweet.bean;

import com.google.gson.annotations.SerializedName;

public class CommonDataBean {
    /**
     * AUDIO_PART
     */
    @SerializedName(value = "AUDIO_PART")
    public String audioPart;
    /**
     * MONETARY_SYSTEM
     */
    @SerializedName(value = "MONETARY_SYSTEM")
    public String monetarySystem;
    /**
     * NEW_USER_COINS
     */
    @SerializedName(value = "NEW_USER_COINS")
    public String newUserCoins;
    /**
     * USER_MESSAGE_PRICE
     */
    @SerializedName(value = "USER_MESSAGE_PRICE")
    public String userMessagePrice;
    /**
     * VIDEO_PRICE
     */
    @SerializedName(value = "VIDEO_PRICE")
    public String videoPrice;

    /**
     * Key strings must match the JSON exactly, including case. Renaming a field keeps the mapping,
     * but changing an annotation value breaks it.
     */
    @SerializedName("ANCHOR_ANDROID_CODE")
    public String anchorAndroidCode;

    @SerializedName("MATCH_PRICE")
    public String matchPrice;

    //android购买周使用
    @SerializedName("ANDROID_HEYOU_FORCE_VIP")
    public int forceVip;
    @SerializedName("MAIN_TAB_HIDEEN_INDEX")
    public int mainTabHideenIndex;

    @SerializedName("ANCHOR_ANDROID_VERSION")
    public String anchorAndroidVersion;

    @SerializedName("CustomerIM_id")
    public String customerIMID;

    @SerializedName("ANCHOR_ANDROID_UPDATE")
    public String anchorAndroidUpdate;//更新

    @SerializedName("ANCHOR_ANDROID_URL")
    public String anchorAndroidUrl;//更新地址

    /**
     * Int fields keep their default 0 when the key is absent from the JSON, and callers cannot
     * tell that apart from an explicit 0.
     */
    @SerializedName("FREE_MESSAGE_COUNT")
    public int freeMessageCount;//免费部分

    @SerializedName("QUICK_CHATS_COUNT")
    public int quickChatsCount;//快捷消息数量

    @SerializedName("SHOW_CALL_WAIT_FOLD")
    public int showCallWaitFold;//刷新提示隐藏

    @SerializedName("ShowLuckyDraw")
    public int showLuckyDraw;
}
