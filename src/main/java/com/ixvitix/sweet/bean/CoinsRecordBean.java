package com.ixvitix.sweet.bean;

/**
 * ================================================
 * Description:金币使用记录bean
 * ================================================
 */
public class CoinsRecordBean {

    /**
     * userAvatar : avatar/15c023a4f6ba4435bf5ebc963e2292e2.png
     * userName : aaa10134
     * useWay : 0
     * useType : 1
     * coins : 1000
     * createTime : 2019-01-16 11:39:40
     */

    public String userAvatar;
    public String userName;
    //    useWay:使用途径 0充值 1赠送 2购买 3退款 4提现 5送礼 6打赏 7通话退费 8通话扣费 9解封 10封禁 11系统补偿 12系统减扣 13每日签到 14新手任务 15视频审核
    public int useWay;
    public int useType;
    /**
     * Kept as a String even though the sample is numeric; parse before arithmetic.
     */
    public String coins;
    public String createTime;
    public String giftUrl;
}
