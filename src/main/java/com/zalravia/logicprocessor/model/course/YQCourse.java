/*
 * A course with its data, join status and the user's progress. It also groups the user's lesson
 * progress and the constants that getStatus and the protocol status are compared against.
 */
package com.zalravia.logicprocessor.model.course;

import java.util.List;

/**
 * 课程 (课程详情与我的课程共用的部分)
 */
public class YQCourse {
    /**
     * Starts as an empty YQCourseData, so a new YQCourse returns an object from getCourseData
     * instead of null.
     */
    private YQCourseData courseData = new YQCourseData();

    private int status;

    /**
     * Stays null until setProgress is called or the data fills it.
     */
    private Progress progress;

    public YQCourse() {
    }

    public YQCourseData getCourseData() {
        return courseData;
    }

    public int getStatus() {
        return status;
    }

    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }

    /**
     * 用户在课程中的进度
     */
    public static class Progress {
        /**
         * An int flag as sent, not a boolean.
         */
        private int isBought;

        private long expiration;

        /**
         * Can be changed through the setter, for example after a lesson is finished.
         */
        private int finishedLessons;

        /** Where the user stopped in each lesson watched. */
        private List<LessonProgress> lessonProgress;

        public int getIsBought() {
            return isBought;
        }

        public long getExpiration() {
            return expiration;
        }

        public int getFinishedLessons() {
            return finishedLessons;
        }

        public void setFinishedLessons(int finishedLessons) {
            this.finishedLessons = finishedLessons;
        }

        public List<LessonProgress> getLessonProgress() {
            return lessonProgress;
        }
    }

    public static class LessonProgress {
        private int lessonId;

        /** Seconds watched. */
        private int watchProgress;

        public int getLessonId() {
            return lessonId;
        }

        public int getWatchProgress() {
            return watchProgress;
        }
    }

    /**
     * 课程加入的状态 (与 getStatus() 比较)
     */
    public static class Status {
        public static final int LOCAL_HAD_ORDER_ADD = 1;
        public static final int LOCAL_HAD_PRIVILEGE_ADD = 2;
        public static final int LOCAL_NO_ORDER_ADD = 3;
        public static final int LOCAL_NO_PRIVILEGE_ADD = 4;
    }

    /**
     * 课程协议的状态
     */
    public static class ProtocolStatus {
        /**
         * Only the upgrade value, 2, is defined.
         */
        public static final int PROTOCOL_UPGRADE = 2;
    }
}
