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

    public static class ChooseQuestionAnswer implements Parcelable {
        private int id;

        private String answer;

        public ChooseQuestionAnswer() {
        }

        protected ChooseQuestionAnswer(Parcel in) {
            id = in.readInt();
            answer = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(answer);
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
