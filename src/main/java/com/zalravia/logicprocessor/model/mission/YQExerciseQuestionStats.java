/*
 * Holds per-level exercise statistics split into objective and subjective question types. Stats
 * keeps one list of TypeStats for each kind. Each TypeStats holds the counts for one question type
 * plus its study cards, and is the third, expandable row level under YQLevel (item type and level
 * 2). Both nested classes are Parcelable: Stats nests the TypeStats lists, which in turn nest
 * YQStudyCardBean lists, and each class reads its fields in the order it writes them. The outer
 * class has no members apart from these nested types.
 */
package com.zalravia.logicprocessor.model.mission;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 关卡的练习统计
 */
public class YQExerciseQuestionStats {
    /**
     * 按客观题/主观题分的题型统计
     */
    public static class Stats implements Parcelable {
        private List<TypeStats> objective;

        private List<TypeStats> subjective;

        /**
         * Both lists start empty, which lets YQLevel.getExercises return a list rather than null
         * when it creates Stats for a level that had none.
         */
        public Stats() {
            objective = new ArrayList<>();
            subjective = new ArrayList<>();
        }

        /**
         * A list that was null when written comes back as null here, so the empty lists set by the
         * other constructor do not survive a null list through a Parcel.
         */
        protected Stats(Parcel in) {
            objective = in.createTypedArrayList(TypeStats.CREATOR);
            subjective = in.createTypedArrayList(TypeStats.CREATOR);
        }

        public List<TypeStats> getObjective() {
            return objective;
        }

        public List<TypeStats> getSubjective() {
            return subjective;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The objective list is written before the subjective one; the Parcel constructor
            // reads them in that same order.
            dest.writeTypedList(objective);
            dest.writeTypedList(subjective);
        }

        public static final Creator<Stats> CREATOR = new Creator<Stats>() {
            @Override
            public Stats createFromParcel(Parcel in) {
                return new Stats(in);
            }

            @Override
            public Stats[] newArray(int size) {
                return new Stats[size];
            }
        };

        /**
         * 一种题型的统计
         */
        public static class TypeStats extends AbstractExpandableItem<YQStudyCardBean> implements MultiItemEntity, Parcelable {
            private String type;

            private int count;

            private int correct;

            private int wrong;

            private int currentIndex;

            private List<YQStudyCardBean> objectiveStudyList;

            private List<YQStudyCardBean> subjectiveStudyList;

            /**
             * The three position fields are only stored by their setters and carried through a
             * Parcel; this class itself does nothing else with them.
             */
            private int levelFirstPos;

            private int levelSecondPos;

            private int levelThirdPos;

            public TypeStats() {
            }

            /**
             * Reads the fields in writeToParcel's order and rebuilds both study lists through
             * YQStudyCardBean.CREATOR.
             */
            protected TypeStats(Parcel in) {
                type = in.readString();
                count = in.readInt();
                correct = in.readInt();
                wrong = in.readInt();
                currentIndex = in.readInt();
                objectiveStudyList = in.createTypedArrayList(YQStudyCardBean.CREATOR);
                subjectiveStudyList = in.createTypedArrayList(YQStudyCardBean.CREATOR);
                levelFirstPos = in.readInt();
                levelSecondPos = in.readInt();
                levelThirdPos = in.readInt();
            }

            public String getType() {
                return type;
            }

            public int getCount() {
                return count;
            }

            public int getCorrect() {
                return correct;
            }

            public void setCorrect(int correct) {
                this.correct = correct;
            }

            public int getWrong() {
                return wrong;
            }

            public void setWrong(int wrong) {
                this.wrong = wrong;
            }

            public void setCurrentIndex(int currentIndex) {
                this.currentIndex = currentIndex;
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

            /**
             * @param subjective true 为主观题的学习卡
             */
            public List<YQStudyCardBean> getStudyList(boolean subjective) {
                // Returns the stored list itself, not a copy. It is null if the list was never set
                // or was null when parcelled.
                return subjective ? subjectiveStudyList : objectiveStudyList;
            }

            @Override
            public int getItemType() {
                // 2 marks a type-statistics row, below chapter rows (0) and level rows (1).
                return 2;
            }

            @Override
            public int getLevel() {
                // Depth in the expandable tree; YQLevel reports 1, one step above.
                return 2;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(type);
                dest.writeInt(count);
                dest.writeInt(correct);
                dest.writeInt(wrong);
                dest.writeInt(currentIndex);
                dest.writeTypedList(objectiveStudyList);
                dest.writeTypedList(subjectiveStudyList);
                dest.writeInt(levelFirstPos);
                dest.writeInt(levelSecondPos);
                dest.writeInt(levelThirdPos);
            }

            public static final Creator<TypeStats> CREATOR = new Creator<TypeStats>() {
                @Override
                public TypeStats createFromParcel(Parcel in) {
                    return new TypeStats(in);
                }

                @Override
                public TypeStats[] newArray(int size) {
                    return new TypeStats[size];
                }
            };
        }
    }
}
