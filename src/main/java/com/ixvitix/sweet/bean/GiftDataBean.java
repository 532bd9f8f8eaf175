/*
 * Describes one gift with its price text, effect settings and selection state, and makes it
 * parcelable. writeToParcel and the parcel constructor handle the nine fields in the same order,
 * and CREATOR builds instances through that constructor. The public no-argument constructor allows
 * creating an empty gift.
 */
package com.ixvitix.sweet.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftDataBean implements Parcelable {
     public long id;
     public String image;
     public String name;
     public String effect;
     public String coins;
     public int discount;
     public int effectTime;
     public boolean checked;
     public int num;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.image);
        dest.writeString(this.name);
        dest.writeString(this.effect);
        dest.writeString(this.coins);
        dest.writeInt(this.discount);
        dest.writeInt(this.effectTime);
        // Parcel.writeBoolean and readBoolean exist only from API level 29, so this class needs
        // that level at runtime.
        dest.writeBoolean(this.checked);
        dest.writeInt(this.num);
    }

    public GiftDataBean() {
    }

    /**
     * Reads mirror writeToParcel, including checked and num, so the selection state travels with
     * the gift.
     */
    protected GiftDataBean(Parcel in) {
        this.id = in.readLong();
        this.image = in.readString();
        this.name = in.readString();
        this.effect = in.readString();
        this.coins = in.readString();
        this.discount = in.readInt();
        this.effectTime = in.readInt();
        this.checked = in.readBoolean();
        this.num = in.readInt();
    }

    public static final Parcelable.Creator<GiftDataBean> CREATOR = new Parcelable.Creator<GiftDataBean>() {
        @Override
        public GiftDataBean createFromParcel(Parcel source) {
            return new GiftDataBean(source);
        }

        @Override
        public GiftDataBean[] newArray(int size) {
            return new GiftDataBean[size];
        }
    };

    @Override
    public String toString() {
        // Builds a debug string that quotes every value, numbers included, and leaves out
        // effectTime.
        return "GiftDataBean{" +
                "id='" + id + '\'' +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", effect='" + effect + '\'' +
                ", coins='" + coins + '\'' +
                ", discount='" + discount + '\'' +
                ", checked='" + checked + '\'' +
                ", num='" + num + '\'' +
                '}';
    }
}
