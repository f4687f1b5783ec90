package com.zalravia.logicprocessor.model.commodity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品
 */
public class YQCommodity implements Parcelable {
    private int id;

    private String name;

    public YQCommodity() {
    }

    protected YQCommodity(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    public static final Creator<YQCommodity> CREATOR = new Creator<YQCommodity>() {
        @Override
        public YQCommodity createFromParcel(Parcel in) {
            return new YQCommodity(in);
        }

        @Override
        public YQCommodity[] newArray(int size) {
            return new YQCommodity[size];
        }
    };
}
