/*
 * Saves and reads the JSON records downloaded for a task, in the records table of the shared local
 * database, through one eager instance. queryUpdateTimes returns the stored update time for each
 * record id, which lets a caller sort fresh records into new ones and changed ones. insertAll,
 * insertRecords and updateRecords each write a batch in one transaction through write. write
 * stores the record's id, its update time and its full JSON text beside the task id.
 */
package com.zalravia.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A task's downloaded records, each JSON object kept whole under its "id" with its
 * "update_time". Inserting keeps a record already stored; updating replaces it.
 */
public class RecordDao {

    private static final RecordDao INSTANCE = new RecordDao();

    private RecordDao() {
    }

    public static RecordDao getInstance() {
        return INSTANCE;
    }

    /** Record id to update time, for the task's stored records. */
    public Map<Long, Long> queryUpdateTimes(int taskId) {
        // Left empty when the task has no rows; if two rows carry the same id, whichever row the
        // cursor reads last wins.
        Map<Long, Long> times = new HashMap<>();
        try (Cursor cursor = LocalDatabase.get().query("records", new String[]{"id", "update_time"},
                "task_id = ?", new String[]{String.valueOf(taskId)}, null, null, null)) {
            while (cursor.moveToNext()) {
                times.put(cursor.getLong(0), cursor.getLong(1));
            }
        }
        return times;
    }

    public void insertAll(int taskId, JSONArray records) {
        SQLiteDatabase db = LocalDatabase.get();
        db.beginTransaction();
        try {
            for (int i = 0; i < records.length(); i++) {
                // optJSONObject gives null for an element that is not an object, so such elements
                // are skipped instead of failing the batch.
                JSONObject record = records.optJSONObject(i);
                if (record != null) {
                    write(db, taskId, record, SQLiteDatabase.CONFLICT_IGNORE);
                }
            }
            // Reached only when every write returned normally; if one throws, endTransaction rolls
            // back the whole batch.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void insertRecords(int taskId, List<JSONObject> records) {
        writeAll(taskId, records, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void updateRecords(int taskId, List<JSONObject> records) {
        writeAll(taskId, records, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static void writeAll(int taskId, List<JSONObject> records, int conflict) {
        SQLiteDatabase db = LocalDatabase.get();
        db.beginTransaction();
        try {
            for (JSONObject record : records) {
                write(db, taskId, record, conflict);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void write(SQLiteDatabase db, int taskId, JSONObject record, int conflict) {
        ContentValues values = new ContentValues();
        values.put("task_id", taskId);
        // optLong gives 0 when the key is missing or cannot be read as a number, so such a record
        // is stored with id 0.
        values.put("id", record.optLong("id"));
        values.put("update_time", record.optLong("update_time"));
        values.put("data", record.toString());
        db.insertWithOnConflict("records", null, values, conflict);
    }
}
