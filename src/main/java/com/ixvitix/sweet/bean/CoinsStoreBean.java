/*
 * Models the coin store response, a newcomer flag plus two lists of purchasable coin packages, and
 * makes the whole tree parcelable. CoinsStoreBean writes its ChargePageListVoBean, which in turn
 * writes both CoinsInfoBean lists, so parcelling the root walks every package. Nullable Integer
 * fields are sent behind a one-byte presence marker. Every read order mirrors its matching write
 * order, so each class's constructor and writeToParcel must change together.
 */
package com.ixvitix.sweet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * ================================================
 * Description:充值商店款式的bean
 * ================================================
 */
public class CoinsStoreBean implements Parcelable {
    /**
     * chargePageListVo : {"newcomerList":[{"appleGoodsId":"com.sweetheart.coins.12","coins":12000,"discount":0,"discountAmount":"$1.99","dollar":1.99,"dollarStr":"1.99","id":5,"plusCoins":0,"showState":0,"sortNum":1,"type":1}],"normalList":[{"appleGoodsId":"com.sweetheart.coins.10","coins":10000,"discount":0,"discountAmount":"$0.99","dollar":0.99,"dollarStr":"0.99","id":1,"plusCoins":200,"showState":0,"sortNum":1,"type":0},{"appleGoodsId":"com.sweetheart.coins.11","coins":11000,"discount":10,"discountAmount":"$2.99","dollar":2.99,"dollarStr":"2.99","id":3,"plusCoins":5000,"showState":0,"sortNum":1,"type":0},{"appleGoodsId":"com.sweetheart.coins.12","coins":12000,"discount":0,"discountAmount":"$19.99","dollar":4.99,"dollarStr":"4.99","id":4,"plusCoins":0,"showState":0,"sortNum":1,"type":0}]}
     */

    /**
     * 是否是新人 1是
     */
    public Integer isNewOne;


    /**
     * newcomerList : [{"appleGoodsId":"com.sweetheart.coins.12","coins":12000,"discount":0,"discountAmount":"$1.99","dollar":1.99,"dollarStr":"1.99","id":5,"plusCoins":0,"showState":0,"sortNum":1,"type":1}]
     * normalList : [{"appleGoodsId":"com.sweetheart.coins.10","coins":10000,"discount":0,"discountAmount":"$0.99","dollar":0.99,"dollarStr":"0.99","id":1,"plusCoins":200,"showState":0,"sortNum":1,"type":0},{"appleGoodsId":"com.sweetheart.coins.11","coins":11000,"discount":10,"discountAmount":"$2.99","dollar":2.99,"dollarStr":"2.99","id":3,"plusCoins":5000,"showState":0,"sortNum":1,"type":0},{"appleGoodsId":"com.sweetheart.coins.12","coins":12000,"discount":0,"discountAmount":"$19.99","dollar":4.99,"dollarStr":"4.99","id":4,"plusCoins":0,"showState":0,"sortNum":1,"type":0}]
     */

    public ChargePageListVoBean chargePageListVo;

    /**
     * chargePageListVo is read first and isNewOne second, matching writeToParcel. The nested class
     * loader lets Parcel find ChargePageListVoBean when rebuilding it.
     */
    protected CoinsStoreBean(Parcel in) {
        chargePageListVo = in.readParcelable(ChargePageListVoBean.class.getClassLoader());
        // A 0 marker means isNewOne was null and no int follows; reading an int anyway would
        // consume bytes that belong to the next value. For example, isNewOne 1 is written as
        // marker 1 followed by int 1.
        if (in.readByte() == 0) {
            isNewOne = null;
        } else {
            isNewOne = in.readInt();
        }
    }

    public static final Creator<CoinsStoreBean> CREATOR = new Creator<CoinsStoreBean>() {
        @Override
        public CoinsStoreBean createFromParcel(Parcel in) {
            return new CoinsStoreBean(in);
        }

        @Override
        public CoinsStoreBean[] newArray(int size) {
            return new CoinsStoreBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the contents, which is why the reading
        // side needs a class loader.
        dest.writeParcelable(chargePageListVo, flags);
        // A null Integer cannot go through writeInt, because unboxing would throw a
        // NullPointerException, so a presence byte is written first.
        if (isNewOne == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isNewOne);
        }
    }

