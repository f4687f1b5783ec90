/*
 * Describes a video of a level and can cross Android components as a Parcelable. writeToParcel
 * writes five strings and then four ints, and the Parcel constructor reads them back in that same
 * order; adding or moving a field on one side only shifts every later read, so a string would be
 * read where an int was written.
 */
package com.zalravia.logicprocessor.model.mission;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 关卡的视频
 */
public class YQMapVideo implements Parcelable {
    private String videoId;

    private String name;

    private String roomId;

    private String coverUrl;

    private String clientPassword;

    private int length;

    private int dataCenterId;

    private int type;

    private int driver;

    /**
     * Leaves strings null and ints 0; the class has no setters, so within it only the Parcel
     * constructor fills fields.
     */
    public YQMapVideo() {
    }

    protected YQMapVideo(Parcel in) {
        // readString gives back null for a string written as null, so null fields survive the
        // round trip.
        videoId = in.readString();
        name = in.readString();
        roomId = in.readString();
        coverUrl = in.readString();
        clientPassword = in.readString();
        length = in.readInt();
        dataCenterId = in.readInt();
        type = in.readInt();
        driver = in.readInt();
    }

    public String getVideoId() {
        return videoId;
    }

    public String getName() {
        return name;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getClientPassword() {
        return clientPassword;
    }

    public int getLength() {
        return length;
    }

    public int getDataCenterId() {
        return dataCenterId;
    }

    public int getType() {
        return type;
    }

    public int getDriver() {
        return driver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(name);
        dest.writeString(roomId);
        dest.writeString(coverUrl);
        dest.writeString(clientPassword);
        dest.writeInt(length);
        dest.writeInt(dataCenterId);
        dest.writeInt(type);
        dest.writeInt(driver);
    }

    /**
     * Android looks up this public static CREATOR by name when unparcelling.
     */
    public static final Creator<YQMapVideo> CREATOR = new Creator<YQMapVideo>() {
        @Override
        public YQMapVideo createFromParcel(Parcel in) {
            return new YQMapVideo(in);
        }

        @Override
        public YQMapVideo[] newArray(int size) {
            return new YQMapVideo[size];
        }
    };
}
