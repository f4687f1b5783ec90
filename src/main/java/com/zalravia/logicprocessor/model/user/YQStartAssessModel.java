/*
 * Response of the start-assess call, carrying only a user assessment id.
 */
package com.zalravia.logicprocessor.model.user;

public class YQStartAssessModel {
    private String userAssessId;

    public String getUserAssessId() {
        return userAssessId;
    }
}
