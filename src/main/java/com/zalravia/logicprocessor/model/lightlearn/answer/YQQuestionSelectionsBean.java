package com.zalravia.logicprocessor.model.lightlearn.answer;

/**
 * 题目的选项
 */
public class YQQuestionSelectionsBean {
    private String key;

    private String content;

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }
}
