/*
 * Carries a teacher's name, id and profile photo as a Parcelable, so it can be passed between
 * Android components. Its fields are written to and read back from a Parcel one by one.
 */
package com.zalravia.logicprocessor.model.course.coursedata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课节中的老师信息
 */
public class YQTeacherInfoInLesson implements Parcelable {
    private String name;

    private int id;

    private String profilePhoto;

    public YQTeacherInfoInLesson() {
    }

    /**
     * Reads name, id and profilePhoto in the order writeToParcel writes them. Changing one order
     * without the other mixes up the values, for example the photo url would land in name.
     */
    protected YQTeacherInfoInLesson(Parcel in) {
        name = in.readString();
        id = in.readInt();
        profilePhoto = in.readString();
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeString(profilePhoto);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel. newArray
     * only sizes an array, whose slots are all null.
     */
    public static final Creator<YQTeacherInfoInLesson> CREATOR = new Creator<YQTeacherInfoInLesson>() {
        @Override
        public YQTeacherInfoInLesson createFromParcel(Parcel in) {
            return new YQTeacherInfoInLesson(in);
        }

        @Override
        public YQTeacherInfoInLesson[] newArray(int size) {
            return new YQTeacherInfoInLesson[size];
        }
    };
}
