package com.zalravia.extensible.homeworkvideo;

import java.util.HashMap;
import java.util.Map;

/** Homework video addresses cached in memory; YQUtils drops them with the session's caches. */
public class VideoCacheHelper {

    private static final Map<String, String> CACHE = new HashMap<>();

    public static void clearAll() {
        CACHE.clear();
    }
}
