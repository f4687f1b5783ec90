/*
 * Read-only progress of one level: its level id as a string and an int status code.
 */
package com.zalravia.logicprocessor.model.mission;

public class YQUserQuestionProgressBean {
    private String realLevelId;

    private int status;

    public String getRealLevelId() {
        return realLevelId;
    }

    public int getStatus() {
        return status;
    }
}
