/*
 * Collects a finished mock's exam and group ids, title, time used, subjective flag and answered
 * questions through setters. getRequestJson then turns them into the JSON body that
 * YQActivityRepository.getMockSubmit sends. Fields are read only when getRequestJson runs, so
 * every setter call must come first.
 */
package com.zalravia.logicprocessor.model.activitys.api;

import com.zalravia.logicprocessor.model.mission.YQQuestion;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 模考的提交
 */
public class YQMockSubmitModel {
    private int examId;

    private int groupId;

    private ArrayList<YQQuestion> questionList;

    /**
     * Sent unchanged as "subjective_finished".
     */
    private int subjectiveFinished;

    private String titleName;

    /**
     * 用时, 秒
     */
    private int useTime;

    public YQMockSubmitModel() {
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setQuestionList(ArrayList<YQQuestion> questionList) {
        this.questionList = questionList;
    }

    public void setSubjectiveFinished(int subjectiveFinished) {
        this.subjectiveFinished = subjectiveFinished;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    /**
     * @return 提交的请求: exam_id, group_id, title_name, use_time, subjective_finished 与各题的作答
     * answers [{id, answer, correct, elapsed_time, long_answer, user_score}]
     */
    public JSONObject getRequestJson() {
        JSONObject json = new JSONObject();
        // JSONException from put is caught, so a failure returns the object with only the keys put
        // before it. Other exceptions, such as a NullPointerException from a question, are not
        // caught and propagate.
        try {
            json.put("exam_id", examId);
            json.put("group_id", groupId);
            // With org.json, putting a null value removes the key, so an unset titleName leaves
            // "title_name" out of the request.
            json.put("title_name", titleName);
            json.put("use_time", useTime);
            json.put("subjective_finished", subjectiveFinished);
            JSONArray answers = new JSONArray();
            // A null questionList still produces an empty "answers" array.
            if (questionList != null) {
                for (YQQuestion question : questionList) {
                    JSONObject answer = new JSONObject();
                    answer.put("id", question.getId());
                    answer.put("answer", question.getUserAnswer());
                    answer.put("correct", question.getCorrect());
                    answer.put("elapsed_time", question.getAnswerTime());
                    // getUser_answer() must return non-null for every question; otherwise a
                    // NullPointerException escapes the JSONException catch and no request is
                    // returned.
                    answer.put("long_answer", question.getUser_answer().getLongAnswer());
                    answer.put("user_score", question.getUserScore());
                    answers.put(answer);
                }
            }
            // The array is put after the loop, so "answers" is present, possibly empty, whenever
            // no earlier put failed.
            json.put("answers", answers);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
