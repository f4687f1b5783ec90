package com.zalravia.logicprocessor.model.course.shelf;

/**
 * 课程货架
 */
public class YQShelf {
}
