package com.zalravia.engine.feature;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's exam records and their cached lookups, kept in memory; YQUtils drops them
 * when the session's caches are cleared or the session is reset.
 */
public class ExamRecordManager {

    private static final ExamRecordManager INSTANCE = new ExamRecordManager();

    private final Map<Integer, Object> records = new HashMap<>();
    private final Map<String, Object> recordCache = new HashMap<>();

    public static ExamRecordManager getInstance() {
        return INSTANCE;
    }

    /** Drops the record of one mission, as when the mission is deleted. */
    public void deleteRecord(int mapId) {
        records.remove(mapId);
    }

    public void clearRecords() {
        records.clear();
    }

    public void clearRecordCache() {
        recordCache.clear();
    }

    public void resetRecords() {
        clearRecords();
    }

    public void resetRecordCache() {
        clearRecordCache();
    }
}
