package com.zalravia.data.cache;

import com.zalravia.logicprocessor.model.course.YQCourse;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;

import java.util.ArrayList;
import java.util.List;

/** The user's courses and the lessons watched in this run, kept in memory. */
public class CourseCache {

    private static final CourseCache INSTANCE = new CourseCache();

    private final List<YQCourse> courses = new ArrayList<>();

    private final List<YQLesson> lessons = new ArrayList<>();

    private CourseCache() {
    }

    public static CourseCache getInstance() {
        return INSTANCE;
    }

    public List<YQCourse> getCourses() {
        return courses;
    }

    /** Replaces the cached course of the same id, or adds it. */
    public void updateCourse(YQCourse course) {
        for (int i = 0; i < courses.size(); i++) {
            if (courses.get(i).getCourseData().getId() == course.getCourseData().getId()) {
                courses.set(i, course);
                return;
            }
        }
        courses.add(course);
    }

    /** Keeps the lesson (opened from source, e.g. "video"), replacing an earlier copy of it. */
    public void saveLesson(YQLesson lesson, String source) {
        lessons.remove(findLesson(lesson.getCourseId(), lesson.getId()));
        lessons.add(lesson);
    }

    /** Whether the cached lesson has been rated. */
    public boolean isLessonCommented(int courseId, int lessonId) {
        YQLesson lesson = findLesson(courseId, lessonId);
        return lesson != null && lesson.isCommented();
    }

    /** Marks the cached lesson as rated. */
    public void setLessonCommented(int courseId, int lessonId) {
        YQLesson lesson = findLesson(courseId, lessonId);
        if (lesson != null) {
            lesson.setCommented(true);
        }
    }

    private YQLesson findLesson(int courseId, int lessonId) {
        for (YQLesson lesson : lessons) {
            if (lesson.getCourseId() == courseId && lesson.getId() == lessonId) {
                return lesson;
            }
        }
        return null;
    }
}
