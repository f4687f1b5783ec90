/*
 * A handout PDF with a name, a URL and two flags, passed between components as a Parcelable. Its
 * constructor reads the name, then the URL, then the two flag bytes, in the same order
 * writeToParcel writes them.
 */
package com.zalravia.logicprocessor.model.course.coursedata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 讲义 pdf
 */
public class YQPdfInfo implements Parcelable {
    private String name;

    private String pdfUrl;

    private boolean userTry;

    private boolean lecture;

    public YQPdfInfo() {
    }

    protected YQPdfInfo(Parcel in) {
        name = in.readString();
        pdfUrl = in.readString();
        // Each flag is one byte: writeToParcel writes 1 for true and 0 for false, and any nonzero
        // byte reads back as true.
        userTry = in.readByte() != 0;
        lecture = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    /**
     * The only setter, so the URL can be replaced after parsing while the name and flags stay as
     * received.
     */
    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public boolean isUserTry() {
        return userTry;
    }

    public boolean isLecture() {
        return lecture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(pdfUrl);
        dest.writeByte((byte) (userTry ? 1 : 0));
        dest.writeByte((byte) (lecture ? 1 : 0));
    }

    public static final Creator<YQPdfInfo> CREATOR = new Creator<YQPdfInfo>() {
        @Override
        public YQPdfInfo createFromParcel(Parcel in) {
            return new YQPdfInfo(in);
        }

        @Override
        public YQPdfInfo[] newArray(int size) {
            return new YQPdfInfo[size];
        }
    };
}
