package com.zalravia.base.utils;

import com.zalravia.logicprocessor.model.mission.YQQuestion;

/**
 * Tells whether a question is of a kind this version cannot show (a "new topic": the user is
 * asked to update the app instead).
 */
public class AnswerStateManager {

    private static final AnswerStateManager INSTANCE = new AnswerStateManager();

    public static AnswerStateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Render modes 1 to 5 are the five known question types; a question without a render mode is
     * known when its type is one of them.
     */
    public boolean isNewTopic(YQQuestion question) {
        if (question == null) {
            return false;
        }
        if (question.getRenderMode() != 0) {
            return question.getRenderMode() < 1 || question.getRenderMode() > 5;
        }
        String type = question.getType();
        return !(YQQuestion.SINGLE_SELECTION_QUESTION.contains(type) || YQQuestion.MULTIPLE_SELECTION_QUESTION.contains(type)
                || YQQuestion.SUBJECTIVITY_QUESTION.contains(type) || YQQuestion.MATCHING_QUESTION.contains(type)
                || YQQuestion.GAP_FILLING_QUESTION.contains(type));
    }
}
