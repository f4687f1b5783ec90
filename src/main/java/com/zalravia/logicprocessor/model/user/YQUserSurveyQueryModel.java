/*
 * Response of the user-survey-query call, carrying only a flag for whether a survey exists.
 */
package com.zalravia.logicprocessor.model.user;

public class YQUserSurveyQueryModel {
    private boolean hasSurvey;

    public boolean isHasSurvey() {
        return hasSurvey;
    }
}
