/*
 * Wraps DataBean, the answer to one question: its id, the answer text, a correct flag, the elapsed
 * time and a long answer. Every field except id has a setter.
 */
package com.zalravia.logicprocessor.model.mission.api;

import com.google.gson.annotations.SerializedName;

public class YQQuestionExerciseModel {
    /**
     * 一道题的作答
     */
    public static class DataBean {
        private int id;

        private String answer;

        private int correct;

        /**
         * The serializer uses the snake_case key elapsed_time for this field, while the other
         * fields keep their Java names, long_answer included.
         */
        @SerializedName("elapsed_time")
        private int elapsedTime;

        private String long_answer;

        public int getId() {
            return id;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public int getCorrect() {
            return correct;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

        public int getElapsedTime() {
            return elapsedTime;
        }

        public void setElapsedTime(int elapsedTime) {
            this.elapsedTime = elapsedTime;
        }

        public String getLong_answer() {
            return long_answer;
        }

        public void setLong_answer(String long_answer) {
            this.long_answer = long_answer;
        }
    }
}
