package com.zalravia.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * Keeps whether a screen shows portrait or landscape. While attached and not locked, the device's
 * sensor turns the screen when the user has auto-rotate on; the screen's own requests are recorded
 * with setPortrait and setLandscape.
 */
public class ScreenOrientationHelper {

    private final Context context;
    private final OrientationEventListener sensor;
    protected Activity activity;
    private boolean portrait = true;
    private boolean locked;
    /** How the sensor last saw the device, upright or sideways; unknown until it listens. */
    private Boolean deviceUpright;
    /** The requested orientation matching the device's last seen position. */
    private int deviceSide;

    protected ScreenOrientationHelper(Context context) {
        this.context = context;
        this.sensor = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                onSensorChanged(degrees);
            }
        };
    }

    /** Keeps the screen, which the sensor then turns, unless the screen's lock holds it. */
    public void attach(Activity activity) {
        this.activity = activity;
        if (!locked && sensor.canDetectOrientation()) {
            sensor.enable();
        }
    }

    public void release() {
        disable();
        activity = null;
    }

    public void enable(Activity activity) {
        locked = false;
        attach(activity);
    }

    public void disable() {
        sensor.disable();
        deviceUpright = null;
    }

    /** The screen's lock: the sensor stays off, whatever attaches, until enable. */
    public void lock() {
        locked = true;
        disable();
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void setLandscape(boolean landscape) {
        this.portrait = !landscape;
    }

    /** Takes the state back from what the attached screen shows now. */
    public void reset() {
        if (activity != null) {
            portrait = activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    /** Whether the user has the system's auto-rotate on. */
    public boolean isAutoRotate() {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /** Called after the sensor turned the screen. */
    protected void onOrientationChanged() {
    }

    /**
     * Near upright (within 30° of 0 or 180) is portrait, near sideways (within 30° of 90 or 270)
     * landscape; angles between leave the screen as it is. Only a turn of the device turns the
     * screen, so the screen's own request holds while the device keeps its position.
     */
    private void onSensorChanged(int degrees) {
        if (activity == null || degrees == OrientationEventListener.ORIENTATION_UNKNOWN || !isAutoRotate()) {
            return;
        }
        boolean upright = degrees < 30 || degrees > 330 || (degrees > 150 && degrees < 210);
        boolean sideways = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300);
        int side = upright ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : degrees < 180 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if ((!upright && !sideways) || (Boolean.valueOf(upright).equals(deviceUpright) && side == deviceSide)) {
            return;
        }
        boolean flipped = !upright && Boolean.FALSE.equals(deviceUpright);
        deviceUpright = upright;
        deviceSide = side;
        if (upright != portrait || flipped) {
            portrait = upright;
            activity.setRequestedOrientation(side);
            onOrientationChanged();
        }
    }
}
