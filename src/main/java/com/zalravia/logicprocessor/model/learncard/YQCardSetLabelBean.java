package com.zalravia.logicprocessor.model.learncard;

/**
 * 学习卡的标签设置
 */
public class YQCardSetLabelBean {
}
