package com.zalravia.base.utils;

import com.zalravia.logicprocessor.model.course.YQCourse;

/**
 * Where the user stopped in a lesson, from the course's progress.
 */
public class WatchProgressUtils {

    private static final WatchProgressUtils INSTANCE = new WatchProgressUtils();

    private WatchProgressUtils() {
    }

    public static WatchProgressUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Seconds watched of the lesson; 0 for a lesson not started or a course without progress.
     */
    public int getWatchProgress(int lessonId, YQCourse.Progress progress) {
        if (progress == null || progress.getLessonProgress() == null) {
            return 0;
        }
        for (YQCourse.LessonProgress lesson : progress.getLessonProgress()) {
            if (lesson.getLessonId() == lessonId) {
                return lesson.getWatchProgress();
            }
        }
        return 0;
    }
}
