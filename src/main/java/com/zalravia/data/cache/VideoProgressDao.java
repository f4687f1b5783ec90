/*
 * Stores the played seconds per (course, lesson, room) in play_progress, overwriting on each save,
 * and reads them back with 0 for a room never played.
 */
package com.zalravia.data.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalravia.data.db.LocalDatabase;

/** The played seconds of each course lesson room. */
public class VideoProgressDao {

    public void saveProgress(int progressSec, int courseId, int lessonId, int roomId) {
        ContentValues values = new ContentValues();
        values.put("course_id", courseId);
        values.put("lesson_id", lessonId);
        values.put("room_id", roomId);
        values.put("progress", progressSec);
        // REPLACE on the table's composite primary key keeps one row per room, so the latest save
        // wins.
        LocalDatabase.get().insertWithOnConflict("play_progress", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The saved seconds, 0 when none. */
    public int getProgress(int courseId, int lessonId, int roomId) {
        try (Cursor cursor = LocalDatabase.get().query("play_progress", new String[]{"progress"},
                "course_id = ? AND lesson_id = ? AND room_id = ?",
                new String[]{String.valueOf(courseId), String.valueOf(lessonId), String.valueOf(roomId)},
                null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** The key that a live room's progress is kept under. */
    public String getProgressKey(String liveId) {
        // For example, "42" gives "play_progress_42". The play_progress table itself is keyed by
        // ids, not by this string.
        return "play_progress_" + liveId;
    }
}
