/*
 * The text of a shared comment, with the like state, like and reply counts, and its author, filled
 * in through setters.
 */
package com.zalravia.logicprocessor.model.common;

/**
 * 分享的评论
 */
public class YQCommentShareBean {
    private String comment;

    /**
     * like has a setter but no getter, so only likeCount and replyCount can be read back from this
     * class.
     */
    private int like;

    private int likeCount;

    private int replyCount;

    /**
     * Stays null until setUser is called.
     */
    private UserBean user;

    public YQCommentShareBean() {
    }

    public String getComment() {
        return comment;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public UserBean getUser() {
        return user;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
