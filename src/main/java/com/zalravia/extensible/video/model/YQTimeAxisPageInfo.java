/*
 * An immutable time-axis entry that can be put in a Bundle or Intent as a Parcelable;
 * writeToParcel and CREATOR carry its two fields.
 */
package com.zalravia.extensible.video.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of the video's time axis: a page title and the second it is shown at.
 */
public class YQTimeAxisPageInfo implements Parcelable {
    private final int seconds;
    private final String title;

    public YQTimeAxisPageInfo(int seconds, String title) {
        this.seconds = seconds;
        this.title = title;
    }

    public int getSeconds() {
        return seconds;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, int then string, must match the read order in createFromParcel, or each
        // field would be read from the other's position.
        dest.writeInt(seconds);
        dest.writeString(title);
    }

    public static final Creator<YQTimeAxisPageInfo> CREATOR = new Creator<YQTimeAxisPageInfo>() {
        @Override
        public YQTimeAxisPageInfo createFromParcel(Parcel in) {
            return new YQTimeAxisPageInfo(in.readInt(), in.readString());
        }

        @Override
        public YQTimeAxisPageInfo[] newArray(int size) {
            return new YQTimeAxisPageInfo[size];
        }
    };
}
