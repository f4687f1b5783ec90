/*
 * Hot search response holding two lists: word objects that carry a name, and plain hot-word
 * strings.
 */
package com.zalravia.logicprocessor.model.course.api;

import java.util.List;

/**
 * 课程的热门搜索词
 */
public class YQCourseHotSearchWordModel {
    private List<CourseSearchWord> words;

    /**
     * Plain strings, unlike words above, which wraps each term in an object.
     */
    private List<String> hotWords;

    public List<CourseSearchWord> getWords() {
        return words;
    }

    public List<String> getHotWords() {
        return hotWords;
    }

    public static class CourseSearchWord {
        private String name;

        public String getName() {
            return name;
        }
    }
}
