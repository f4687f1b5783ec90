package com.zalravia.logicprocessor.model.course.api;

/**
 * 用户的课程
 */
public class YQUserCoursesModel {
}
