/*
 * Watches the system auto-rotate setting: register subscribes to that one setting, each change
 * reaches onChange, and onChange passes it to the listener if one is set. The enabled flag is only
 * stored and returned here; no method of this class reads it. Call unregister after register when
 * the screen goes away, or the resolver keeps calling this observer.
 */
package com.zalravia.base.view;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * Watches the system auto-rotate setting and tells its listener when it changes. It also holds
 * whether the screen's own rotation lock is on (enabled).
 */
public class OrientationSensor extends ContentObserver {

    private final Context context;
    private boolean enabled;
    private OrientationListener listener;

    public OrientationSensor(Context context, Handler handler) {
        super(handler);
        // The application context is kept, so the registration holds no Activity.
        this.context = context.getApplicationContext();
    }

    public void register() {
        // With false, only this exact setting URI notifies, not any URI below it.
        context.getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange) {
        // A change that arrives before setListener, or after it is given null, is dropped.
        if (listener != null) {
            listener.onRotationLockChanged();
        }
    }

    public interface OrientationListener {
        void onRotationLockChanged();
    }
}
