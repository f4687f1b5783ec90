/*
 * Parcelable choice for a question, made of two strings written and read in the order key then
 * content, so choices can be handed to another Android component.
 */
package com.zalravia.logicprocessor.model.lightlearn.answer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 题目的选项: its key (A, B...) and text
 */
public class YQQuestionSelectionsBean implements Parcelable {
    private String key;

    private String content;

    public YQQuestionSelectionsBean() {
    }

    /**
     * Must read key before content, mirroring writeToParcel. Swapping one side swaps the two
     * values, so the choice text would show up as the key.
     */
    protected YQQuestionSelectionsBean(Parcel in) {
        key = in.readString();
        content = in.readString();
    }

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(content);
    }

    /**
     * CREATOR is the static field Android needs to rebuild choices, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<YQQuestionSelectionsBean> CREATOR = new Creator<YQQuestionSelectionsBean>() {
        @Override
        public YQQuestionSelectionsBean createFromParcel(Parcel in) {
            return new YQQuestionSelectionsBean(in);
        }

        @Override
        public YQQuestionSelectionsBean[] newArray(int size) {
            return new YQQuestionSelectionsBean[size];
        }
    };
}
