package com.ixvitix.sweet.bean;

/**
 * ================================================
 * Description:用户反馈类型
 * ================================================
 */
public class FeedBackTypeBean {
    /**
     * id
     */
    public int id;
    /**
     * reason
     */
    public String reason;
}
