/*
 * Holds the error book answer, whose chapter YQErrors each hold their level YQErrors through
 * getDataChild. getDataChild(minCount) builds a separate per-chapter list of the levels above a
 * threshold and leaves the data unchanged. filter(mapId, minCount) prunes the stored groups in
 * place and rewrites each chapter's count. Both go through getDataGroup, which stores an empty
 * list when the field is missing.
 */
package com.zalravia.logicprocessor.model.mission.api;

import com.zalravia.logicprocessor.model.mission.YQError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 错题本的错题: 按章节分组 (dataGroup), 每个章节下是它的关卡 (YQError.getDataChild), 关卡下是错题记录
 */
public class YQUserErrorListModel {
    private String missionName;

    private List<YQError> dataGroup;

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public String getMissionName() {
        return missionName;
    }

    public List<YQError> getDataGroup() {
        if (dataGroup == null) {
            dataGroup = new ArrayList<>();
        }
        return dataGroup;
    }

    /**
     * 每个章节下错题数多于 minCount 的关卡, 与 dataGroup 一一对应
     */
    public List<List<YQError>> getDataChild(int minCount) {
        List<List<YQError>> children = new ArrayList<>();
        for (YQError group : getDataGroup()) {
            List<YQError> levels = new ArrayList<>();
            for (YQError level : group.getDataChild()) {
                // The test is strictly greater: with minCount 0, a level of count 0 is left out
                // and a level of count 1 is kept.
                if (level.getCount() > minCount) {
                    levels.add(level);
                }
            }
            children.add(levels);
        }
        return children;
    }

    /**
     * 只留下题库 mapId 中错题数多于 minCount 的关卡, 去掉没有关卡的章节, 章节的错题数按留下的关卡重算
     */
    public void filter(int mapId, int minCount) {
        // Iterator.remove lets levels and whole groups be dropped while the loops walk the lists.
        Iterator<YQError> groups = getDataGroup().iterator();
        while (groups.hasNext()) {
            YQError group = groups.next();
            int count = 0;
            Iterator<YQError> levels = group.getDataChild().iterator();
            while (levels.hasNext()) {
                YQError level = levels.next();
                if (level.getMapId() != mapId || level.getCount() <= minCount) {
                    levels.remove();
                } else {
                    count += level.getCount();
                }
            }
            // The count is set before the empty check, so a removed chapter ends with 0. For
            // example, levels of counts 3 and 1 with a matching mapId and minCount 1 leave one
            // level and a chapter count of 3.
            group.setCount(count);
            if (group.getDataChild().isEmpty()) {
                groups.remove();
            }
        }
    }

    /**
     * 一个关卡的错题记录
     */
    public static class ErrorLogs {
        private int realLevelId;

        private List<ErrorQuestion> questions;

        /**
         * Selection status of this level's error log; it is the only field here with a setter.
         */
        private int selectedStatus;

        public int getRealLevelId() {
            return realLevelId;
        }

        public List<ErrorQuestion> getQuestions() {
            if (questions == null) {
                questions = new ArrayList<>();
            }
            return questions;
        }

        public int getSelectedStatus() {
            return selectedStatus;
        }

        public void setSelectedStatus(int selectedStatus) {
            this.selectedStatus = selectedStatus;
        }

        public static class ErrorQuestion {
            private int questionId;

            public int getQuestionId() {
                return questionId;
            }
        }
    }
}
