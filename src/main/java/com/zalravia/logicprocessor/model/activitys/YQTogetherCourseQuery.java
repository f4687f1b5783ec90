package com.zalravia.logicprocessor.model.activitys;

import android.text.TextUtils;

import com.zalravia.base.view.recyclerexpandview.expand.ExpandGroup;
import com.zalravia.logicprocessor.model.course.YQCourse;
import com.zalravia.logicprocessor.model.course.YQCourseData;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;

import java.util.List;

/**
 * A together (free live) course as the activity calls answer it: the course, the user's progress
 * in it, its timetable (in folders or not) and the part of it free to watch, and the VIP the user
 * watches it under.
 */
public class YQTogetherCourseQuery {

    private YQCourseData courseData;

    private YQCourse.Progress progress;

    private boolean folder;

    private List<ExpandGroup<YQLesson, YQLesson>> curriculumFolderList;

    private List<ExpandGroup<YQLesson, YQLesson>> justWatchFreeList;

    /** The user still has free tries of the course's lessons. */
    private boolean userFreeTryNumber;

    private int useVipId;

    private String useVipExamTestType;

    public YQCourseData getCourseData() {
        return courseData;
    }

    public YQCourse.Progress getProgress() {
        return progress;
    }

    public boolean isFolder() {
        return folder;
    }

    public List<ExpandGroup<YQLesson, YQLesson>> getCurriculumFolderList() {
        return curriculumFolderList;
    }

    public List<ExpandGroup<YQLesson, YQLesson>> getJustWatchFreeList() {
        return justWatchFreeList;
    }

    public boolean isUserFreeTryNumber() {
        return userFreeTryNumber;
    }

    public int getUseVipId() {
        return useVipId;
    }

    /**
     * The exam and test type of the VIP the course is watched under, or the given one when the
     * course names none.
     */
    public String getUseVipExamTestType(String examTestType) {
        return TextUtils.isEmpty(useVipExamTestType) ? examTestType : useVipExamTestType;
    }
}
