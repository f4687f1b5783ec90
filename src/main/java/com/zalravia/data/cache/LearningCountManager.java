package com.zalravia.data.cache;

import com.zalravia.base.utils.PreferenceUtils;

/** How many questions the user has learned, and how many there are, as last handed out. */
public class LearningCountManager {

    private static final LearningCountManager INSTANCE = new LearningCountManager();

    private static final String KEY_LEARNED_COUNT = "KEY_LEARNED_COUNT";
    private static final String KEY_TOTAL_COUNT = "KEY_TOTAL_COUNT";

    private LearningCountManager() {
    }

    public static LearningCountManager getInstance() {
        return INSTANCE;
    }

    public int getLearnedCount() {
        return PreferenceUtils.getInstance().getInt(KEY_LEARNED_COUNT, 0);
    }

    public int getTotalCount() {
        return PreferenceUtils.getInstance().getInt(KEY_TOTAL_COUNT, 0);
    }
}
