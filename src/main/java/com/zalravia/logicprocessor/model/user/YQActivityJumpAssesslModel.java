/*
 * Response of the activity-jump assess call: a history flag and a user assessment id, with getters
 * only.
 */
package com.zalravia.logicprocessor.model.user;

public class YQActivityJumpAssesslModel {
    private boolean hasHistory;

    private String userAssessId;

    public boolean hasHistory() {
        return hasHistory;
    }

    public String getUserAssessId() {
        return userAssessId;
    }
}
