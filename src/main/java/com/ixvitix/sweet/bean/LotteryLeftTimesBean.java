/*
 * Pairs a user id with an int userTime value for the lottery.
 */
package com.ixvitix.sweet.bean;

public class LotteryLeftTimesBean {
    public long userId;
    public int userTime;
}
