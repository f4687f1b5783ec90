/*
 * Appends error-library answer records to the exercise_records table, one row per save, and clear
 * wipes them all at once.
 */
package com.zalravia.data.cache;

import android.content.ContentValues;

import com.zalravia.data.db.LocalDatabase;

/** Answer records of error-library exercises, kept until the answers are sent. */
public class ExerciseRecordManager {

    private static final ExerciseRecordManager INSTANCE = new ExerciseRecordManager();

    private ExerciseRecordManager() {
    }

    public static ExerciseRecordManager getInstance() {
        return INSTANCE;
    }

    public void saveRecord(int missionId, int type, String answerJson, int levelId) {
        ContentValues values = new ContentValues();
        values.put("mission_id", missionId);
        values.put("type", type);
        values.put("level_id", levelId);
        values.put("answer", answerJson);
        // The table has no primary key, so saving twice for the same mission keeps both rows.
        LocalDatabase.get().insert("exercise_records", null, values);
    }

    public void clear() {
        // A null where clause deletes every row in the table.
        LocalDatabase.get().delete("exercise_records", null, null);
    }
}
