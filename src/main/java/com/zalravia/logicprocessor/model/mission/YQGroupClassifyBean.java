/*
 * A group of questions given by a starting index and a count, readable only through its getters;
 * for example, index 11 and count 10 cover questions 11 to 20. As a Parcelable, it writes and
 * reads its two ints in the same order, index then count.
 */
package com.zalravia.logicprocessor.model.mission;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 题目的分组: 从第 index 题起 (从 1 数) 的 count 道题
 */
public class YQGroupClassifyBean implements Parcelable {
    private int index;

    private int count;

    public YQGroupClassifyBean() {
    }

    protected YQGroupClassifyBean(Parcel in) {
        index = in.readInt();
        count = in.readInt();
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeInt(count);
    }

    public static final Creator<YQGroupClassifyBean> CREATOR = new Creator<YQGroupClassifyBean>() {
        @Override
        public YQGroupClassifyBean createFromParcel(Parcel in) {
            return new YQGroupClassifyBean(in);
        }

        @Override
        public YQGroupClassifyBean[] newArray(int size) {
            return new YQGroupClassifyBean[size];
        }
    };
}
