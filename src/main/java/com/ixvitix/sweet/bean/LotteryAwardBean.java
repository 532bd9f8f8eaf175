/*
 * Represents one prize in a lottery draw and makes it parcelable. The parcel constructor and
 * writeToParcel share a single field order, which CREATOR relies on.
 */
package com.ixvitix.sweet.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ================================================
 * Description:抽奖活动的奖品
 * ================================================
 */
public class LotteryAwardBean implements Parcelable {
    /**
     * description : lucky wishes
     * extra : 13
     * id : 1
     * remark :
     * sortNum : 1
     * surName : lucky wishes
     * surState : 1
     */

    public String description;
    /**
     * extra is kept as a string, so any numeric use must parse it.
     */
    public String extra;
    public long id;
    public String remark;
    public int sortNum;
    public String surName;
    public int surState;

    /**
     * Reads follow writeToParcel: two strings, a long id, a string, an int sortNum, a string, then
     * an int surState. Any change must be made on both sides.
     */
    protected LotteryAwardBean(Parcel in) {
        description = in.readString();
        extra = in.readString();
        id = in.readLong();
        remark = in.readString();
        sortNum = in.readInt();
        surName = in.readString();
        surState = in.readInt();
    }

    public static final Creator<LotteryAwardBean> CREATOR = new Creator<LotteryAwardBean>() {
        @Override
        public LotteryAwardBean createFromParcel(Parcel in) {
            return new LotteryAwardBean(in);
        }

        @Override
        public LotteryAwardBean[] newArray(int size) {
            return new LotteryAwardBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are held, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(extra);
        dest.writeLong(id);
        dest.writeString(remark);
        dest.writeInt(sortNum);
        dest.writeString(surName);
        dest.writeInt(surState);
    }
}
