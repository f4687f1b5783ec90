package com.zalravia.common.engine.business;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's course data kept in memory; YQUtils drops it when the session's caches are
 * cleared or the session is reset.
 */
public class CourseManager {

    private static final CourseManager INSTANCE = new CourseManager();

    private final Map<String, Object> cache = new HashMap<>();

    public static CourseManager getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        cache.clear();
    }

    public void reset() {
        clearCache();
    }
}
