package com.zalravia.exercise.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Where a practice of error questions stopped, per set type and chapter (root and knowledge ids),
 * for the app's run. A chapter with no stored place starts at 0.
 */
public class ErrorProgressCache {

    private static final Map<String, Integer> LAST_INDEX = new HashMap<>();

    public int getLastIndex(int type, int rootId, int knowledgeId) {
        Integer index = LAST_INDEX.get(type + "_" + rootId + "_" + knowledgeId);
        return index == null ? 0 : index;
    }

    /** Forgets every stored place of the set type. */
    public void clearProgress(int type) {
        LAST_INDEX.keySet().removeIf(key -> key.startsWith(type + "_"));
    }
}