    /**
     * Wraps the two package lists; newcomerList is always written and read before normalList.
     */
    public static class ChargePageListVoBean implements Parcelable {
        public List<CoinsInfoBean> newcomerList;
        public List<CoinsInfoBean> normalList;

        protected ChargePageListVoBean(Parcel in) {
            // createTypedArrayList rebuilds each element with CoinsInfoBean.CREATOR and returns
            // null when the list was written as null, so either list may be null after
            // unparcelling.
            newcomerList = in.createTypedArrayList(CoinsInfoBean.CREATOR);
            normalList = in.createTypedArrayList(CoinsInfoBean.CREATOR);
        }

        public static final Creator<ChargePageListVoBean> CREATOR = new Creator<ChargePageListVoBean>() {
            @Override
            public ChargePageListVoBean createFromParcel(Parcel in) {
                return new ChargePageListVoBean(in);
            }

            @Override
            public ChargePageListVoBean[] newArray(int size) {
                return new ChargePageListVoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList calls each element's writeToParcel, and the list order here must
            // match the two reads in the constructor.
            dest.writeTypedList(newcomerList);
            dest.writeTypedList(normalList);
        }

        /**
         * One purchasable coin package. plusCoins is its only nullable field and is guarded by a
         * presence byte.
         */
        public static class CoinsInfoBean implements Parcelable {
            /**
             * 关联内购ID
             */
            public String appleGoodsId;
            /**
             * 金币
             */
            public int coins;
            /**
             * 折扣
             */
            public int discount;
            /**
             * discountAmount and dollarStr are display strings kept separately from the numeric
             * dollar, and nothing here checks that they agree.
             */
            public String discountAmount;
            public double dollar;
            /**
             * 原价美元$9.99
             */
            public String dollarStr;
            /**
             * id
             */
            public long id;
            /**
             * 赠送金币数
             */
            public Integer plusCoins;
            public int showState;
            public int sortNum;
            public int type;

            /**
             * recommend is the last value both read and written, after type.
             */
            public int recommend;

            /**
             * Reads follow writeToParcel exactly: string, two ints, string, double, string, long,
             * the optional plusCoins, then four ints.
             */
            protected CoinsInfoBean(Parcel in) {
                appleGoodsId = in.readString();
                coins = in.readInt();
                discount = in.readInt();
                discountAmount = in.readString();
                dollar = in.readDouble();
                dollarStr = in.readString();
                id = in.readLong();
                // Marker 0 leaves plusCoins null. Marker 1 is followed by the int, for example 1
                // then 200 for a value of 200.
                if (in.readByte() == 0) {
                    plusCoins = null;
                } else {
                    plusCoins = in.readInt();
                }
                showState = in.readInt();
                sortNum = in.readInt();
                type = in.readInt();
                recommend = in.readInt();
            }

            public static final Creator<CoinsInfoBean> CREATOR = new Creator<CoinsInfoBean>() {
                @Override
                public CoinsInfoBean createFromParcel(Parcel in) {
                    return new CoinsInfoBean(in);
                }

                @Override
                public CoinsInfoBean[] newArray(int size) {
                    return new CoinsInfoBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(appleGoodsId);
                dest.writeInt(coins);
                dest.writeInt(discount);
                dest.writeString(discountAmount);
                dest.writeDouble(dollar);
                dest.writeString(dollarStr);
                dest.writeLong(id);
                // Writes the same presence byte the constructor checks, so a null plusCoins
                // survives a round trip as null instead of turning into 0.
                if (plusCoins == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(plusCoins);
                }
                dest.writeInt(showState);
                dest.writeInt(sortNum);
                dest.writeInt(type);
                dest.writeInt(recommend);
            }
        }
    }
}
