package com.zalravia.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

/** Opens this app's pages in the system settings. */
public class AppSettingsHelper {

    private static final AppSettingsHelper INSTANCE = new AppSettingsHelper();

    private AppSettingsHelper() {
    }

    public static AppSettingsHelper getInstance() {
        return INSTANCE;
    }

    private static void open(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** The app's details page (permissions, background running, storage...). */
    public void openAppSettings(Activity activity) {
        open(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }

    public void openPermissionSettings(Activity activity) {
        openAppSettings(activity);
    }

    public void openNotificationSettings(Activity activity) {
        open(activity, new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
    }

    /** Whether the app is exempt from battery optimisation. */
    public boolean isWhitelistOpened(Activity activity) {
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
    }

    /** Where the user allows the app to run in the background. */
    public void openWhitelist(Activity activity) {
        openAppSettings(activity);
    }
}
