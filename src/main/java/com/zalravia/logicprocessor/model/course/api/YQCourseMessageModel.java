/*
 * Holds the Messages type, which has a single text content field.
 */
package com.zalravia.logicprocessor.model.course.api;

public class YQCourseMessageModel {
    public static class Messages {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
