package com.zalravia.exercise.cache;

import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.logicprocessor.model.mission.YQErrorLibraryChoiceBean;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.mission.api.YQKnowledgeRandomSetBean;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Keeps, per mission, what the error library was last filtered by and which progress a mission
 * row shows, and the random exercise set last loaded or changed. Mission 0 is the user's error knowledge page, which covers all missions.
 */
public class ErrorLibraryChoiceManager {

    private static final String KEY_CHOICE = "ERROR_LIBRARY_CHOICE_";

    private static final String KEY_PROGRESS_MODE = "MISSION_PROGRESS_MODE_";

    private static final String KEY_ADS = "ERROR_LIBRARY_ADS_";

    private static final String KEY_RANDOM_SET = "RANDOM_EXERCISE_SET_";

    private static final String KEY_CACHED_QUESTIONS = "RANDOM_EXERCISE_QUESTIONS_";

    private static final String KEY_CACHED_ANSWERS = "RANDOM_EXERCISE_ANSWERS_";

    private static final String KEY_FEEDBACK = "UNSENT_QUESTION_FEEDBACK";

    private static final String KEY_FEEDBACK_EXPOSURE = "UNSENT_QUESTION_FEEDBACK_EXPOSURE";

    private static final ErrorLibraryChoiceManager INSTANCE = new ErrorLibraryChoiceManager();

    private ErrorLibraryChoiceManager() {
    }

    public static ErrorLibraryChoiceManager getInstance() {
        return INSTANCE;
    }

    /** Keeps a question's feedback that could not be sent, [questionId, status, isCorrect], to send later. */
    public void saveFeedback(int questionId, int status, int isCorrect) {
        keepUnsent(KEY_FEEDBACK, questionId, status, isCorrect);
    }

    /** Keeps an exposure of a question's feedback entry that could not be sent, [questionId, status, version]. */
    public void saveFeedbackExposure(int questionId, int status, int version) {
        keepUnsent(KEY_FEEDBACK_EXPOSURE, questionId, status, version);
    }

    private void keepUnsent(String key, int questionId, int status, int value) {
        JSONArray unsent;
        try {
            unsent = new JSONArray(PreferenceUtils2.getInstance().getString(key, "[]"));
        } catch (JSONException e) {
            unsent = new JSONArray();
        }
        unsent.put(new JSONArray().put(questionId).put(status).put(value));
        PreferenceUtils2.getInstance().putString(key, unsent.toString());
    }

    /** The saved filter of the mission; a new, unfiltered one when none was saved. */
    public YQErrorLibraryChoiceBean getChoice(int missionId) {
        String json = PreferenceUtils2.getInstance().getString(KEY_CHOICE + missionId, null);
        YQErrorLibraryChoiceBean bean = json == null ? null : YQGsonUtils.fromJson(json, YQErrorLibraryChoiceBean.class);
        return bean == null ? new YQErrorLibraryChoiceBean() : bean;
    }

    public void saveChoice(int missionId, YQErrorLibraryChoiceBean bean) {
        PreferenceUtils2.getInstance().putString(KEY_CHOICE + missionId, YQGsonUtils.toJson(bean));
    }

    /** 0 shows the challenge progress, 1 the practice progress, -1 (never set) lets the row pick. */
    public int getProgressMode(int mapId) {
        return PreferenceUtils2.getInstance().getInt(KEY_PROGRESS_MODE + mapId, -1);
    }

    public void setProgressMode(int mapId, int mode) {
        PreferenceUtils2.getInstance().putInt(KEY_PROGRESS_MODE + mapId, mode);
    }

    /** Keeps the map's ads (a JSON array) for when they can't be fetched. */
    public void saveAds(int mapId, String adsJson) {
        PreferenceUtils2.getInstance().putString(KEY_ADS + mapId, adsJson);
    }

    /** The mission's random exercise set; a new one (all fields 0) when none was saved. */
    public YQKnowledgeRandomSetBean getRandomSet(int missionId) {
        String json = PreferenceUtils2.getInstance().getString(KEY_RANDOM_SET + missionId, null);
        YQKnowledgeRandomSetBean bean = json == null ? null : YQGsonUtils.fromJson(json, YQKnowledgeRandomSetBean.class);
        return bean == null ? new YQKnowledgeRandomSetBean() : bean;
    }

    public void saveRandomSet(int missionId, YQKnowledgeRandomSetBean bean) {
        PreferenceUtils2.getInstance().putString(KEY_RANDOM_SET + missionId, YQGsonUtils.toJson(bean));
    }

    /** How many answers of the mission's unfinished random exercise are wrong (the map then needs a refresh). */
    public int getErrorCount(int missionId) {
        int count = 0;
        for (YQQuestion question : getUserQuestionAnswer(missionId)) {
            count += question.getCorrect() == 0 ? 1 : 0;
        }
        return count;
    }

    /** How many questions one round of the mission's random exercise has. */
    public int getQuestionCount(int missionId) {
        return getRandomSet(missionId).getLimit();
    }

    /** True while a random exercise of the mission was left unfinished: its questions are kept. */
    public boolean hasCache(int missionId) {
        return PreferenceUtils2.getInstance().getString(KEY_CACHED_QUESTIONS + missionId, null) != null;
    }

    /** Drops the unfinished random exercise of the mission, its questions and the answers given. */
    public void clearCache(int missionId) {
        PreferenceUtils2.getInstance().putString(KEY_CACHED_QUESTIONS + missionId, null);
        PreferenceUtils2.getInstance().putString(KEY_CACHED_ANSWERS + missionId, null);
    }

    /** The questions of the unfinished random exercise; empty when none is kept. */
    public ArrayList<YQQuestion> getCachedQuestions(int missionId) {
        return readQuestions(KEY_CACHED_QUESTIONS + missionId);
    }

    /** The answers given in the unfinished random exercise, each as its question's answer state. */
    public ArrayList<YQQuestion> getUserQuestionAnswer(int missionId) {
        return readQuestions(KEY_CACHED_ANSWERS + missionId);
    }

    private ArrayList<YQQuestion> readQuestions(String key) {
        String json = PreferenceUtils2.getInstance().getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            return new ArrayList<>(YQGsonUtils.fromJson(new JSONArray(json), YQQuestion.class));
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }
}
