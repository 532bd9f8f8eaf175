/*
 * Groups an incoming video invite's id, room name and caller details so they can be kept and
 * handled later.
 */
package com.ixvitix.sweet.bean;

/**
 * 存储后台视频来电信息
 */
public class BackgroundInviteInfoBean {
    //邀请id
    public String inviteID;
    public String roomName;
    public UserDetailsBean incomingUser;

    public BackgroundInviteInfoBean() {
    }

    public BackgroundInviteInfoBean(String inviteID, String roomName, UserDetailsBean incomingUser) {
        this.inviteID = inviteID;
        this.roomName = roomName;
        this.incomingUser = incomingUser;
    }
}
