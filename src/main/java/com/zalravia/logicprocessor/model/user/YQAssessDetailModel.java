/*
 * Response of the assess-detail call: an evaluation status code and a detail bean with the user
 * assessment's id and creation time, all read-only.
 */
package com.zalravia.logicprocessor.model.user;

/**
 * 测评详情
 */
public class YQAssessDetailModel {
    private int evaluationStatus;

    private UserAssessDetail userAssessDetail;

    public int getEvaluationStatus() {
        return evaluationStatus;
    }

    public UserAssessDetail getUserAssessDetail() {
        return userAssessDetail;
    }

    public static class UserAssessDetail {
        private String id;

        private long createTime;

        public String getId() {
            return id;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
