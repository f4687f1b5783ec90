package com.zalravia.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.core.app.NotificationManagerCompat;

import com.zalravia.common.account.AccountManager;
import com.zalravia.logicprocessor.model.course.YQCourseQuery;

/**
 * The app's look and build facts: day or night theme (stored as "IS_NIGHT_MODE"), whether this is
 * a debug build, and whether notifications are on; and the course whose lesson is being opened.
 */
public class ThemeManager {

    private static final ThemeManager INSTANCE = new ThemeManager();

    private Boolean lastNightMode;

    private YQCourseQuery currentCourse;

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return AccountManager.getInstance().getContext();
    }

    public boolean isNightMode() {
        return PreferenceUtils2.getInstance().getBoolean(AppConstants.IS_NIGHT_MODE, false);
    }

    public boolean isDarkMode() {
        return isNightMode();
    }

    public void setNightMode(boolean nightMode) {
        PreferenceUtils2.getInstance().putBoolean(AppConstants.IS_NIGHT_MODE, nightMode);
    }

    /** True once the theme differs from the one seen at the previous call. */
    public boolean isThemeChanged() {
        boolean nightMode = isNightMode();
        boolean changed = lastNightMode != null && lastNightMode != nightMode;
        lastNightMode = nightMode;
        return changed;
    }

    /** Back to the day theme (on logout). */
    public void clearTheme() {
        setNightMode(false);
    }

    public void clearCache() {
        clearTheme();
    }

    /** A debug build (debuggable application). */
    public boolean isDebugMode() {
        return (context().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Debug builds may take the token set on YQUtils over the stored one. */
    public boolean isEnabled() {
        return isDebugMode();
    }

    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(context()).areNotificationsEnabled();
    }

    /** The permission the app checks here: to post notifications. */
    public boolean hasPermission() {
        return isNotificationEnabled();
    }

    /** Kept in memory for the player screen the lesson opens in. */
    public void setCourseQuery(YQCourseQuery courseQuery) {
        currentCourse = courseQuery;
    }

    public YQCourseQuery getCurrentCourse() {
        return currentCourse;
    }
}
