package com.zalravia.base.utils;

import com.zalravia.logicprocessor.model.mission.YQQuestion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The records of answered questions, as answer batches and saved records carry them, and the
 * counts of a practice's answers (rows of answer, correct, id, elapsed_time, long_answer and
 * metadata). updateAnswer keeps the counts and answer map it worked out for the getters.
 */
public class PracticeStatsCalculator {

    private static final PracticeStatsCalculator INSTANCE = new PracticeStatsCalculator();

    private int correctCount;
    private int wrongCount;
    private JSONObject answerMap;

    private PracticeStatsCalculator() {
    }

    public static PracticeStatsCalculator getInstance() {
        return INSTANCE;
    }

    /** elapsedSeconds: time spent on the question; errorStatus: whether it was answered wrong. */
    public JSONObject buildAnswer(int questionId, String answer, int elapsedSeconds, int errorStatus) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", questionId);
            json.put("answer", answer);
            json.put("elapsed_time", elapsedSeconds);
            json.put("error_status", errorStatus);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** The rows answered right; a null array counts 0 (the wrong ones: AnswerJsonParser). */
    public int countCorrect(JSONArray answers) {
        int count = 0;
        for (int i = 0; answers != null && i < answers.length(); i++) {
            if (answers.optJSONObject(i).optInt("correct") == 1) {
                count++;
            }
        }
        return count;
    }

    /** Seconds spent on all the rows. */
    public int sumElapsedTime(JSONArray answers) {
        int seconds = 0;
        for (int i = 0; answers != null && i < answers.length(); i++) {
            seconds += answers.optJSONObject(i).optInt("elapsed_time");
        }
        return seconds;
    }

    /**
     * Each question's state in the questions' order, as a JSON array: 1 answered right, 0 answered
     * wrong, 2 not answered.
     */
    public String buildResultStatus(JSONArray answers, List<YQQuestion> questions) {
        JSONObject map = toAnswerMap(answers, false);
        JSONArray status = new JSONArray();
        for (YQQuestion question : questions) {
            JSONObject row = map.optJSONObject(String.valueOf(question.getId()));
            status.put(row == null ? 2 : row.optInt("correct") == 1 ? 1 : 0);
        }
        return status.toString();
    }

    /**
     * The rows keyed by question id (a later row of the same question wins). In a subjective set a
     * row with neither a long answer nor metadata was never submitted and is left out.
     */
    public JSONObject toAnswerMap(JSONArray answers, boolean isSubjective) {
        JSONObject map = new JSONObject();
        for (int i = 0; answers != null && i < answers.length(); i++) {
            JSONObject row = answers.optJSONObject(i);
            if (isSubjective && row.optString("long_answer").isEmpty() && !row.has("metadata")) {
                continue;
            }
            try {
                map.put(String.valueOf(AnswerJsonParser.INSTANCE.getQuestionId(row)), row);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    /** A level's practice stats as the server keeps them: the counts and the place reached. */
    public JSONObject buildStats(int correct, int wrong, int currentIndex, int count) {
        JSONObject stats = new JSONObject();
        try {
            stats.put("correct", correct);
            stats.put("wrong", wrong);
            stats.put("currentIndex", currentIndex);
            stats.put("count", count);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return stats;
    }

    /**
     * Puts the question's new answer in place of its earlier row, in answers and in answerMap,
     * and moves the counts from the earlier row's outcome to the new one. A null answer (a question
     * being redone) only takes the earlier row out.
     */
    public void updateAnswer(JSONArray answers, long questionId, String answer, boolean timeout, int correct,
                             int correctCount, int wrongCount, JSONObject answerMap, int elapsedTime,
                             String longAnswer, JSONObject metadata) {
        try {
            for (int i = answers.length() - 1; i >= 0; i--) {
                JSONObject old = answers.optJSONObject(i);
                if (AnswerJsonParser.INSTANCE.getQuestionId(old) == questionId) {
                    if (old.optInt("correct") == 1) {
                        correctCount--;
                    } else {
                        wrongCount--;
                    }
                    answers.remove(i);
                }
            }
            answerMap.remove(String.valueOf(questionId));
            if (answer != null) {
                JSONObject row = new JSONObject();
                row.put("answer", answer);
                row.put("correct", correct);
                row.put("id", questionId);
                row.put("elapsed_time", elapsedTime);
                row.put("long_answer", longAnswer);
                row.put("timeout", timeout ? 1 : 0);
                if (metadata != null) {
                    row.put("metadata", metadata);
                }
                answers.put(row);
                answerMap.put(String.valueOf(questionId), row);
                if (correct == 1) {
                    correctCount++;
                } else {
                    wrongCount++;
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        this.correctCount = correctCount;
        this.wrongCount = wrongCount;
        this.answerMap = answerMap;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public JSONObject getAnswerMap() {
        return answerMap;
    }
}
