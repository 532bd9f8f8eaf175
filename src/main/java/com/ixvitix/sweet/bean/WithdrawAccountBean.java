package com.ixvitix.sweet.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawAccountBean implements Parcelable {

    /**
     * @param: accountType 帐户类型 1-paypal 2-paytm 3-UPI 4-Bank Account
     * @description: api 1-paypal          payeeName account
     * api 2-paytm          payeeName account
     * api 3-upi            UPI ID
     * api 4-bank account   A/C holder name,Paytm / PhonePe / GPay Number
     * upi ID
     * A/C number
     * IFSC
     * confirm A/C number
     **/

    public long id;
    public int accountType;
    public String payeeName;
    public String account;
    public String typeName;

    /**
     * id is not set here and stays 0 until it is assigned elsewhere; the other four fields are
     * taken as given.
     */
    public WithdrawAccountBean(int accountType, String payeeName, String account, String typeName) {
        this.accountType = accountType;
        this.payeeName = payeeName;
        this.account = account;
        this.typeName = typeName;
    }

    /**
     * Reads id first and then the rest, in the same order writeToParcel writes them, so both must
     * change together.
     */
    protected WithdrawAccountBean(Parcel in) {
        id = in.readLong();
        accountType = in.readInt();
        payeeName = in.readString();
        account = in.readString();
        typeName = in.readString();
    }

    public static final Creator<WithdrawAccountBean> CREATOR = new Creator<WithdrawAccountBean>() {
        @Override
        public WithdrawAccountBean createFromParcel(Parcel in) {
            return new WithdrawAccountBean(in);
        }

        @Override
        public WithdrawAccountBean[] newArray(int size) {
            return new WithdrawAccountBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written even while it is still 0, so a parceled copy keeps the 0.
        dest.writeLong(id);
        dest.writeInt(accountType);
        dest.writeString(payeeName);
        dest.writeString(account);
        dest.writeString(typeName);
    }
}
