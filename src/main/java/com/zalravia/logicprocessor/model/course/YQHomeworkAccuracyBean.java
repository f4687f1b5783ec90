package com.zalravia.logicprocessor.model.course;

/**
 * 作业的正确率
 */
public class YQHomeworkAccuracyBean {
}
