/*
 * Parcelable reward entry for a consecutive sign-in streak: the day it is reached, the kind of
 * reward and the amount. ActivityLists rebuilds lists of these through this class's CREATOR.
 */
package com.zalravia.logicprocessor.model.crystal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 连续签到的奖励
 */
public class ConsecutiveAwards implements Parcelable {
    private int day;

    /**
     * 4 为钻石, 其它为 VIP 天数
     */
    private int objectType;

    /**
     * Amount of the reward chosen by objectType. With objectType 4 and objectNum 10 the award is
     * 10 diamonds; with any other type it is 10 VIP days.
     */
    private int objectNum;

    public ConsecutiveAwards() {
    }

    /**
     * Reads day, objectType and objectNum in the same order writeToParcel writes them, so both
     * sides must change together.
     */
    protected ConsecutiveAwards(Parcel in) {
        day = in.readInt();
        objectType = in.readInt();
        objectNum = in.readInt();
    }

    public int getDay() {
        return day;
    }

    public int getObjectType() {
        return objectType;
    }

    public int getObjectNum() {
        return objectNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(day);
        dest.writeInt(objectType);
        dest.writeInt(objectNum);
    }

    public static final Creator<ConsecutiveAwards> CREATOR = new Creator<ConsecutiveAwards>() {
        @Override
        public ConsecutiveAwards createFromParcel(Parcel in) {
            return new ConsecutiveAwards(in);
        }

        @Override
        public ConsecutiveAwards[] newArray(int size) {
            return new ConsecutiveAwards[size];
        }
    };
}
