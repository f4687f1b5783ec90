package com.zalravia.logicprocessor.model.config;

/**
 * 课程的 NPS 问卷
 */
public class YQNpsProductQueryModel {
    private int closeCourseNps;

    private Nps nps;

    public void setCloseCourseNps(int closeCourseNps) {
        this.closeCourseNps = closeCourseNps;
    }

    public Nps getNps() {
        return nps;
    }

    public static class Nps {
        private int id;

        private String coreQuestion;

        private ScoreExplain scoreExplain;

        public int getId() {
            return id;
        }

        public String getCoreQuestion() {
            return coreQuestion;
        }

        public ScoreExplain getScoreExplain() {
            return scoreExplain;
        }

        /**
         * 分值两端的说明
         */
        public static class ScoreExplain {
            private String zeroScore;

            private String fullScore;

            public String getZeroScore() {
                return zeroScore;
            }

            public String getFullScore() {
                return fullScore;
            }
        }
    }
}
