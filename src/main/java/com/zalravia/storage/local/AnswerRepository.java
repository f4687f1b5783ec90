package com.zalravia.storage.local;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.zalravia.data.db.LocalDatabase;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

/**
 * Questions kept on the device with a status (1: a challenge question not answered yet; 3: a
 * subjective question handed to a test before it opens), one row per question id.
 */
public class AnswerRepository {

    public void saveAnswer(int questionId, int status, YQQuestion question) {
        ContentValues values = new ContentValues();
        values.put("question_id", questionId);
        values.put("status", status);
        values.put("data", YQGsonUtils.toJson(question));
        LocalDatabase.get().insertWithOnConflict("question_status", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateStatus(int questionId, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        LocalDatabase.get().update("question_status", values, "question_id = ?", new String[]{String.valueOf(questionId)});
    }

    public void remove(int questionId, int status) {
        LocalDatabase.get().delete("question_status", "question_id = ? AND status = ?",
                new String[]{String.valueOf(questionId), String.valueOf(status)});
    }
}
