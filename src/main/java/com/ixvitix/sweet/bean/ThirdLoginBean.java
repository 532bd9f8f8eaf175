/*
 * Pairs a User with an int code, both set by the constructor.
 */
package com.ixvitix.sweet.bean;

public class ThirdLoginBean {

    public int code;// 1:注册  2:登录
    public User user;

    public ThirdLoginBean(User user, int code) {
        this.user = user;
        this.code = code;
    }
}
