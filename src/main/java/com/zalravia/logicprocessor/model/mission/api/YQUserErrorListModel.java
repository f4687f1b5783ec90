package com.zalravia.logicprocessor.model.mission.api;

import com.zalravia.logicprocessor.model.mission.YQError;

import java.util.List;

/**
 * 错题本的错题
 */
public class YQUserErrorListModel {
    private String missionName;

    private List<YQError> dataGroup;

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public List<YQError> getDataGroup() {
        return dataGroup;
    }

    /**
     * 一个关卡的错题记录
     */
    public static class ErrorLogs {
        private int realLevelId;

        private List<ErrorQuestion> questions;

        private int selectedStatus;

        public int getRealLevelId() {
            return realLevelId;
        }

        public List<ErrorQuestion> getQuestions() {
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
