/*
 * Read-only answer for one video's extra details, nested as videoExtraInfo. That object holds a
 * name, a handout with its url, and the practice questions. Any level can be null, so a caller
 * reading the handout url must check getVideoExtraInfo() and getHandout() first.
 */
package com.zalravia.logicprocessor.model.lightlearn;

import com.zalravia.logicprocessor.model.mission.YQQuestion;

import java.util.List;

/**
 * 视频的讲义等扩展信息
 */
public class YQLightDetailsInfoBean {
    private VideoExtraInfo videoExtraInfo;

    public VideoExtraInfo getVideoExtraInfo() {
        return videoExtraInfo;
    }

    public static class VideoExtraInfo {
        private String name;

        private Handout handout;

        /**
         * 课后练习的题目, 带答案与解析
         */
        private List<YQQuestion> questions;

        public String getName() {
            return name;
        }

        public Handout getHandout() {
            return handout;
        }

        public List<YQQuestion> getQuestions() {
            return questions;
        }

        /**
         * 讲义
         */
        public static class Handout {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
