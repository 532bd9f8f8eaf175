/*
 * Holds one anchor's daily call and rating figures as plain public fields, with no logic or
 * validation. Rates and counts are ints, while the durations are kept as preformatted strings.
 */
package com.ixvitix.sweet.bean;

/**
 * Every field starts at 0 or null until something fills it, so readers must treat a null duration
 * string as a missing value.
 */
public class AnchorStatisticsBean {
    /**
     * 今日接听视频接通率
     */
    public int answerRate;
    /**
     * 今日接听视频接通率 描述（备注）
     */
    public String answerRateDes;
    /**
     * 通话时长（s）
     */
    public String duration;
    /**
     * 通话时长（hh/mm）
     */
    public String totalDuration;
    /**
     * 今日通话时长（hh/mm/s）
     */
    public String callTimeDes;
    /**
     * 呼出
     */
    public int calls;
    /**
     * 已接听总数
     */
    public int  answerAll;
    /**
     * 未接听总数
     */
    public  int missed;

    /**
     * 今日好评率
     */
    public int praiseRate;
    /**
     * 今日好评率 描述（备注）
     */
    public String praiseRateDes;
    /**
     * 今日获赞总数
     */
    public int allPraise;
    /**
     * 今日点赞
     */

    public int  praise;
    /**
     * 今日反馈差评
     */
    public int negative;
    /**
     * 今日开启失败
     */
    public int turnOn;
}
