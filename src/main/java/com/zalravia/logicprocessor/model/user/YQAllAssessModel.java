/*
 * Holds the assessments from the all-assess call, each tagged with an exam and test type, and
 * answers queries over that list in its order. The bean setters record whether an assessment has
 * history and whether it was already checked. Both lookups return the first bean not yet marked
 * checked, so marking one moves the next lookup on to the following bean. Every query treats a
 * null list as an empty one.
 */
package com.zalravia.logicprocessor.model.user;

import java.util.List;

/**
 * 各考试类型的测评
 */
public class YQAllAssessModel {
    private List<AllAssessBean> allAssess;

    public List<AllAssessBean> getAllAssess() {
        return allAssess;
    }

    /**
     * @return 第一个还没查过历史的测评, 没有时为 null
     */
    public AllAssessBean getNotCheckAssess() {
        if (allAssess == null) {
            return null;
        }
        for (AllAssessBean bean : allAssess) {
            if (!bean.hasCheckHistory) {
                return bean;
            }
        }
        return null;
    }

    /**
     * @return 每个测评都没有历史
     */
    public boolean isAllAssessNotHistory() {
        if (allAssess != null) {
            for (AllAssessBean bean : allAssess) {
                // One bean with history makes the answer false, while a null or empty list gives
                // true.
                if (bean.hasHistory) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @return 第一个还没查过历史, 考试或考试类型与所给的不同的测评, 没有时为 null
     */
    public AllAssessBean getNotMatchAssess(String exam, String testType) {
        if (allAssess == null) {
            return null;
        }
        for (AllAssessBean bean : allAssess) {
            // A null exam or test type on the bean never matches, so an unchecked bean missing
            // either one is returned.
            boolean match = bean.exam != null && bean.exam.equals(exam) && bean.testType != null && bean.testType.equals(testType);
            // Example with exam "a" and type "b": the beans [checked (x,y), unchecked (a,b),
            // unchecked (a,c)] return the third bean.
            if (!bean.hasCheckHistory && !match) {
                return bean;
            }
        }
        return null;
    }

    public static class AllAssessBean {
        private String exam;

        private String testType;

        private boolean hasHistory;

        private boolean hasCheckHistory;

        public String getExam() {
            return exam;
        }

        public String getTestType() {
            return testType;
        }

        public void setHasHistory(boolean hasHistory) {
            this.hasHistory = hasHistory;
        }

        public void setHasCheckHistory(boolean hasCheckHistory) {
            this.hasCheckHistory = hasCheckHistory;
        }
    }
}
