/*
 * Holds a course's extra display settings: the consult tab's name, whether that tab needs a
 * background, and a list of try-watch recommendation entries.
 */
package com.zalravia.logicprocessor.model.course;

import java.util.List;

/**
 * 课程的扩展信息
 */
public class YQCourseMetadata {
    private String consultTabName;

    private boolean consultTabNeedBg;

    private List<LessonTryWatchRecommendObjectBean> lessonTryWatchRecommendObject;

    public String getConsultTabName() {
        return consultTabName;
    }

    /**
     * Reads a boolean through a get-prefixed accessor, not an is-prefixed one.
     */
    public boolean getConsultTabNeedBg() {
        return consultTabNeedBg;
    }

    public List<LessonTryWatchRecommendObjectBean> getLessonTryWatchRecommendObject() {
        return lessonTryWatchRecommendObject;
    }

    /**
     * Declares no fields, so each list element carries no data of its own.
     */
    public static class LessonTryWatchRecommendObjectBean {
    }
}
