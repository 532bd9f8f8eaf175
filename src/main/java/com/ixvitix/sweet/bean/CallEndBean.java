/*
 * Holds the result of a finished call and makes it parcelable: the durations, the gift text, a
 * record id and the media paths. The parcel constructor and writeToParcel process the six fields
 * in one shared order.
 */
package com.ixvitix.sweet.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CallEndBean implements Parcelable {
    /**
     * videoDuration : 0
     * audioDuration : 12
     * gift : 80@2@2;80@5@5
     * recordId : 1011
     * video : video/4012c9f1a5ea4787aec69d0b09c92dc8.mp4
     * audio : audio/2e5393c54dc2495db0961acaf2bb8641.amr
     */

    public int videoDuration;
    public int audioDuration;
    /**
     * gift is stored as the raw string the source provides, so splitting it into entries is left
     * to callers.
     */
    public String gift;
    public int recordId;
    public String video;
    public String audio;

    /**
     * Reads must keep the writeToParcel order: two ints, a string, an int, then two strings.
     */
    protected CallEndBean(Parcel in) {
        videoDuration = in.readInt();
        audioDuration = in.readInt();
        gift = in.readString();
        recordId = in.readInt();
        video = in.readString();
        audio = in.readString();
    }

    public static final Creator<CallEndBean> CREATOR = new Creator<CallEndBean>() {
        @Override
        public CallEndBean createFromParcel(Parcel in) {
            return new CallEndBean(in);
        }

        @Override
        public CallEndBean[] newArray(int size) {
            return new CallEndBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(videoDuration);
        dest.writeInt(audioDuration);
        dest.writeString(gift);
        dest.writeInt(recordId);
        dest.writeString(video);
        dest.writeString(audio);
    }
}
