/*
 * Keeps the doubtful flags as exam id and question id pairs in the doubts table of the local
 * database, through one eager instance. Questions handed over through saveQuestions stay in memory
 * only.
 */
package com.zalravia.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalravia.data.db.LocalDatabase;
import com.zalravia.logicprocessor.model.mission.YQQuestion;

import java.util.ArrayList;

/** The questions of an exam that the user marked as doubtful. */
public class DoubtStore {

    private static final DoubtStore INSTANCE = new DoubtStore();

    /** The questions last handed over for an exam about to open. */
    private ArrayList<YQQuestion> questions;

    private DoubtStore() {
    }

    public static DoubtStore getInstance() {
        return INSTANCE;
    }

    private static String[] args(int examId, long questionId) {
        return new String[]{String.valueOf(examId), String.valueOf(questionId)};
    }

    public boolean isDoubt(int examId, long questionId) {
        try (Cursor cursor = LocalDatabase.get().query("doubts", new String[]{"question_id"},
                "exam_id = ? AND question_id = ?", args(examId, questionId), null, null, null)) {
            // moveToFirst is false on an empty cursor, so any matching row means the question is
            // flagged.
            return cursor.moveToFirst();
        }
    }

    public void addDoubt(int examId, long questionId) {
        ContentValues values = new ContentValues();
        values.put("exam_id", examId);
        values.put("question_id", questionId);
        // An already stored pair is ignored only if it breaks a constraint of the doubts table;
        // removeDoubt deletes every row that matches the pair.
        LocalDatabase.get().insertWithOnConflict("doubts", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void removeDoubt(int examId, long questionId) {
        LocalDatabase.get().delete("doubts", "exam_id = ? AND question_id = ?", args(examId, questionId));
    }

    public void clearDoubts(int examId) {
        LocalDatabase.get().delete("doubts", "exam_id = ?", new String[]{String.valueOf(examId)});
    }

    public void saveQuestions(ArrayList<YQQuestion> questions) {
        // Keeps the caller's list itself, not a copy, and replaces any list saved before.
        this.questions = questions;
    }
}
