package com.zalravia.base.guidance;

import com.zalravia.base.utils.PreferenceUtils;

/** Which one-time guides are still to be shown; each is shown once, the first time it is asked for. */
public class GuidanceManager {

    private static final String KEY_SWITCH_GUIDE_SHOWN = "KEY_SWITCH_GUIDE_SHOWN";

    private GuidanceManager() {
    }

    /** Whether the guide to switching questions is to be shown; true only the first time. */
    public static boolean shouldShowSwitchGuide() {
        if (PreferenceUtils.getInstance().getBoolean(KEY_SWITCH_GUIDE_SHOWN, false)) {
            return false;
        }
        PreferenceUtils.getInstance().putBoolean(KEY_SWITCH_GUIDE_SHOWN, true);
        return true;
    }
}
