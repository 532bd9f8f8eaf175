/*
 * Holds a matched user and the room name for the match, and makes both parcelable so they can pass
 * between components.
 */
package com.ixvitix.sweet.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 配对的人
 */
public class MatchUserBean implements Parcelable {
    /**
     * 房间名
     */
    public String roomName;
    /**
     * 用户实体
     */
    public UserDetailsBean userBaseInfoVo;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomName);
        // writeParcelable needs UserDetailsBean to be Parcelable and writes its class name first.
        // A null user is written as null and read back as null.
        dest.writeParcelable(this.userBaseInfoVo, flags);
    }

    public MatchUserBean() {
    }

    protected MatchUserBean(Parcel in) {
        this.roomName = in.readString();
        // The class loader lets Parcel rebuild the nested UserDetailsBean after roomName is read,
        // which matches the write order.
        this.userBaseInfoVo = in.readParcelable(UserDetailsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MatchUserBean> CREATOR = new Parcelable.Creator<MatchUserBean>() {
        @Override
        public MatchUserBean createFromParcel(Parcel source) {
            return new MatchUserBean(source);
        }

        @Override
        public MatchUserBean[] newArray(int size) {
            return new MatchUserBean[size];
        }
    };
}
