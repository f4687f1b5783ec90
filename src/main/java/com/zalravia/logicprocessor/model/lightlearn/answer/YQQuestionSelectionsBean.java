package com.zalravia.logicprocessor.model.lightlearn.answer;

/**
 * 题目的选项
 */
public class YQQuestionSelectionsBean {
}
