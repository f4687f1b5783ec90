/*
 * Read-only answer holding one video's questions and its last answer, nested under videoExtraInfo.
 * lastAnswer is typed Object, so a caller has to inspect or cast it before use.
 */
package com.zalravia.logicprocessor.model.lightlearn.answer;

import java.util.List;

/**
 * 视频的题目与上次作答
 */
public class YQProblemInfoBean {
    private VideoExtraInfo videoExtraInfo;

    public VideoExtraInfo getVideoExtraInfo() {
        return videoExtraInfo;
    }

    public static class VideoExtraInfo {
        private List<YQQuestionInfoBean> questions;

        /**
         * 上次的作答, 没有作答时为 null
         */
        private Object lastAnswer;

        public List<YQQuestionInfoBean> getQuestions() {
            return questions;
        }

        public Object getLastAnswer() {
            return lastAnswer;
        }
    }
}
