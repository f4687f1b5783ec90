package com.zalravia.logicprocessor.model.mission;

/**
 * 题目的视频讲解
 */
public class YQQuestionVideoModel {
}
