package com.zalravia.base.utils;

import com.zalravia.base.model.UserSession;
import com.zalravia.extensible.request.RequestCache;

/**
 * What the user's session keeps in memory: whether the user is logged in, and the photo the user
 * last uploaded, so it can be shown without downloading it again.
 */
public class LoginSession {

    private static final LoginSession INSTANCE = new LoginSession();

    private boolean loggedIn;

    private RequestCache.CacheEntry photo;

    private LoginSession() {
    }

    public static LoginSession getInstance() {
        return INSTANCE;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void cachePhoto(RequestCache.CacheEntry photo) {
        this.photo = photo;
    }

    /** Ends the session: the stored login (UserSession's) and the cached photo go. */
    public void clear() {
        UserSession.getInstance().clearUser();
        photo = null;
    }
}
