package com.zalravia.data.cache;

import com.zalravia.logicprocessor.model.user.YQUserAssessModel;

/** The user's last assessment fetched from the server in this run, kept in memory. */
public class UserAssessCache {

    private static final UserAssessCache INSTANCE = new UserAssessCache();

    private YQUserAssessModel assess;

    private UserAssessCache() {
    }

    public static UserAssessCache getInstance() {
        return INSTANCE;
    }

    public YQUserAssessModel getCachedAssess() {
        return assess;
    }

    public void save(YQUserAssessModel assess) {
        this.assess = assess;
    }
}
