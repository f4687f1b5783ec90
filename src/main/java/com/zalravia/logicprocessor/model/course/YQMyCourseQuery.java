package com.zalravia.logicprocessor.model.course;

/**
 * 我的课程中的一门课程
 */
public class YQMyCourseQuery extends YQCourse {
}
