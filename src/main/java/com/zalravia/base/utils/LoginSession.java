package com.zalravia.base.utils;

import com.zalravia.extensible.request.RequestCache;

/**
 * What the logged-in user's session keeps in memory: the photo the user last uploaded, so it can
 * be shown without downloading it again.
 */
public class LoginSession {

    private static final LoginSession INSTANCE = new LoginSession();

    private RequestCache.CacheEntry photo;

    private LoginSession() {
    }

    public static LoginSession getInstance() {
        return INSTANCE;
    }

    public void cachePhoto(RequestCache.CacheEntry photo) {
        this.photo = photo;
    }
}
