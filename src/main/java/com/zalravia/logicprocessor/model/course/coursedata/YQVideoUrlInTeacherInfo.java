/*
 * Read-only record that ties a course and a lesson, each with an id and a name, to a classroom id,
 * an sdkId, a lesson ad id, a web token and a lesson type. With no setters or constructors shown,
 * every field keeps its Java default (0 or null) unless it is filled from outside the class.
 */
package com.zalravia.logicprocessor.model.course.coursedata;

public class YQVideoUrlInTeacherInfo {
    private int courseId;

    private String courseName;

    private int lessonId;

    private String lessonName;

    private int classroomId;

    private String sdkId;

    private int lessonAdId;

    private String webToken;

    private int lessonType;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public int getClassroomId() {
        return classroomId;
    }

    public String getSdkId() {
        return sdkId;
    }

    public int getLessonAdId() {
        return lessonAdId;
    }

    public String getWebToken() {
        return webToken;
    }

    public int getLessonType() {
        return lessonType;
    }
}
