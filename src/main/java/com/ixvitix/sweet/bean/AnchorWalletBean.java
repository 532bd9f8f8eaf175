/*
 * Holds an anchor's wallet totals, all as strings, and makes them parcelable. The values pass
 * through unchanged, so any number formatting comes from whoever fills the fields. The parcel
 * constructor and writeToParcel handle the twelve string fields in the same fixed order, and
 * CREATOR routes unparcelling through that constructor.
 */
package com.ixvitix.sweet.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ================================================
 * Description:主播钱包
 * ================================================
 */
public class AnchorWalletBean implements Parcelable {

    /**
     * 可提现金币数
     */
    public String availableMoney;
    /**
     * 可提现份数
     */
    public String availablePoint;
    /**
     * 本周已完成任务
     */
    public String thisWeek;
    /**
     * 今日完成任务
     */
    public String today;
    /**
     * 累计获得份数
     */
    public String totalPoint;
    /**
     * 累计提现
     */
    public String withdrawRate;
    /**
     * 视频 礼物 累计
     */
    public String giftMoney;
    /**
     * 累计总获取
     */
    public String totalMoney;

    /**
     * 礼物收益总额
     */
    public String videoMoney;
    /**
     * These three fields are written and read last, in the order withdrawDescription,
     * withdrawLimit, balance.
     */
    public String withdrawDescription;
    public String withdrawLimit;

    public String balance;

    /**
     * Every field is a string, so a misordered read here would not throw; it would just put one
     * value into another field. Keep this constructor line for line with writeToParcel.
     */
    protected AnchorWalletBean(Parcel in) {
        availableMoney = in.readString();
        availablePoint = in.readString();
        thisWeek = in.readString();
        today = in.readString();
        totalPoint = in.readString();
        withdrawRate = in.readString();
        giftMoney = in.readString();
        totalMoney = in.readString();
        videoMoney = in.readString();
        withdrawDescription = in.readString();
        withdrawLimit = in.readString();
        balance = in.readString();
    }

    public static final Creator<AnchorWalletBean> CREATOR = new Creator<AnchorWalletBean>() {
        @Override
        public AnchorWalletBean createFromParcel(Parcel in) {
            return new AnchorWalletBean(in);
        }

        @Override
        public AnchorWalletBean[] newArray(int size) {
            return new AnchorWalletBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are stored, so the content flag is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(availableMoney);
        dest.writeString(availablePoint);
        dest.writeString(thisWeek);
        dest.writeString(today);
        dest.writeString(totalPoint);
        dest.writeString(withdrawRate);
        dest.writeString(giftMoney);
        dest.writeString(totalMoney);
        dest.writeString(videoMoney);
        dest.writeString(withdrawDescription);
        dest.writeString(withdrawLimit);
        dest.writeString(balance);
    }
}
