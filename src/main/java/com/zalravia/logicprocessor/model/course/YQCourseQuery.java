/*
 * Course details returned by the course_query endpoint. On top of the inherited course fields it
 * adds the id, name, exam, protocol status, after-sale and purchase flags, and the amount paid.
 */
package com.zalravia.logicprocessor.model.course;

/**
 * 课程详情
 */
public class YQCourseQuery extends YQCourse {
    private int courseId;

    private String courseName;

    private String exam;

    private int protocolStatus;

    /**
     * Has no getter, so it is read only through existenceOfPaidAmount.
     */
    private int paidAmount;

    private boolean layoutTargetInfoVisibility;

    private boolean userEverAddByPrivilege;

    private boolean afterSaleForTeacher;

    private boolean afterSaleForCiv;

    private boolean courseNoPurchase;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getExam() {
        return exam;
    }

    public int getProtocolStatus() {
        return protocolStatus;
    }

    public boolean isLayoutTargetInfoVisibility() {
        return layoutTargetInfoVisibility;
    }

    public boolean isUserEverAddByPrivilege() {
        return userEverAddByPrivilege;
    }

    public boolean isAfterSaleForTeacher() {
        return afterSaleForTeacher;
    }

    public boolean isAfterSaleForCiv() {
        return afterSaleForCiv;
    }

    public boolean isCourseNoPurchase() {
        return courseNoPurchase;
    }

    /**
     * @return 用户为该课程付过款
     */
    public boolean existenceOfPaidAmount() {
        // Compares strictly above zero: an amount of 0 or a negative amount gives false, and 1
        // gives true.
        return paidAmount > 0;
    }
}
