/*
 * The segment, course and province chosen as a target while buying a course. They can be set and
 * read, and pass through a Parcel as three strings in a fixed order.
 */
package com.zalravia.logicprocessor.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购课时选的目标信息
 */
public class YQTargetInfoInProgress implements Parcelable {
    private String segment;

    private String course;

    private String province;

    public YQTargetInfoInProgress() {
    }

    protected YQTargetInfoInProgress(Parcel in) {
        // This must read in the order writeToParcel writes: segment, course, province; a mismatch
        // swaps values between fields.
        segment = in.readString();
        course = in.readString();
        province = in.readString();
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as null by Parcel.writeString and read back as null.
        dest.writeString(segment);
        dest.writeString(course);
        dest.writeString(province);
    }

    public static final Creator<YQTargetInfoInProgress> CREATOR = new Creator<YQTargetInfoInProgress>() {
        @Override
        public YQTargetInfoInProgress createFromParcel(Parcel in) {
            return new YQTargetInfoInProgress(in);
        }

        @Override
        public YQTargetInfoInProgress[] newArray(int size) {
            return new YQTargetInfoInProgress[size];
        }
    };
}
