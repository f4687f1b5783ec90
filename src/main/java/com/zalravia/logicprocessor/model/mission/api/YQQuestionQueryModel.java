/*
 * Answers the question query requests with a level's questions and a submitId; the question list
 * is returned with no null guard.
 */
package com.zalravia.logicprocessor.model.mission.api;

import com.zalravia.logicprocessor.model.mission.YQQuestion;

import java.util.ArrayList;

/**
 * 关卡的题目
 */
public class YQQuestionQueryModel {
    private ArrayList<YQQuestion> questions;

    private int submitId;

    public ArrayList<YQQuestion> getQuestions() {
        return questions;
    }

    public int getSubmitId() {
        return submitId;
    }
}
