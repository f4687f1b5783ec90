/*
 * Video group that can be passed between Android components as a Parcelable. It has setters so a
 * caller can build one by hand, but getters only for id and name. The Parcel constructor and
 * writeToParcel walk the nine fields in one fixed order, and that order is the whole serialized
 * format.
 */
package com.zalravia.logicprocessor.model.lightlearn;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频组
 */
public class YQVideoGroupBean implements Parcelable {
    private int id;

    private String name;

    private String type;

    private String roomId;

    private String coverUrl;

    private String password;

    private int duration;

    private int driver;

    private String sdkId;

    public YQVideoGroupBean() {
    }

    /**
     * Reads id, name, type, roomId, coverUrl, password, duration, driver and sdkId in that order.
     * Inserting a field in only one of this constructor and writeToParcel shifts every later
     * value, for example an int would be read where a string was written.
     */
    protected YQVideoGroupBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readString();
        roomId = in.readString();
        coverUrl = in.readString();
        password = in.readString();
        duration = in.readInt();
        driver = in.readInt();
        sdkId = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDriver(int driver) {
        this.driver = driver;
    }

    public void setSdkId(String sdkId) {
        this.sdkId = sdkId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(roomId);
        dest.writeString(coverUrl);
        dest.writeString(password);
        dest.writeInt(duration);
        dest.writeInt(driver);
        dest.writeString(sdkId);
    }

    /**
     * Lets Parcel and Bundle rebuild YQVideoGroupBean objects and arrays of them, the same type
     * YQHomeVideoListModule holds in its groups list.
     */
    public static final Creator<YQVideoGroupBean> CREATOR = new Creator<YQVideoGroupBean>() {
        @Override
        public YQVideoGroupBean createFromParcel(Parcel in) {
            return new YQVideoGroupBean(in);
        }

        @Override
        public YQVideoGroupBean[] newArray(int size) {
            return new YQVideoGroupBean[size];
        }
    };
}
