/*
 * One note of a lesson: a long time value and its message text.
 */
package com.zalravia.logicprocessor.model.course;

/**
 * 课节的笔记
 */
public class YQCourseNote {
    private long time;

    private String msg;

    public long getTime() {
        return time;
    }

    public String getMsg() {
        return msg;
    }
}
