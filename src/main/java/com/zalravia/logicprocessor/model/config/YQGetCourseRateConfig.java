/*
 * An empty config model with no fields or methods.
 */
package com.zalravia.logicprocessor.model.config;

public class YQGetCourseRateConfig {
}
