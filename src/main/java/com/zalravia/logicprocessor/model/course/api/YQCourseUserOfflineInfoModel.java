/*
 * Response of the user_offline_info endpoint, wrapping one GroundUser that can be passed through a
 * Parcel.
 */
package com.zalravia.logicprocessor.model.course.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程的线下学员信息
 */
public class YQCourseUserOfflineInfoModel {
    private GroundUser groundUser;

    public GroundUser getGroundUser() {
        return groundUser;
    }

    public static class GroundUser implements Parcelable {
        public GroundUser() {
        }

        /**
         * This constructor reads nothing and writeToParcel writes nothing, so a round trip always
         * yields a fresh, empty GroundUser.
         */
        protected GroundUser(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        /**
         * Android uses this static CREATOR field to rebuild GroundUser objects and arrays from a
         * Parcel.
         */
        public static final Creator<GroundUser> CREATOR = new Creator<GroundUser>() {
            @Override
            public GroundUser createFromParcel(Parcel in) {
                return new GroundUser(in);
            }

            @Override
            public GroundUser[] newArray(int size) {
                return new GroundUser[size];
            }
        };
    }
}
