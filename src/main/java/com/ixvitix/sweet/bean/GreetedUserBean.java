package com.ixvitix.sweet.bean;

/**
 * 主播 粉丝bean
 */
public class GreetedUserBean{
    /**
     * actionTime : 1578021906000
     * age : 103
     * anchorAuditState : 0
     * avatar : avatar/75343a5cc52245e99e45fb9eb968b9a7.jpg
     * createTime : 1577937867000
     * createType : 1
     * deviceToken : DEVICE_TOKEN_PLACEHOLDER
     * email :
     * gender : 1
     * id : 1003
     * imUserMark : 201010311t1
     * intro :
     * name : new0312
     * nation :
     * sysNum : 0
     * userRole : 1
     */

    public long actionTime;
    public int age;
    public int anchorAuditState;
    public String avatar;
    public long createTime;
    public int createType;
    public String deviceToken;
    public String email;
    public int gender;
    public long id;
    public String imUserMark;
    public String intro;
    public String name;
    public String nation;
    public String sysNum;
    public int userRole;
}
