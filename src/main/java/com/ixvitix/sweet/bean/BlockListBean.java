package com.ixvitix.sweet.bean;

/**
 * Boxed Integers let a missing value stay null instead of reading as 0.
 */
public class BlockListBean {

    /**
     * userId : 100001
     * name : user100001
     * avatar : avatar/sample.jpg
     * gender : 1
     * age : 32
     */

    public Integer userId;
    public String name;
    public String avatar;
    public Integer gender;
    public Integer age;
    public String imUserMark;
    public String nation;

}
