/*
 * Groups one lesson progress update: course id, lesson id and progress, all set only through the
 * constructor.
 */
package com.zalravia.logicprocessor.model.course;

/**
 * 课节观看进度的更新
 */
public class YQLessonProgressUpdateBean {
    private int courseId;

    private int lessonId;

    private int progress;

    public YQLessonProgressUpdateBean(int courseId, int lessonId, int progress) {
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.progress = progress;
    }
}
