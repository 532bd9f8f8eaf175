/*
 * Holds basic profile fields; userRole is a boxed Integer and may be null.
 */
package com.ixvitix.sweet.bean;

public class User {
    public String name;
    public String avatar;
    public String userSign;
    public String imUserMark;
    public Integer userRole;
    public int firstLogin;//是否第一次登录
}
