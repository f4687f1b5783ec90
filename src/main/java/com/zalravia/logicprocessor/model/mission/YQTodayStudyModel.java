/*
 * Read-only holder of today's study figures. studyTime is a long and the two counts are ints. All
 * three have no setters and keep Java's default of 0 unless they are filled in from outside.
 */
package com.zalravia.logicprocessor.model.mission;

/**
 * 今日学习: 今天做的题数和学习时长 (秒), 以及学习过的天数
 */
public class YQTodayStudyModel {
    private int questionCount;

    private long studyTime;

    private int studyDays;

    public int getQuestionCount() {
        return questionCount;
    }

    public long getStudyTime() {
        return studyTime;
    }

    public int getStudyDays() {
        return studyDays;
    }
}
