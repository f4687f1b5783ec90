package com.zalravia.base.utils;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/** The display cutout (notch) of the device and how the system shows it. */
public class NotchHelper {

    private static final NotchHelper INSTANCE = new NotchHelper();

    private NotchHelper() {
    }

    public static NotchHelper getInstance() {
        return INSTANCE;
    }

    private DisplayCutout getCutout(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public boolean hasNotch(Activity activity) {
        return getCutout(activity) != null;
    }

    /** The user has the system black out the notch area ("force_black"). */
    public boolean isNotchHidden(Activity activity) {
        return Settings.Global.getInt(activity.getContentResolver(), "force_black", 0) == 1;
    }

    /** The notch's height in pixels; the status bar's where the system reports no cutout. */
    public int getNotchHeight(Activity activity) {
        DisplayCutout cutout = getCutout(activity);
        if (cutout != null) {
            return cutout.getSafeInsetTop();
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The system runs full-screen gestures with no navigation bar ("force_fsg_nav_bar"). */
    public boolean isFullScreenMode(Activity activity) {
        return Settings.Global.getInt(activity.getContentResolver(), "force_fsg_nav_bar", 0) == 1;
    }
}
