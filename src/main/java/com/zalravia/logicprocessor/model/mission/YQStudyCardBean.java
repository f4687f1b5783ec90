/*
 * A leaf entry of the practice tree. A multi-type list adapter shows it as item type 3, and it can
 * be passed through a Parcel. It stores four position ints, one per tree level, which are set
 * through setters only. The parcel constructor reads them in the same order that writeToParcel
 * writes them: first, second, third, then fourth.
 */
package com.zalravia.logicprocessor.model.mission;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 练习树的叶子: 学习卡
 */
public class YQStudyCardBean implements MultiItemEntity, Parcelable {
    /**
     * Position of this card at each of the four levels; a level that is never set stays 0.
     */
    private int levelFirstPos;

    private int levelSecondPos;

    private int levelThirdPos;

    private int levelFourPos;

    public YQStudyCardBean() {
    }

    protected YQStudyCardBean(Parcel in) {
        levelFirstPos = in.readInt();
        levelSecondPos = in.readInt();
        levelThirdPos = in.readInt();
        levelFourPos = in.readInt();
    }

    public void setLevelFirstPos(int levelFirstPos) {
        this.levelFirstPos = levelFirstPos;
    }

    public void setLevelSecondPos(int levelSecondPos) {
        this.levelSecondPos = levelSecondPos;
    }

    public void setLevelThirdPos(int levelThirdPos) {
        this.levelThirdPos = levelThirdPos;
    }

    public void setLevelFourPos(int levelFourPos) {
        this.levelFourPos = levelFourPos;
    }

    @Override
    public int getItemType() {
        // Fixed at 3. The multi-item adapter chooses the layout by this value, so it must stay
        // different from other entry types, such as SubmitLog's 1.
        return 3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(levelFirstPos);
        dest.writeInt(levelSecondPos);
        dest.writeInt(levelThirdPos);
        dest.writeInt(levelFourPos);
    }

    public static final Creator<YQStudyCardBean> CREATOR = new Creator<YQStudyCardBean>() {
        @Override
        public YQStudyCardBean createFromParcel(Parcel in) {
            return new YQStudyCardBean(in);
        }

        @Override
        public YQStudyCardBean[] newArray(int size) {
            return new YQStudyCardBean[size];
        }
    };
}
