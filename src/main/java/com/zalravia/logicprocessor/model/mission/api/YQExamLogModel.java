/*
 * Carries the questions of one exam's answer record; getQuestions returns the stored list as is,
 * with no empty-list fallback.
 */
package com.zalravia.logicprocessor.model.mission.api;

import com.zalravia.logicprocessor.model.mission.YQQuestion;

import java.util.ArrayList;

/**
 * 考试的作答记录
 */
public class YQExamLogModel {
    private ArrayList<YQQuestion> questions;

    public ArrayList<YQQuestion> getQuestions() {
        return questions;
    }
}
