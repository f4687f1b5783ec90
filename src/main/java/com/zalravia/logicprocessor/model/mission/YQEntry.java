package com.zalravia.logicprocessor.model.mission;

/**
 * 题库的入口
 */
public class YQEntry {
}
