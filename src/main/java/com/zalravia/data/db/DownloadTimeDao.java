package com.zalravia.data.db;

import android.database.Cursor;
import android.util.SparseLongArray;

/** When the question bank of each exam test type was last downloaded (epoch seconds). */
public class DownloadTimeDao {

    public SparseLongArray queryDownloadTimes() {
        SparseLongArray times = new SparseLongArray();
        try (Cursor cursor = LocalDatabase.get().query("download_time", new String[]{"test_type", "time"},
                null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                times.put(cursor.getInt(0), cursor.getLong(1));
            }
        }
        return times;
    }
}
