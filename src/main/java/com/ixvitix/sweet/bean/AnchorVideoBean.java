/*
 * Carries one anchor video entry and lets it pass between Android components through a Parcel. The
 * protected constructor reads the fields in exactly the order writeToParcel writes them, and
 * CREATOR calls that constructor. Both methods must therefore change together whenever a field is
 * added or reordered.
 */
package com.ixvitix.sweet.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AnchorVideoBean implements Parcelable {
    /**
     * Each read must mirror writeToParcel one for one. Swapping two reads of the same type, such
     * as id and userId, would silently mix up the values rather than fail.
     */
    protected AnchorVideoBean(Parcel in) {
        auditState = in.readInt();
        avatar = in.readString();
        coverImage = in.readString();
        createTime = in.readString();
        fileId = in.readString();
        gender = in.readInt();
        id = in.readLong();
        likeNum = in.readInt();
        name = in.readString();
        nation = in.readString();
        nationFlag = in.readString();
        sysNum = in.readString();
        userId = in.readLong();
        videoUrl = in.readString();
        videoPrice = in.readInt();
        // imUserMark and isLike come last, after videoPrice, both here and in writeToParcel, which
        // keeps the two sequences aligned.
        imUserMark=in.readString();
        isLike=in.readInt();
    }

    /**
     * Parcel uses this to rebuild instances, and newArray only allocates an array filled with
     * nulls.
     */
    public static final Creator<AnchorVideoBean> CREATOR = new Creator<AnchorVideoBean>() {
        @Override
        public AnchorVideoBean createFromParcel(Parcel in) {
            return new AnchorVideoBean(in);
        }

        @Override
        public AnchorVideoBean[] newArray(int size) {
            return new AnchorVideoBean[size];
        }
    };

    public int videoPrice;


    public int auditState;
    public String avatar;
    public String coverImage;
    public String createTime;
    public String fileId;
    public int gender;
    public long id;
    public int likeNum;
    public int isLike;//是否点赞 0/1(是)
    public String name;
    public String nation;
    public String nationFlag;
    public String sysNum;
    public long userId;
    public String videoUrl;

    public String imUserMark;


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(auditState);
        dest.writeString(avatar);
        dest.writeString(coverImage);
        dest.writeString(createTime);
        dest.writeString(fileId);
        dest.writeInt(gender);
        dest.writeLong(id);
        dest.writeInt(likeNum);
        dest.writeString(name);
        dest.writeString(nation);
        dest.writeString(nationFlag);
        dest.writeString(sysNum);
        dest.writeLong(userId);
        dest.writeString(videoUrl);
        dest.writeInt(videoPrice);
        dest.writeString(imUserMark);
        dest.writeInt(isLike);
    }
}
