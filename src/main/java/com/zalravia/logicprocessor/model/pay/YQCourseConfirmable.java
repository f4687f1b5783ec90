/*
 * Implements Parcelable with no state: writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so both must change together if fields are added. CREATOR rebuilds an instance
 * from a parcel so it can pass between Android components.
 */
package com.zalravia.logicprocessor.model.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 确认购课的信息
 */
public class YQCourseConfirmable implements Parcelable {
    public YQCourseConfirmable() {
    }

    protected YQCourseConfirmable(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<YQCourseConfirmable> CREATOR = new Creator<YQCourseConfirmable>() {
        @Override
        public YQCourseConfirmable createFromParcel(Parcel in) {
            return new YQCourseConfirmable(in);
        }

        @Override
        public YQCourseConfirmable[] newArray(int size) {
            return new YQCourseConfirmable[size];
        }
    };
}
