/*
 * Holds today's random exercise summary; getTodayLog has no null guard, so callers must check it
 * before reading the answer count and the whole-number correct rate.
 */
package com.zalravia.logicprocessor.model.mission.api;

/**
 * 今天的随机练习: 没答过题时 todayLog 为空
 */
public class YQRandomTodayLogModel {
    private TodayLog todayLog;

    public TodayLog getTodayLog() {
        return todayLog;
    }

    public static class TodayLog {
        private int answerCount;

        /**
         * 正确率, 百分数
         */
        private int correctRate;

        public int getAnswerCount() {
            return answerCount;
        }

        public int getCorrectRate() {
            return correctRate;
        }
    }
}
