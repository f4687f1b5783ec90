/*
 * Response of the immerse_exercise_level endpoint, holding a level's questions, the answering
 * progress entries and the related exam.
 */
package com.zalravia.logicprocessor.model.course.api;

import com.zalravia.logicprocessor.model.mission.YQExam;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.mission.api.YQQuestionMapProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程中题库关卡的题目与作答进度
 */
public class YQPayMissionData {
    private ArrayList<YQQuestion> questions;

    private List<YQQuestionMapProgress> progress;

    private YQExam exam;

    public ArrayList<YQQuestion> getQuestions() {
        return questions;
    }

    public List<YQQuestionMapProgress> getProgress() {
        return progress;
    }

    public YQExam getExam() {
        return exam;
    }
}
