/*
 * Classroom entry info, passed through a Parcel: whether the lesson was already commented on, and
 * its PDF handouts. The Parcel constructor must read the fields in the order writeToParcel writes
 * them, first the comment flag as one byte, then the typed list of YQPdfInfo.
 */
package com.zalravia.logicprocessor.model.course.coursedata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 进入教室的信息
 */
public class YQEnterClassRoom implements Parcelable {
    private boolean commented;

    private List<YQPdfInfo> pdfInfoList;

    public YQEnterClassRoom() {
    }

    protected YQEnterClassRoom(Parcel in) {
        commented = in.readByte() != 0;
        // Relies on YQPdfInfo.CREATOR, and a null list written by writeTypedList comes back as
        // null.
        pdfInfoList = in.createTypedArrayList(YQPdfInfo.CREATOR);
    }

    public boolean isCommented() {
        return commented;
    }

    public List<YQPdfInfo> getPdfInfoList() {
        return pdfInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (commented ? 1 : 0));
        dest.writeTypedList(pdfInfoList);
    }

    public static final Creator<YQEnterClassRoom> CREATOR = new Creator<YQEnterClassRoom>() {
        @Override
        public YQEnterClassRoom createFromParcel(Parcel in) {
            return new YQEnterClassRoom(in);
        }

        @Override
        public YQEnterClassRoom[] newArray(int size) {
            return new YQEnterClassRoom[size];
        }
    };
}
