package com.zalravia.common.engine.business;

import android.content.Context;

import com.zalravia.common.account.AccountManager;

/**
 * The user's courses kept on the device (preferences file course_cache); cleared when the user changes.
 */
public class CourseManager {

    private static final CourseManager INSTANCE = new CourseManager();

    private CourseManager() {
    }

    public static CourseManager getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        clear();
    }

    public void reset() {
        clear();
    }

    private void clear() {
        AccountManager.getInstance().getContext().getSharedPreferences("course_cache", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
