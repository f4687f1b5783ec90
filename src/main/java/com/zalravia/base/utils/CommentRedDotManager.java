package com.zalravia.base.utils;

/** The red dots that mark new comments, one for each kind of comment list. */
public class CommentRedDotManager {

    private static final CommentRedDotManager INSTANCE = new CommentRedDotManager();

    private static final String KEY_RED_DOT = "KEY_COMMENT_RED_DOT_";

    private CommentRedDotManager() {
    }

    public static CommentRedDotManager getInstance() {
        return INSTANCE;
    }

    /** Marks the comments of that kind as seen. */
    public void clearRedDot(int type) {
        PreferenceUtils.getInstance().putBoolean(KEY_RED_DOT + type, false);
    }
}
