/*
 * Read-only holder of a question bank's study progress: the user's bank record, reduced here to a
 * bought flag, and a per-level list of YQUserQuestionProgressBean. Both getters may return null.
 */
package com.zalravia.logicprocessor.model.mission;

import java.util.List;

/**
 * 题库的学习进度
 */
public class YQQuestionBankProgressBean {
    private UserMap userMap;

    private List<YQUserQuestionProgressBean> progress;

    public UserMap getUserMap() {
        return userMap;
    }

    public List<YQUserQuestionProgressBean> getProgress() {
        return progress;
    }

    public static class UserMap {
        private boolean bought;

        public boolean isBought() {
            return bought;
        }
    }
}
