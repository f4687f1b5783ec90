/*
 * Carries the result of posting a comment: an error code, its message, and the posted comment as a
 * CommentsBean, all read-only.
 */
package com.zalravia.logicprocessor.model.mission.api;

/**
 * 提交评论的结果
 */
public class YQComment {
    /**
     * 6 为评论未通过, 见 message
     */
    private int errorCode;

    private String message;

    private YQComments.CommentsBean comment;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public YQComments.CommentsBean getComment() {
        return comment;
    }
}
