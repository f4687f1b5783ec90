package com.zalravia.extensible.homeworkvideo;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's homework videos kept in memory; YQUtils drops them when the session's
 * caches are cleared or the session is reset.
 */
public class HomeworkVideoManager {

    private static final HomeworkVideoManager INSTANCE = new HomeworkVideoManager();

    private final Map<String, Object> cache = new HashMap<>();

    public static HomeworkVideoManager getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        cache.clear();
    }

    public void reset() {
        clearCache();
    }
}
