package com.zalravia.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Lets a screen turn with the device while enabled, and tells it when the system's auto-rotate
 * setting (the rotation lock) changes.
 */
public class RotationHelper {

    public interface RotationCallback {
        void onRotationLockChanged();
    }

    private final Context context;
    private final ContentObserver observer;
    private boolean registered;
    private Activity activity;
    private int previousOrientation;

    public RotationHelper(Context context, final RotationCallback callback) {
        this.context = context;
        this.observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                callback.onRotationLockChanged();
            }
        };
    }

    public void enable(Activity activity) {
        if (this.activity != activity) {
            previousOrientation = activity.getRequestedOrientation();
        }
        this.activity = activity;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        if (!registered) {
            context.getContentResolver().registerContentObserver(
                    Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, observer);
            registered = true;
        }
    }

    public void disable() {
        if (activity != null && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            activity.setRequestedOrientation(previousOrientation);
        }
        activity = null;
        if (registered) {
            context.getContentResolver().unregisterContentObserver(observer);
            registered = false;
        }
    }
}
