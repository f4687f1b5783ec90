package com.zalravia.question.data;

import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import java.util.ArrayList;

/** Keeps the questions a mission opens with (its favourites), so they can be read again offline. */
public class MissionCacheManager {

    private static final String KEY_MISSION_QUESTIONS = "MISSION_QUESTIONS_";

    public void saveMission(ArrayList<YQQuestion> questions, int missionId) {
        PreferenceUtils2.getInstance().putString(KEY_MISSION_QUESTIONS + missionId, YQGsonUtils.toJson(questions));
    }
}
