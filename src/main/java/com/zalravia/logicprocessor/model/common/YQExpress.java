/*
 * Province, city, section and village of a delivery address. They are read through getters and
 * pass through a Parcel as four strings, written and read in the same order.
 */
package com.zalravia.logicprocessor.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户的收货地址
 */
public class YQExpress implements Parcelable {
    private String expressProvince;

    private String expressCity;

    private String expressSection;

    private String expressVillage;

    public YQExpress() {
    }

    protected YQExpress(Parcel in) {
        // The read order must match writeToParcel: province, city, section, village. If the two
        // orders differ, the values land in the wrong fields on the receiving side.
        expressProvince = in.readString();
        expressCity = in.readString();
        expressSection = in.readString();
        expressVillage = in.readString();
    }

    public String getExpressProvince() {
        return expressProvince;
    }

    public String getExpressCity() {
        return expressCity;
    }

    public String getExpressSection() {
        return expressSection;
    }

    public String getExpressVillage() {
        return expressVillage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so an unset part comes back as null after a round trip.
        dest.writeString(expressProvince);
        dest.writeString(expressCity);
        dest.writeString(expressSection);
        dest.writeString(expressVillage);
    }

    public static final Creator<YQExpress> CREATOR = new Creator<YQExpress>() {
        @Override
        public YQExpress createFromParcel(Parcel in) {
            return new YQExpress(in);
        }

        @Override
        public YQExpress[] newArray(int size) {
            return new YQExpress[size];
        }
    };
}
