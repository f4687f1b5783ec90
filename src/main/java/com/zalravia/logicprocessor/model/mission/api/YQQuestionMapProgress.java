/*
 * Holds the progress of one answered question: its qid, answer, correctness, elapsed time and long
 * answer, all read-only. A nested Metadata carries a list of image strings.
 */
package com.zalravia.logicprocessor.model.mission.api;

import java.util.List;

/**
 * 题目的作答进度
 */
public class YQQuestionMapProgress {
    private int qid;

    private String answer;

    /**
     * correct and elapsedTime are strings here, unlike the int fields of
     * YQQuestionExerciseModel.DataBean, so callers that need numbers must parse them.
     */
    private String correct;

    private String elapsedTime;

    private String longAnswer;

    private Metadata metadata;

    public int getQid() {
        return qid;
    }

    public String getAnswer() {
        return answer;
    }

    public String getCorrect() {
        return correct;
    }

    public String getElapsedTime() {
        return elapsedTime;
    }

    public String getLongAnswer() {
        return longAnswer;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public static class Metadata {
        private List<String> imgs;

        public List<String> getImgs() {
            return imgs;
        }
    }
}
