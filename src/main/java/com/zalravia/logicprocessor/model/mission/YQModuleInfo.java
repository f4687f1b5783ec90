/*
 * Holds one feature module of a question bank as an int type code and a show flag, and flattens it
 * into a Parcel. The parcel constructor must read the fields in the order writeToParcel writes
 * them: the int type, then show as one byte.
 */
package com.zalravia.logicprocessor.model.mission;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 题库的功能模块
 */
public class YQModuleInfo implements Parcelable {
    private int type;

    private boolean show;

    public YQModuleInfo() {
    }

    protected YQModuleInfo(Parcel in) {
        type = in.readInt();
        // Any nonzero byte reads as true, while writeToParcel only ever writes 1 or 0.
        show = in.readByte() != 0;
    }

    public int getType() {
        return type;
    }

    public boolean isShow() {
        return show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeByte((byte) (show ? 1 : 0));
    }

    public static final Creator<YQModuleInfo> CREATOR = new Creator<YQModuleInfo>() {
        @Override
        public YQModuleInfo createFromParcel(Parcel in) {
            return new YQModuleInfo(in);
        }

        @Override
        public YQModuleInfo[] newArray(int size) {
            return new YQModuleInfo[size];
        }
    };
}
