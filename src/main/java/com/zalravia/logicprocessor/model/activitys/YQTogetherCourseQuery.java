package com.zalravia.logicprocessor.model.activitys;

import com.zalravia.logicprocessor.model.course.YQCourseData;

/**
 * A together (free live) course as the activity calls answer it.
 */
public class YQTogetherCourseQuery {

    private YQCourseData courseData;

    public YQCourseData getCourseData() {
        return courseData;
    }
}
