package com.zalravia.logicprocessor.model.mission;

/**
 * 题目的材料
 */
public class YQMaterial {
}
