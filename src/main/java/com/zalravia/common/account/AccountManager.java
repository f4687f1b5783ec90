package com.zalravia.common.account;

import android.content.Context;
import android.text.TextUtils;

import com.zalravia.crypto.AesDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.YQUtils;

/**
 * The app-wide account facts: the application context that stores and services use, and the
 * edition of the app (its domain and agreements). The other packages' AccountManager imports point
 * here.
 */
public class AccountManager {

    /**
     * This build is the teacher-recruitment edition, which uses the primary domain.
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

    /**
     * Logged in when the login that UserSession keeps (the encrypted "user_info" of the "USER"
     * file) holds a phone number: the app takes an empty phone as not logged in.
     */
    public boolean isLogin() {
        String stored = getContext().getSharedPreferences("USER", Context.MODE_PRIVATE).getString("user_info", null);
        String json = stored == null ? null : AesDecryptor.decrypt(stored);
        if (json == null) {
            return false;
        }
        try {
            JSONObject user = new JSONObject(json).optJSONObject("user");
            return user != null && !TextUtils.isEmpty(user.optString("phone"));
        } catch (JSONException e) {
            return false;
        }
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

    /** The other edition's texts run longer, which moves the links in the agreement dialogs. */
    public boolean isCompactMode() {
        return isAlternateEdition();
    }

    /** The teacher-recruitment edition covers several exams, so a new user chooses among them. */
    public boolean isMultiExamTarget() {
        return TEACHER_RECRUIT_EDITION;
    }

    /** A user who has paid, as the user's data kept with the login says; false for a guest. */
    public boolean isPaidUser() {
        return UserSession.getInstance().isPaidUser();
    }

    /** A test account, as the user's data kept with the login says; false for a guest. */
    public boolean isTester() {
        return UserSession.getInstance().isTester();
    }
}
