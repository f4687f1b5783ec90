package com.zalravia.base.utils;

import org.json.JSONException;
import org.json.JSONObject;

/** The record of one answered question, as answer batches and saved records carry it. */
public class PracticeStatsCalculator {

    private static final PracticeStatsCalculator INSTANCE = new PracticeStatsCalculator();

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
}
