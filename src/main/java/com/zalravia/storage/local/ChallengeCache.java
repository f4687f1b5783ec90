/*
 * A single shared cache that writes each question a challenge loaded into the challenge questions
 * table, with its map id, level id, question id and the question as JSON. An empty list writes
 * nothing.
 */
package com.zalravia.storage.local;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.zalravia.data.db.LocalDatabase;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import java.util.List;

/** The questions a challenge loaded, kept on the device per map and level, one row per question. */
public class ChallengeCache {

    private static final ChallengeCache INSTANCE = new ChallengeCache();

    /**
     * Callers share this one instance, which holds no state of its own.
     */
    public static ChallengeCache getInstance() {
        return INSTANCE;
    }

    public void saveQuestions(int missionId, int realLevelId, List<YQQuestion> questions) {
        for (YQQuestion question : questions) {
            ContentValues values = new ContentValues();
            values.put("map_id", missionId);
            values.put("level_id", realLevelId);
            values.put("question_id", question.getId());
            values.put("data", YQGsonUtils.toJson(question));
            // Each question is a separate insert. A row that clashes with the table's unique key
            // is replaced rather than failing.
            LocalDatabase.get().insertWithOnConflict("challenge_questions", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
