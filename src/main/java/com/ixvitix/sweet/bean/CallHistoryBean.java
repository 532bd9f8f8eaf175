/*
 * Represents one row of call history and turns its hang-up type and call direction into a status
 * label and a text color for display. Both getters switch on hungUpType, and for some cases they
 * also check whether inOutType equals 1.
 */
package com.ixvitix.sweet.bean;

import android.graphics.Color;

/**
 * ================================================
 * Description:通话记录的项数据
 * ================================================
 */
public class CallHistoryBean {

    public long id;

    public long recordId;

    //0正常接听 1 取消 2拒绝 3未接单
    public int hungUpType;

    //自己的身份 1 自己发送消息的人(主叫方,呼出) 2 自己接收消息的人(被叫,呼入)
    public int inOutType;

    //审核时间
    public String createTime;

    //是否可以举报  null 或者0   不可以举报     1(已关联)可以举报
    public int  isReview;
    //举报结果：0无结果1不支持举报2待审核3审核通过4审核不通过
    public int reviewType;

    public String name;
    public String imUserMark;
    public String avatar;
    public int videoTimes;
    public int age;
    //gender 0男 1女
    public int gender;

    //        在线状态：0在线；1忙碌；2离线
    public int onlineState;

    //来源 0系统 1外部
    public int source;

    public int hour;
    public int min;
    public int sec;

    //根据不同的状态显示不同的文字提醒
    public String getHungUpTypeText() {
        // Values 0 and 4 share a branch. Any value outside 0 to 4 falls through to a null return,
        // so callers must handle a missing label.
        switch (hungUpType) {
            case 0:
            case 4:
                return inOutType == 1 ? "Incoming call" : "Outgoing call";
            case 1:
                return inOutType == 1 ? "Incoming call" : "Cancel";
            case 2:
                return inOutType == 1 ? "Rejected" : "Be Rejected";
            case 3:
                return inOutType == 1 ? "Missed" : "No response";
        }
        return null;
    }

    //根据不同的状态显示文字的颜色
    public int getHungUpTypeTextColor() {
        // Only case 1 depends on direction: inOutType 1 gives gray #868686, and anything else
        // gives red #D0021B. Unknown hungUpType values return -1.
        switch (hungUpType) {
            case 0:
            case 4:
                return Color.parseColor("#868686");
            case 1:
                return inOutType == 1 ? Color.parseColor("#868686") : Color.parseColor("#D0021B");
            case 2:
                return Color.parseColor("#F5A623");
            case 3:
                return Color.parseColor("#D0021B");
        }
        return -1;
    }
}
