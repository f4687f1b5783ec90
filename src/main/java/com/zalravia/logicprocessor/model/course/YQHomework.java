/*
 * Homework for a course, returned by the homework_query endpoint and passed between Android
 * components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. CREATOR rebuilds instances from a Parcel.
 */
package com.zalravia.logicprocessor.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalravia.logicprocessor.model.mission.YQQuestion;

import java.util.ArrayList;

/**
 * 课程作业
 */
public class YQHomework implements Parcelable {
    private String courseName;

    private long startTime;

    private long endTime;

    private boolean typeSubjective;

    private boolean finished;

    private int length;

    /**
     * Parceled as a typed list of YQQuestion, so a null list is written and read back as null.
     */
    private ArrayList<YQQuestion> question;

    public YQHomework() {
    }

    /**
     * Must mirror writeToParcel field for field, because inserting or reordering one read shifts
     * every later value.
     */
    protected YQHomework(Parcel in) {
        courseName = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        // Booleans travel as one byte, 1 or 0, and any nonzero byte reads back as true.
        typeSubjective = in.readByte() != 0;
        finished = in.readByte() != 0;
        length = in.readInt();
        question = in.createTypedArrayList(YQQuestion.CREATOR);
    }

    /**
     * The only setter in the class; it lets the caller attach a course name after parsing.
     */
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isTypeSubjective() {
        return typeSubjective;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getLength() {
        return length;
    }

    public ArrayList<YQQuestion> getQuestion() {
        return question;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseName);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeByte((byte) (typeSubjective ? 1 : 0));
        dest.writeByte((byte) (finished ? 1 : 0));
        dest.writeInt(length);
        dest.writeTypedList(question);
    }

    public static final Creator<YQHomework> CREATOR = new Creator<YQHomework>() {
        @Override
        public YQHomework createFromParcel(Parcel in) {
            return new YQHomework(in);
        }

        @Override
        public YQHomework[] newArray(int size) {
            return new YQHomework[size];
        }
    };
}
