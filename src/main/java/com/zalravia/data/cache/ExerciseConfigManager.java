package com.zalravia.data.cache;

/**
 * Settings of the exercise being worked through, reset when an explanation screen opens. No
 * screen in the build keeps one yet, so a reset has nothing to clear.
 */
public class ExerciseConfigManager {

    private static final ExerciseConfigManager INSTANCE = new ExerciseConfigManager();

    private ExerciseConfigManager() {
    }

    public static ExerciseConfigManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
    }
}
