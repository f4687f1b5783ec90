/*
 * Implements Parcelable for a question note: the question id and a list of image URL strings.
 */
package com.zalravia.logicprocessor.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 题目的笔记
 */
public class NotesBookListModel implements Parcelable {
    private int questionId;

    private List<String> imageUrl;

    public NotesBookListModel() {
    }

    /**
     * Reads in the order writeToParcel writes, the int first and then the string list; changing
     * one order without the other corrupts the restored note.
     */
    protected NotesBookListModel(Parcel in) {
        questionId = in.readInt();
        imageUrl = in.createStringArrayList();
    }

    /**
     * questionId has a setter but no getter, and the shown code reads it only when writing the
     * parcel.
     */
    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionId);
        dest.writeStringList(imageUrl);
    }

    public static final Creator<NotesBookListModel> CREATOR = new Creator<NotesBookListModel>() {
        @Override
        public NotesBookListModel createFromParcel(Parcel in) {
            return new NotesBookListModel(in);
        }

        @Override
        public NotesBookListModel[] newArray(int size) {
            return new NotesBookListModel[size];
        }
    };
}
