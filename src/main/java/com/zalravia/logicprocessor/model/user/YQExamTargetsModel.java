/*
 * Response of the exam-targets call, listing each selectable target's exam, test type and display
 * name.
 */
package com.zalravia.logicprocessor.model.user;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选的考试目标
 */
public class YQExamTargetsModel {
    private List<ExamTarget> examTargets;

    public List<ExamTarget> getExamTargets() {
        // The empty list it creates is stored, so later calls return that same list and callers
        // never see null.
        if (examTargets == null) {
            examTargets = new ArrayList<>();
        }
        return examTargets;
    }

    public static class ExamTarget {
        private String exam;

        private String testType;

        private String name;

        public String getExam() {
            return exam;
        }

        public String getTestType() {
            return testType;
        }

        public String getName() {
            return name;
        }
    }
}
