/*
 * A level inside a chapter, shown as the second, expandable row level (item type and level 1)
 * under YQChapter, with TypeStats rows as its children. It carries id, type, a folder flag,
 * completion and answered counts, and an optional Stats object with objective and subjective type
 * statistics. getExercises creates an empty Stats when none is present, so getExercises and
 * getTypeJson work on levels without statistics. The Parcelable fields travel in one fixed order,
 * with stats nested as a Parcelable.
 */
package com.zalravia.logicprocessor.model.mission;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 关卡
 */
public class YQLevel extends AbstractExpandableItem<YQExerciseQuestionStats.Stats.TypeStats> implements MultiItemEntity, Parcelable {
    private int id;

    private int realLevelId;

    private String name;

    private int type;

    private int levelType;

    private boolean folderType;

    private int completedStatus;

    private int answeredCount;

    private YQExerciseQuestionStats.Stats stats;

    private int levelFirstPos;

    private int levelSecondPos;

    public YQLevel() {
    }

    /**
     * Reads the fields in writeToParcel's order. stats is loaded with Stats' class loader so the
     * nested Parcelable class can be found. If stats was null when written, this gives null, which
     * getExercises later replaces.
     */
    protected YQLevel(Parcel in) {
        id = in.readInt();
        realLevelId = in.readInt();
        name = in.readString();
        type = in.readInt();
        levelType = in.readInt();
        folderType = in.readByte() != 0;
        completedStatus = in.readInt();
        answeredCount = in.readInt();
        stats = in.readParcelable(YQExerciseQuestionStats.Stats.class.getClassLoader());
        levelFirstPos = in.readInt();
        levelSecondPos = in.readInt();
    }

    public int getRealLevelId() {
        return realLevelId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getLevelType() {
        return levelType;
    }

    public boolean isFolderType() {
        return folderType;
    }

    public int getCompletedStatus() {
        return completedStatus;
    }

    public int getAnsweredCount() {
        return answeredCount;
    }

    public void setLevelFirstPos(int levelFirstPos) {
        this.levelFirstPos = levelFirstPos;
    }

    public void setLevelSecondPos(int levelSecondPos) {
        this.levelSecondPos = levelSecondPos;
    }

    public int getId() {
        return id;
    }

    /**
     * @param subjective true 为主观题的题型统计
     * @return 关卡自己的列表 (不是副本), 没有统计时为空表
     */
    public List<YQExerciseQuestionStats.Stats.TypeStats> getExercises(boolean subjective) {
        // Creating Stats here changes the level even when the caller only reads. Items added to
        // the returned list go straight into the level's statistics.
        if (stats == null) {
            stats = new YQExerciseQuestionStats.Stats();
        }
        return subjective ? stats.getSubjective() : stats.getObjective();
    }

    /**
     * @return 题型名称为 type 的统计, 先找客观题再找主观题, 没有时为 null
     */
    public YQExerciseQuestionStats.Stats.TypeStats getTypeJson(String type) {
        // Searches the objective list first, so a type name found in both lists resolves to the
        // objective entry; for example, "X" present only among subjective types is found by the
        // second loop. Entries with a null type are skipped, and a null argument matches nothing.
        for (YQExerciseQuestionStats.Stats.TypeStats typeStats : getExercises(false)) {
            if (typeStats.getType() != null && typeStats.getType().equals(type)) {
                return typeStats;
            }
        }
        for (YQExerciseQuestionStats.Stats.TypeStats typeStats : getExercises(true)) {
            if (typeStats.getType() != null && typeStats.getType().equals(type)) {
                return typeStats;
            }
        }
        return null;
    }

    @Override
    public int getItemType() {
        // 1 marks a level row, between chapter rows (0) and type-statistics rows (2).
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(realLevelId);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(levelType);
        dest.writeByte((byte) (folderType ? 1 : 0));
        dest.writeInt(completedStatus);
        dest.writeInt(answeredCount);
        // writeParcelable writes a null marker when stats is null; readParcelable in the Parcel
        // constructor turns that marker back into null.
        dest.writeParcelable(stats, flags);
        dest.writeInt(levelFirstPos);
        dest.writeInt(levelSecondPos);
    }

    public static final Creator<YQLevel> CREATOR = new Creator<YQLevel>() {
        @Override
        public YQLevel createFromParcel(Parcel in) {
            return new YQLevel(in);
        }

        @Override
        public YQLevel[] newArray(int size) {
            return new YQLevel[size];
        }
    };
}
