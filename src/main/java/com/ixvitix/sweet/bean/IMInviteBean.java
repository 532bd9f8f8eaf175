/*
 * Keeps an IM invitation's id, inviter and raw data string together for later handling.
 */
package com.ixvitix.sweet.bean;

/**
 * 存储IM邀请
 */
public class IMInviteBean {
    //邀请id
    public String inviteID;
    public String inviter;
    public String data;

    public IMInviteBean(String inviteID, String inviter, String data) {
        this.inviteID = inviteID;
        this.inviter = inviter;
        this.data = data;
    }
}
