package com.zalravia.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalravia.data.db.LocalDatabase;

/** The answers given in a mock exam, kept until the exam is submitted or given up. */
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

    /**
     * The mock exam whose answers were kept last and that is neither submitted nor given up, or
     * null: the one a plan page reminds the user of. The answers are kept by exam (the mock
     * activity's id) alone, for every page, and without the set (groupId 0).
     */
    public MockExam findMockExam(int position) {
        try (Cursor cursor = LocalDatabase.get().rawQuery("SELECT exam_id FROM mock_answers ORDER BY rowid DESC LIMIT 1", null)) {
            return cursor.moveToFirst() ? new MockExam(cursor.getInt(0), 0, cursor.getInt(0)) : null;
        }
    }

    public static class MockExam {
        private final int activityId;
        private final int groupId;
        private final int id;

        MockExam(int activityId, int groupId, int id) {
            this.activityId = activityId;
            this.groupId = groupId;
            this.id = id;
        }

        public int getActivityId() {
            return activityId;
        }

        public int getGroupId() {
            return groupId;
        }

        public int getId() {
            return id;
        }
    }
}
