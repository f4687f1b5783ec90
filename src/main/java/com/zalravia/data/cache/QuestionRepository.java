/*
 * Checks whether a question is favourited within one scene. Each public method fixes the scene
 * string ("mission", "homework", "mock_group" or "exam"), and contains looks up the matching row
 * in the favorites table.
 */
package com.zalravia.data.cache;

import android.database.Cursor;

import com.zalravia.data.db.LocalDatabase;

/** The questions favourited on this device, each under the mission, homework, mock group or exam it was seen in. */
public class QuestionRepository {

    public boolean isFavorite(int missionId, int questionId) {
        return contains("mission", missionId, questionId);
    }

    public boolean isHomeworkFavorite(int homeworkId, int questionId) {
        return contains("homework", homeworkId, questionId);
    }

    public boolean isMockGroupFavorite(int mockGroupId, int questionId) {
        return contains("mock_group", mockGroupId, questionId);
    }

    public boolean isExamFavorite(int examId, int questionId) {
        return contains("exam", examId, questionId);
    }

    /**
     * The scene string must match the one stored with the favourite exactly; the same question
     * under another scene or owner does not count.
     */
    private boolean contains(String scene, int ownerId, int questionId) {
        try (Cursor cursor = LocalDatabase.get().rawQuery(
                "SELECT 1 FROM favorites WHERE scene = ? AND owner_id = ? AND question_id = ?",
                new String[]{scene, String.valueOf(ownerId), String.valueOf(questionId)})) {
            // True as soon as one row exists; the primary key allows no more than one.
            return cursor.moveToFirst();
        }
    }
}
