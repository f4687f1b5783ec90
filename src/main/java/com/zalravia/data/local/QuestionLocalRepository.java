/*
 * Reads one level's stored questions from the level_questions table, matched on map, chapter and
 * level ids, and parses each row's JSON text into a YQQuestion with YQGsonUtils.
 */
package com.zalravia.data.local;

import android.database.Cursor;

import com.zalravia.data.db.LocalDatabase;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import java.util.ArrayList;
import java.util.List;

/** The questions of a level kept on the device, with the user's answers; empty when none are kept. */
public class QuestionLocalRepository {

    public List<YQQuestion> queryQuestions(int mapId, int realChapterId, int realLevelId) {
        List<YQQuestion> questions = new ArrayList<>();
        // Rows come back ordered by question_id, so the list follows that order; with no matching
        // row the list is empty.
        try (Cursor cursor = LocalDatabase.get().query("level_questions", new String[]{"data"},
                "map_id = ? AND chapter_id = ? AND level_id = ?",
                new String[]{String.valueOf(mapId), String.valueOf(realChapterId), String.valueOf(realLevelId)},
                null, null, "question_id")) {
            while (cursor.moveToNext()) {
                questions.add(YQGsonUtils.fromJson(cursor.getString(0), YQQuestion.class));
            }
        }
        return questions;
    }
}
