package com.zalravia.common.account;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/**
 * The app-wide account facts: the application context that stores and services use, and the
 * edition of the app (its domain and agreements). The other packages' AccountManager imports point
 * here.
 */
public class AccountManager {

    /**
     * This build is the teacher-recruitment edition (its resources came under that package), which
     * uses the primary domain.
     */
    private static final boolean TEACHER_RECRUIT_EDITION = true;

    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** The application context of the running process. */
    @SuppressLint("PrivateApi")
    public Context getContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    public Context get() {
        return getContext();
    }

    public boolean isTeacherRecruitApp() {
        return TEACHER_RECRUIT_EDITION;
    }

    public boolean usesPrimaryDomain() {
        return TEACHER_RECRUIT_EDITION;
    }

    public boolean isTeacher() {
        return TEACHER_RECRUIT_EDITION;
    }

    public boolean isAlternateEdition() {
        return !TEACHER_RECRUIT_EDITION;
    }
}
