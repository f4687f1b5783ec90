package com.zalravia.exercise.cache;

import com.zalravia.base.utils.PreferenceUtils2;

/**
 * What the error library keeps per map on the device.
 */
public class ErrorLibraryChoiceManager {

    private static final ErrorLibraryChoiceManager INSTANCE = new ErrorLibraryChoiceManager();

    private ErrorLibraryChoiceManager() {
    }

    public static ErrorLibraryChoiceManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the map's ads (a JSON array) for when they can't be fetched. */
    public void saveAds(int mapId, String adsJson) {
        PreferenceUtils2.getInstance().putString("ERROR_LIBRARY_ADS_" + mapId, adsJson);
    }
}
