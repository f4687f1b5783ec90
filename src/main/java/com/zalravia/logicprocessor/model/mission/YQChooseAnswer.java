/*
 * Carries the answer choices offered for a question. getChooseQuestionAnswer returns the field
 * unchanged, so the result may be null. ChooseQuestionAnswer declares no fields, so its Parcel
 * form is empty: writeToParcel writes nothing and the Parcel constructor reads nothing. Any field
 * it gains must be written and read in the same order in both methods.
 */
package com.zalravia.logicprocessor.model.mission;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 题目的可选答案 (反馈用)
 */
public class YQChooseAnswer {
    private ArrayList<ChooseQuestionAnswer> chooseQuestionAnswer;

    public ArrayList<ChooseQuestionAnswer> getChooseQuestionAnswer() {
        return chooseQuestionAnswer;
    }

    /**
     * 一个可选答案
     */
    public static class ChooseQuestionAnswer implements Parcelable {
        public ChooseQuestionAnswer() {
        }

        protected ChooseQuestionAnswer(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public static final Creator<ChooseQuestionAnswer> CREATOR = new Creator<ChooseQuestionAnswer>() {
            @Override
            public ChooseQuestionAnswer createFromParcel(Parcel in) {
                return new ChooseQuestionAnswer(in);
            }

            @Override
            public ChooseQuestionAnswer[] newArray(int size) {
                return new ChooseQuestionAnswer[size];
            }
        };
    }
}
