package com.zalravia.database.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.zalravia.data.db.LocalDatabase;

/** The answers given in a mock exam, kept until the exam is submitted or restarted. */
public class AnswerRecorder {

    public void saveAnswer(int examId, long questionId, String answer, int correct, String userScore,
                           long useTimeSec) {
        ContentValues values = new ContentValues();
        values.put("exam_id", examId);
        values.put("question_id", questionId);
        values.put("answer", answer);
        values.put("correct", correct);
        values.put("user_score", userScore);
        values.put("use_time", useTimeSec);
        LocalDatabase.get().insertWithOnConflict("mock_answers", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void clearAnswers(int examId) {
        LocalDatabase.get().delete("mock_answers", "exam_id = ?", new String[]{String.valueOf(examId)});
    }
}
