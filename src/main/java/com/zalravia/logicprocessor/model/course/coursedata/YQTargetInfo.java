/*
 * Carries three lists of strings (segments, courses and provinces) with getters only; each getter
 * returns null while its list was never filled.
 */
package com.zalravia.logicprocessor.model.course.coursedata;

import java.util.List;

/**
 * 课程可选的目标信息
 */
public class YQTargetInfo {
    private List<String> segments;

    private List<String> courses;

    private List<String> provinces;

    public List<String> getSegments() {
        return segments;
    }

    public List<String> getCourses() {
        return courses;
    }

    public List<String> getProvinces() {
        return provinces;
    }
}
