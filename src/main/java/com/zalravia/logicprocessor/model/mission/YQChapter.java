/*
 * A chapter owns a list of levels and appears as the top, expandable row (item type 0) of a
 * multi-type list, with YQLevel rows (type 1) under it. Besides its unlock, progress and count
 * fields, it gives filtered views of its levels: without folders, with statistics for one kind of
 * question, or a single level by id. Every view goes through getLevels, which stores an empty list
 * when levels is missing, so only getLevelById can return null. The Parcel constructor and
 * writeToParcel share one fixed field order, and the nested levels travel through YQLevel.CREATOR.
 */
package com.zalravia.logicprocessor.model.mission;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 章 (任务)
 */
public class YQChapter extends AbstractExpandableItem<YQLevel> implements MultiItemEntity, Parcelable {
    private int id;

    private int realChapterId;

    private String name;

    private String mapName;

    private List<YQLevel> levels;

    private boolean unlock;

    private int unlockType;

    private long unlockTime;

    private int taskCompletedProgress;

    private int completeQuestionCount;

    private int chapterQuestionTotalCount;

    private int chapterStudyCount;

    private int realCount;

    private long refundDate;

    private boolean levelManyType;

    private int levelFirstPos;

    public YQChapter() {
    }

    /**
     * Reads the fields in writeToParcel's order. Booleans come back from a byte, where any nonzero
     * value means true.
     */
    protected YQChapter(Parcel in) {
        id = in.readInt();
        realChapterId = in.readInt();
        name = in.readString();
        mapName = in.readString();
        // If levels was null when written, writeTypedList stores -1 and this returns null;
        // getLevels later replaces that null with an empty list.
        levels = in.createTypedArrayList(YQLevel.CREATOR);
        unlock = in.readByte() != 0;
        unlockType = in.readInt();
        unlockTime = in.readLong();
        taskCompletedProgress = in.readInt();
        completeQuestionCount = in.readInt();
        chapterQuestionTotalCount = in.readInt();
        chapterStudyCount = in.readInt();
        realCount = in.readInt();
        refundDate = in.readLong();
        levelManyType = in.readByte() != 0;
        levelFirstPos = in.readInt();
    }

    public int getId() {
        return id;
    }

    public int getRealChapterId() {
        return realChapterId;
    }

    public String getName() {
        return name;
    }

    public String getMapName() {
        return mapName;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public long getUnlockTime() {
        return unlockTime;
    }

    public int getTaskCompletedProgress() {
        return taskCompletedProgress;
    }

    public int getCompleteQuestionCount() {
        return completeQuestionCount;
    }

    public int getChapterQuestionTotalCount() {
        return chapterQuestionTotalCount;
    }

    public int getChapterStudyCount() {
        return chapterStudyCount;
    }

    public int getRealCount() {
        return realCount;
    }

    public long getRefundDate() {
        return refundDate;
    }

    public boolean isLevelManyType() {
        return levelManyType;
    }

    public void setLevelFirstPos(int levelFirstPos) {
        this.levelFirstPos = levelFirstPos;
    }

    /**
     * 章的关卡, 没有时为空表
     */
    public List<YQLevel> getLevels() {
        if (levels == null) {
            levels = new ArrayList<>();
        }
        return levels;
    }

    /**
     * 列表显示的关卡 (含文件夹)
     */
    public List<YQLevel> getLevelList() {
        // Returns the chapter's own list, folders included, so changing the result changes the
        // chapter.
        return getLevels();
    }

    /**
     * @return 不含文件夹的关卡, 顺序不变
     */
    public List<YQLevel> getSortNoTypeLevelList() {
        // Builds a new list without changing the chapter; for example, levels [A, folder F, B]
        // give [A, B].
        List<YQLevel> list = new ArrayList<>();
        for (YQLevel level : getLevels()) {
            if (!level.isFolderType()) {
                list.add(level);
            }
        }
        return list;
    }

    /**
     * @param subjective true 为主观题
     * @return 有这类题型统计的关卡
     */
    public List<YQLevel> getExerciseLevels(boolean subjective) {
        // Calling getExercises on a level with no stats attaches an empty Stats to that level, so
        // this scan can change levels that it then leaves out. For example, with subjective true,
        // a level whose subjective list is empty is skipped.
        List<YQLevel> list = new ArrayList<>();
        for (YQLevel level : getLevels()) {
            if (!level.getExercises(subjective).isEmpty()) {
                list.add(level);
            }
        }
        return list;
    }

    /**
     * @return id 为 levelId 的关卡, 没有时为 null
     */
    public YQLevel getLevelById(int levelId) {
        // A linear scan that returns the first match, so when two levels share an id the earlier
        // one wins.
        for (YQLevel level : getLevels()) {
            if (level.getId() == levelId) {
                return level;
            }
        }
        return null;
    }

    /**
     * 0 marks a chapter row for the multi-type adapter; YQLevel uses 1 and TypeStats uses 2.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(realChapterId);
        dest.writeString(name);
        dest.writeString(mapName);
        dest.writeTypedList(levels);
        // Booleans are written as a 1 or 0 byte to match the byte read in the Parcel constructor.
        dest.writeByte((byte) (unlock ? 1 : 0));
        dest.writeInt(unlockType);
        dest.writeLong(unlockTime);
        dest.writeInt(taskCompletedProgress);
        dest.writeInt(completeQuestionCount);
        dest.writeInt(chapterQuestionTotalCount);
        dest.writeInt(chapterStudyCount);
        dest.writeInt(realCount);
        dest.writeLong(refundDate);
        dest.writeByte((byte) (levelManyType ? 1 : 0));
        dest.writeInt(levelFirstPos);
    }

    public static final Creator<YQChapter> CREATOR = new Creator<YQChapter>() {
        @Override
        public YQChapter createFromParcel(Parcel in) {
            return new YQChapter(in);
        }

        @Override
        public YQChapter[] newArray(int size) {
            return new YQChapter[size];
        }
    };
}
