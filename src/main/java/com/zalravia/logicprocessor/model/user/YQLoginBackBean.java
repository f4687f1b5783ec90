/*
 * Mutable event naming what to do after login: a back type and a course id, with the one-argument
 * constructor leaving the course id at 0.
 */
package com.zalravia.logicprocessor.model.user;

/**
 * 登录后返回的事件
 */
public class YQLoginBackBean {
    private int backType;

    private int courseId;

    public YQLoginBackBean() {
    }

    public YQLoginBackBean(int backType) {
        this.backType = backType;
    }

    public int getBackType() {
        return backType;
    }

    public void setBackType(int backType) {
        this.backType = backType;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
