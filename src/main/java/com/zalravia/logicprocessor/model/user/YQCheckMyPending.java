/*
 * Response of the check-my-pending call: task and message counts, a sign-in flag and a show-status
 * bean whose type comes from the course model.
 */
package com.zalravia.logicprocessor.model.user;

import com.zalravia.logicprocessor.model.course.YQCourseCheckMyCourseModel;

/**
 * 我的页面的待处理事项
 */
public class YQCheckMyPending {
    private int taskCount;

    private boolean signIn;

    private int messageCount;

    private YQCourseCheckMyCourseModel.ShowStatusBean showStatus;

    public int getTaskCount() {
        return taskCount;
    }

    public boolean isSignIn() {
        return signIn;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public YQCourseCheckMyCourseModel.ShowStatusBean getShowStatus() {
        return showStatus;
    }
}
