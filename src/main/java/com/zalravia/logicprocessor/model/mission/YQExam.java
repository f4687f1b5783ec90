/*
 * Declares no fields, so its Parcelable form is empty: writeToParcel writes nothing, the Parcel
 * constructor reads nothing, and CREATOR only wraps that constructor. describeContents returns 0
 * because nothing holds a file descriptor.
 */
package com.zalravia.logicprocessor.model.mission;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 考试 (关卡的试卷)
 */
public class YQExam implements Parcelable {
    public YQExam() {
    }

    protected YQExam(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<YQExam> CREATOR = new Creator<YQExam>() {
        @Override
        public YQExam createFromParcel(Parcel in) {
            return new YQExam(in);
        }

        @Override
        public YQExam[] newArray(int size) {
            return new YQExam[size];
        }
    };
}
