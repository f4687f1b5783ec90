/*
 * Holds the display state of the course entry on the my page. This covers whether to show the
 * pack, whether a lesson is live and how many courses the user has, all read-only.
 */
package com.zalravia.logicprocessor.model.course;

public class YQCourseCheckMyCourseModel {
    /**
     * 我的页面课程入口的显示状态
     */
    public static class ShowStatusBean {
        private boolean showPack;

        private boolean lessonOnLive;

        /**
         * The number of courses the user has, read through its getter.
         */
        private int userCourseCount;

        public boolean isShowPack() {
            return showPack;
        }

        public boolean isLessonOnLive() {
            return lessonOnLive;
        }

        public int getUserCourseCount() {
            return userCourseCount;
        }
    }
}
