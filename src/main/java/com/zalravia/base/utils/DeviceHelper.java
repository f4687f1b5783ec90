package com.zalravia.base.utils;

import android.os.Build;
import android.text.TextUtils;

/** The maker and system of the device. */
public class DeviceHelper {

    private DeviceHelper() {
    }

    /** Android 9 and later report display cutouts themselves. */
    public static boolean hasSystemNotchSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean isXiaomiDevice() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** The system is MIUI (it names its version in "ro.miui.ui.version.name"). */
    public static boolean isMiui() {
        try {
            Object version = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            return !TextUtils.isEmpty((String) version);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
