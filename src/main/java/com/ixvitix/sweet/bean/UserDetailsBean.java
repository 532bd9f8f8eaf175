/*
 * Carries a user's full profile and makes it Parcelable so it can be passed between Android
 * components. writeToParcel writes every field in a fixed order. The Parcel constructor reads the
 * fields back in that same order with matching types, and the nested tag class does the same for
 * its own five fields. The CREATOR fields let Android rebuild instances, including the tag list,
 * from a Parcel.
 */
package com.ixvitix.sweet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserDetailsBean implements Parcelable {

    public int age;
    public String avatar;
    public int callTimes;
    public int coins;
    public int createType;
    public String email;
    public int followers;
    public int following;
    public int followings;
    public String fullAvatar;
    public int gender;
    public long id;
    public String imUserMark;
    public String intro;
    public int isLike;
    public int isNewOne;
    public int isVip;
    public int likes;
    public int lookingGender;
    public String name;
    public int onlineState;
    public String remark;
    public String sysNum;
    public int userRole;
    public String userSign;
    public int userState;
    public int visitors;
    //个人资料新增字段
    public List<String> photos;         		//相册
    public String nation;               	    //国家名称
    public int videoPrice;              	    //视频单价
    public int videoRate;               		//视频赠送率%
    public int audioPrice;              	    //语音单价
    public int audioRate;               		//语音赠送率%
    public String nationFlag;           	    //国家图标
    public int giftRate;                		//礼物赠送率%
    public List<String> languages;      		//语言
    public List<String> interests;      	    //兴趣
    public List<String> greeting;       	    //问候
    public int eventType;               	    //0空闲1空闲2通话
    public String profession;           	    //职业
    public int clickedUserNum;          	    //点击过该主播的用户数量
    public List<AnchorTagVosBean> anchorTagVos; //标签集合
    public String videoUrl;
    public String vipMark;

    /**
     * Leaves numbers at zero and every String and List null until they are assigned.
     */
    public UserDetailsBean() {
    }

    /**
     * This constructor must read exactly the sequence that writeToParcel writes, because each read
     * consumes the next slot. Dropping or reordering one call shifts every later field; for
     * example, swapping avatar and age would read string data as an int.
     */
    protected UserDetailsBean(Parcel in) {
        age = in.readInt();
        avatar = in.readString();
        callTimes = in.readInt();
        coins = in.readInt();
        createType = in.readInt();
        email = in.readString();
        followers = in.readInt();
        following = in.readInt();
        followings = in.readInt();
        fullAvatar = in.readString();
        gender = in.readInt();
        // id is the only long in the parent; reading it with readInt would put every later read
        // out of step.
        id = in.readLong();
        imUserMark = in.readString();
        intro = in.readString();
        isLike = in.readInt();
        isNewOne = in.readInt();
        isVip = in.readInt();
        likes = in.readInt();
        lookingGender = in.readInt();
        name = in.readString();
        onlineState = in.readInt();
        remark = in.readString();
        sysNum = in.readString();
        userRole = in.readInt();
        userSign = in.readString();
        userState = in.readInt();
        visitors = in.readInt();
        // A null list is written as a length of -1 and comes back as null, not as an empty list.
        photos = in.createStringArrayList();
        nation = in.readString();
        videoPrice = in.readInt();
        videoRate = in.readInt();
        audioPrice = in.readInt();
        audioRate = in.readInt();
        nationFlag = in.readString();
        giftRate = in.readInt();
        languages = in.createStringArrayList();
        interests = in.createStringArrayList();
        greeting = in.createStringArrayList();
        eventType = in.readInt();
        profession = in.readString();
        clickedUserNum = in.readInt();
        // Rebuilds each tag through AnchorTagVosBean.CREATOR, so the nested class's reads must
        // match its own writeToParcel.
        anchorTagVos = in.createTypedArrayList(AnchorTagVosBean.CREATOR);
        videoUrl = in.readString();
        vipMark = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel the class; createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Creator<UserDetailsBean> CREATOR = new Creator<UserDetailsBean>() {
        @Override
        public UserDetailsBean createFromParcel(Parcel in) {
            return new UserDetailsBean(in);
        }

        @Override
        public UserDetailsBean[] newArray(int size) {
            // Only allocates the array; its elements start as null.
            return new UserDetailsBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the format that the Parcel constructor reads, so a new field
        // must go at the same position in both methods.
        dest.writeInt(age);
        dest.writeString(avatar);
        dest.writeInt(callTimes);
        dest.writeInt(coins);
        dest.writeInt(createType);
        dest.writeString(email);
        dest.writeInt(followers);
        dest.writeInt(following);
        dest.writeInt(followings);
        dest.writeString(fullAvatar);
        dest.writeInt(gender);
        dest.writeLong(id);
        dest.writeString(imUserMark);
        dest.writeString(intro);
        dest.writeInt(isLike);
        dest.writeInt(isNewOne);
        dest.writeInt(isVip);
        dest.writeInt(likes);
        dest.writeInt(lookingGender);
        dest.writeString(name);
        dest.writeInt(onlineState);
        dest.writeString(remark);
        dest.writeString(sysNum);
        dest.writeInt(userRole);
        dest.writeString(userSign);
        dest.writeInt(userState);
        dest.writeInt(visitors);
        dest.writeStringList(photos);
        dest.writeString(nation);
        dest.writeInt(videoPrice);
        dest.writeInt(videoRate);
        dest.writeInt(audioPrice);
        dest.writeInt(audioRate);
        dest.writeString(nationFlag);
        dest.writeInt(giftRate);
        dest.writeStringList(languages);
        dest.writeStringList(interests);
        dest.writeStringList(greeting);
        dest.writeInt(eventType);
        dest.writeString(profession);
        dest.writeInt(clickedUserNum);
        // Writes each tag through AnchorTagVosBean.writeToParcel without class names, which is why
        // the reader needs the typed CREATOR.
        dest.writeTypedList(anchorTagVos);
        dest.writeString(videoUrl);
        dest.writeString(vipMark);
    }

    /**
     * Tag entry that is written inside the parent's Parcel; its only constructor takes a Parcel.
     */
    public static class AnchorTagVosBean implements Parcelable {
        /**
         * id : 1443015039442284577
         * num : 2
         * tag : 1812
         * tagColor : 背景色#EEEDEB,字体色#3282F6
         * tagType : 1
         */

        public long id;
        public int num;
        public String tag;
        public String tagColor;
        public int tagType;

        protected AnchorTagVosBean(Parcel in) {
            id = in.readLong();
            num = in.readInt();
            tag = in.readString();
            tagColor = in.readString();
            tagType = in.readInt();
        }

        /**
         * Used by the parent's createTypedArrayList to rebuild each tag.
         */
        public static final Creator<AnchorTagVosBean> CREATOR = new Creator<AnchorTagVosBean>() {
            @Override
            public AnchorTagVosBean createFromParcel(Parcel in) {
                return new AnchorTagVosBean(in);
            }

            @Override
            public AnchorTagVosBean[] newArray(int size) {
                return new AnchorTagVosBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Mirrors the five reads in the Parcel constructor, with id as the single long.
            dest.writeLong(id);
            dest.writeInt(num);
            dest.writeString(tag);
            dest.writeString(tagColor);
            dest.writeInt(tagType);
        }
    }

}
