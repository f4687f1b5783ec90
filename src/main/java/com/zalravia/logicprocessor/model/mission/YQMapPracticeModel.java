/*
 * Practice counts of one map, able to cross Android components as a Parcelable. writeToParcel and
 * the Parcel constructor handle the five ints in one fixed order, totalCount through
 * subjectiveFinishCount, so a new field must be added at the same place in both or each later
 * count is read into the wrong field.
 */
package com.zalravia.logicprocessor.model.mission;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 题库练习的统计
 */
public class YQMapPracticeModel implements Parcelable {
    private int totalCount;

    private int finishCount;

    private int correctCount;

    private int subjectiveTotalCount;

    private int subjectiveFinishCount;

    /**
     * Leaves every count at 0; the class has no setters, so within it only the Parcel constructor
     * fills the counts.
     */
    public YQMapPracticeModel() {
    }

    protected YQMapPracticeModel(Parcel in) {
        totalCount = in.readInt();
        finishCount = in.readInt();
        correctCount = in.readInt();
        subjectiveTotalCount = in.readInt();
        subjectiveFinishCount = in.readInt();
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public int getSubjectiveTotalCount() {
        return subjectiveTotalCount;
    }

    public int getSubjectiveFinishCount() {
        return subjectiveFinishCount;
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalCount);
        dest.writeInt(finishCount);
        dest.writeInt(correctCount);
        dest.writeInt(subjectiveTotalCount);
        dest.writeInt(subjectiveFinishCount);
    }

    public static final Creator<YQMapPracticeModel> CREATOR = new Creator<YQMapPracticeModel>() {
        @Override
        public YQMapPracticeModel createFromParcel(Parcel in) {
            return new YQMapPracticeModel(in);
        }

        @Override
        public YQMapPracticeModel[] newArray(int size) {
            return new YQMapPracticeModel[size];
        }
    };
}
