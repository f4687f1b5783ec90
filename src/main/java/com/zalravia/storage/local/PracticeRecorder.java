package com.zalravia.storage.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalravia.data.db.LocalDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A practice's place and its answers not yet sent. The place (current question index) is kept per
 * level, exercise type and user. Answers not yet sent are kept per mission, level and exercise
 * type, each as one JSON entry of a batch {"batch": [...]} with the time it was stored (seconds).
 */
public class PracticeRecorder {

    public void saveCurrentIndex(int missionId, int realLevelId, String exerciseType, int currentIndex,
                                 long userId) {
        ContentValues values = new ContentValues();
        values.put("level_id", realLevelId);
        values.put("type", exerciseType);
        values.put("user_id", userId);
        values.put("mission_id", missionId);
        values.put("current_index", currentIndex);
        LocalDatabase.get().insertWithOnConflict("practice_index", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The saved index, 0 when none. */
    public int getCurrentIndex(int realLevelId, String exerciseType, long userId) {
        try (Cursor cursor = LocalDatabase.get().query("practice_index", new String[]{"current_index"},
                "level_id = ? AND type = ? AND user_id = ?",
                new String[]{String.valueOf(realLevelId), exerciseType, String.valueOf(userId)},
                null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** Keeps a practice's unsent answers (one batch entry), in place of those it kept before. */
    public void savePendingBatch(int missionId, int realLevelId, String exerciseType, JSONObject entry) {
        ContentValues values = new ContentValues();
        values.put("mission_id", missionId);
        values.put("level_id", realLevelId);
        values.put("type", exerciseType);
        values.put("data", entry.toString());
        values.put("update_time", System.currentTimeMillis() / 1000);
        LocalDatabase.get().insertWithOnConflict("pending_practice", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Drops the unsent answers of this practice. */
    public void clearRecord(int missionId, int realLevelId, String exerciseType) {
        LocalDatabase.get().delete("pending_practice", "mission_id = ? AND level_id = ? AND type = ?",
                new String[]{String.valueOf(missionId), String.valueOf(realLevelId), exerciseType});
    }

    /** Some practice's unsent answers, or null when none wait. */
    public JSONObject getPendingRecord() {
        try (Cursor cursor = LocalDatabase.get().query("pending_practice", new String[]{"data"},
                null, null, null, null, "update_time DESC", "1")) {
            return cursor.moveToFirst() ? parse(cursor.getString(0)) : null;
        }
    }

    /** The unsent answers of a mission level as {"batch": [...]}, or null when none wait. */
    public JSONObject getPendingBatch(int missionId, int realLevelId) {
        JSONArray batch = new JSONArray();
        try (Cursor cursor = LocalDatabase.get().query("pending_practice", new String[]{"data"},
                "mission_id = ? AND level_id = ?", levelArgs(missionId, realLevelId), null, null, null)) {
            while (cursor.moveToNext()) {
                JSONObject entry = parse(cursor.getString(0));
                if (entry != null) {
                    batch.put(entry);
                }
            }
        }
        if (batch.length() == 0) {
            return null;
        }
        try {
            return new JSONObject().put("batch", batch);
        } catch (JSONException e) {
            return null;
        }
    }

    /** When the mission level's unsent answers were last stored, 0 when none wait. */
    public long getPendingUpdateTime(int missionId, int realLevelId) {
        try (Cursor cursor = LocalDatabase.get().query("pending_practice", new String[]{"MAX(update_time)"},
                "mission_id = ? AND level_id = ?", levelArgs(missionId, realLevelId), null, null, null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }

    public void removePendingBatch(int missionId, int realLevelId) {
        LocalDatabase.get().delete("pending_practice", "mission_id = ? AND level_id = ?",
                levelArgs(missionId, realLevelId));
    }

    private static String[] levelArgs(int missionId, int realLevelId) {
        return new String[]{String.valueOf(missionId), String.valueOf(realLevelId)};
    }

    private static JSONObject parse(String json) {
        try {
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
