package com.zalravia.base.viewmodel;

import android.text.TextUtils;

import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;

/** What the prompt to rate a lesson tells of it: where it stands, how long it is, and its tags. */
public class YQLessonsDataModel {

    public static final int STATUS_NOT_STARTED = 0;
    public static final int STATUS_ON = 1;
    public static final int STATUS_OVER = 2;

    /** Not started, on, or over, by the server's time. */
    public int getLessonStatus(YQLesson lesson) {
        long now = DateTimeUtils.getInstance().getServerTimeSeconds();
        if (now < lesson.getStartTime()) {
            return STATUS_NOT_STARTED;
        }
        return now < lesson.getEndTime() ? STATUS_ON : STATUS_OVER;
    }

    /** In seconds. */
    public long getLessonDuration(YQLesson lesson) {
        return lesson.getEndTime() - lesson.getStartTime();
    }

    /** The course and the teacher, comma-separated, leaving out what the lesson does not name. */
    public String getLessonTags(YQLesson lesson) {
        StringBuilder tags = new StringBuilder();
        for (String tag : new String[]{lesson.getCourseName(), lesson.getTeacherName()}) {
            if (!TextUtils.isEmpty(tag)) {
                tags.append(tags.length() == 0 ? "" : ",").append(tag);
            }
        }
        return tags.toString();
    }
}
