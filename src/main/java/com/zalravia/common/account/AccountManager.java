package com.zalravia.common.account;

import android.content.Context;

import com.zalravia.base.utils.YQUtils;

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

    /** The application context, as the application hands it to YQUtils at start. */
    public Context getContext() {
        return YQUtils.getInstance().getContext();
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
