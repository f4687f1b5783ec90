package com.zalravia.base.play.navigation;

import android.app.Activity;

import com.zalravia.logicprocessor.model.Injection;

/**
 * Tells the server that the viewer has started watching a lesson (isTryWatch 1 for a trial).
 */
public class WatchRecorder {
    private static final WatchRecorder INSTANCE = new WatchRecorder();

    public static WatchRecorder getInstance() {
        return INSTANCE;
    }

    public void record(int courseId, int lessonId, int lessonType, int isTryWatch, Activity activity) {
        Injection.provideLessonRepository().recordWatch(courseId, lessonId, lessonType, isTryWatch);
    }
}
