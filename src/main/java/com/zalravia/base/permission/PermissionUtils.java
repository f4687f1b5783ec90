package com.zalravia.base.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.List;

/** Permission facts for the privacy flow and the photo picker. */
public class PermissionUtils {

    private PermissionUtils() {
    }

    /** Whether the system asks to explain any of these permissions before requesting it again. */
    public static boolean needsExplanation(Activity activity, List<String> permissions) {
        return firstExplainable(activity, permissions) != null;
    }

    /** The first permission that needs an explanation, or null. */
    public static String firstExplainable(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return permission;
            }
        }
        return null;
    }

    /** The permission that reads the user's photos on this Android version. */
    public static String getPhotoPermission(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }
}
