package com.zalravia.logicprocessor.model.lightlearn;

/**
 * 视频的讲义等扩展信息
 */
public class YQLightDetailsInfoBean {
    private VideoExtraInfo videoExtraInfo;

    public VideoExtraInfo getVideoExtraInfo() {
        return videoExtraInfo;
    }

    public static class VideoExtraInfo {
        private Handout handout;

        public Handout getHandout() {
            return handout;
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
