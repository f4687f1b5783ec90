/*
 * Read-only progress of a recitation plan. Only the user's bought flag, in a nested UserMap, is
 * kept, and getUserMap may return null.
 */
package com.zalravia.logicprocessor.model.mission;

/**
 * 背诵计划的进度
 */
public class YQRecitePlanProgressBean {
    private UserMap userMap;

    public UserMap getUserMap() {
        return userMap;
    }

    public static class UserMap {
        private boolean bought;

        public boolean isBought() {
            return bought;
        }
    }
}
