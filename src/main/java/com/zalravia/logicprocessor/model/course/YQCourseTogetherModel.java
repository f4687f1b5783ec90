package com.zalravia.logicprocessor.model.course;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The courses taken together with others: all of them, and those live today. */
public class YQCourseTogetherModel {

    private List<Object> courses = new ArrayList<>();

    @SerializedName("today_courses")
    private List<Object> todayCourses = new ArrayList<>();

    public List<Object> getCourses(boolean today) {
        return today ? todayCourses : courses;
    }
}
