/*
 * Holds one chat entry for a video call: avatar, nickname, text message and gift URL, all set
 * together by the constructor.
 */
package com.ixvitix.sweet.bean;

public class VideoCallChatBean {

    public String avatar;
    public String nickname;
    public String textMessage;
    public String giftUrl;

    public VideoCallChatBean(String avatar, String nickname, String textMessage, String giftUrl) {
        this.avatar = avatar;
        this.nickname = nickname;
        this.textMessage = textMessage;
        this.giftUrl = giftUrl;
    }
}
