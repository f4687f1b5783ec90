/*
 * An empty model whose nested LessonsBean is also empty; neither holds fields or behavior.
 */
package com.zalravia.logicprocessor.model.activitys.api;

public class YQCourseTodayTimeModel {
    public static class LessonsBean {
    }
}
