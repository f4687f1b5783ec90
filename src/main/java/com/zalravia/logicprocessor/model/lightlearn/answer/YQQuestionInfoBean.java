/*
 * Read-only question text with its list of choices, each a YQQuestionSelectionsBean. Either field
 * stays null unless it is filled from outside the class.
 */
package com.zalravia.logicprocessor.model.lightlearn.answer;

import java.util.List;

/**
 * 视频的题目
 */
public class YQQuestionInfoBean {
    private String question;

    private List<YQQuestionSelectionsBean> selections;

    public String getQuestion() {
        return question;
    }

    public List<YQQuestionSelectionsBean> getSelections() {
        return selections;
    }
}
