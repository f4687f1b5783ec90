/*
 * Reads screen metrics, system bar heights, the Android id, the app's version and its channel,
 * each time through the context that AccountManager hands out, so that context must be set before
 * any call. Package facts come from a PackageManager lookup of the app's own package, and a failed
 * lookup gives 0 or "" instead of an exception. The single instance holds no state, and static and
 * instance methods read the same sources.
 */
package com.zalravia.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import com.zalravia.common.account.AccountManager;

/** Facts about the device and the installed app. */
public class DeviceInfoUtils {

    private static final DeviceInfoUtils INSTANCE = new DeviceInfoUtils();

    private DeviceInfoUtils() {
    }

    public static DeviceInfoUtils getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return AccountManager.getInstance().getContext();
    }

    /**
     * Looks up the app's own package with no extra flags; the null it returns on failure is turned
     * into 0 or "" by the callers.
     */
    private static PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * getIdentifier returns 0 when the framework defines no dimension of that name, and then the
     * height is 0 instead of a failed resource lookup.
     */
    private static int androidDimen(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return context().getResources().getDisplayMetrics().heightPixels;
    }

    public int getStatusBarHeight() {
        return androidDimen(context().getResources(), "status_bar_height");
    }

    /**
     * Reads the activity's resources instead of the shared context's; 0 on a system that defines
     * no navigation bar height.
     */
    public int getNavigationBarHeight(Activity activity) {
        return androidDimen(activity.getResources(), "navigation_bar_height");
    }

    /** The device's Android id (null when the system has none). */
    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The same value as getDeviceId, under another name.
     */
    public String getDeviceCode() {
        return getDeviceId();
    }

    /**
     * The same value as getChannel, under another name.
     */
    public String getChannelId() {
        return getChannel();
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        // The package's int versionCode, or 0 when the lookup fails.
        return info == null ? 0 : info.versionCode;
    }

    /** Android 8.0 rejects a fixed orientation on translucent activities. */
    public boolean needOrientationFix() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O;
    }

    public static String getAppVersion() {
        PackageInfo info = packageInfo();
        // "" both when the lookup fails and when the package has no version name.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The distribution channel named by the manifest's "CHANNEL" meta-data ("" when none). */
    public static String getChannel() {
        try {
            // metaData is only filled in when GET_META_DATA is asked for; without a "CHANNEL"
            // entry the method falls through to "".
            ApplicationInfo info = context().getPackageManager()
                    .getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
            if (channel != null) {
                // toString lets a value the manifest gives as a number work too, e.g. an integer
                // 123 comes back as "123".
                return channel.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        return "";
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceInfo() {
        // Maker and model joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
