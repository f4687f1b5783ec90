package com.zalravia.base.compat;

import android.os.Build;

/** How files are saved to shared storage on this Android version. */
public class StorageCompat {

    private StorageCompat() {
    }

    /** Android 10 and later save through MediaStore (scoped storage). */
    public static boolean useMediaStore() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
