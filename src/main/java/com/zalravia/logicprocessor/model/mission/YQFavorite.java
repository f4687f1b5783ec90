/*
 * Holds only the id of a favourited question.
 */
package com.zalravia.logicprocessor.model.mission;

/**
 * 收藏的题目
 */
public class YQFavorite {
    private int questionId;

    public int getQuestionId() {
        return questionId;
    }
}
