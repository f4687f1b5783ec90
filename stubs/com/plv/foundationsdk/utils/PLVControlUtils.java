/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * volume helpers for the gesture controls.
 */
package com.plv.foundationsdk.utils;

import android.content.Context;
import android.media.AudioManager;

public class PLVControlUtils {

    /**
     * A volume change in percent, raised to at least one step of the device's media volume so
     * that it changes the volume.
     */
    public static int getVolumeValidProgress(Context context, int progress) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (maxVolume <= 0) return progress;
        return Math.max(progress, (int) Math.ceil(100.0 / maxVolume));
    }
}
