/*
 * Container for recall message entries, each with an id, a title and extra info holding a url.
 */
package com.zalravia.logicprocessor.model.course;

public class YQRecallMessageModel {
    public static class RecallMessageBean {
        private int id;

        private String title;

        /**
         * The field name is kept in snake_case, and its getter carries the same underscore.
         */
        private OtherInfo other_info;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public OtherInfo getOther_info() {
            return other_info;
        }

        public static class OtherInfo {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
