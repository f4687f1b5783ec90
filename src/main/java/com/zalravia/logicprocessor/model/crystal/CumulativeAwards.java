/*
 * Parcelable entry for a cumulative sign-in reward that carries only a day count, written and read
 * as a single int. ActivityLists rebuilds lists of it through CREATOR.
 */
package com.zalravia.logicprocessor.model.crystal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 累计签到的奖励
 */
public class CumulativeAwards implements Parcelable {
    private int day;

    public CumulativeAwards() {
    }

    /**
     * Reads back the one int that writeToParcel stores. Adding a field means updating both
     * methods, keeping the same order.
     */
    protected CumulativeAwards(Parcel in) {
        day = in.readInt();
    }

    public int getDay() {
        return day;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(day);
    }

    public static final Creator<CumulativeAwards> CREATOR = new Creator<CumulativeAwards>() {
        @Override
        public CumulativeAwards createFromParcel(Parcel in) {
            return new CumulativeAwards(in);
        }

        @Override
        public CumulativeAwards[] newArray(int size) {
            return new CumulativeAwards[size];
        }
    };
}
