/*
 * A commodity with no fields that can pass through a Parcel. Its constructor from a Parcel and
 * writeToParcel both do nothing.
 */
package com.zalravia.logicprocessor.model.commodity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品
 */
public class YQCommodity implements Parcelable {
    public YQCommodity() {
    }

    /**
     * This reads nothing, to stay in step with writeToParcel; any field added later must be
     * written there and read here in the same order.
     */
    protected YQCommodity(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
