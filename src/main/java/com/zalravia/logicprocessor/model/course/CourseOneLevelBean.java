/*
 * Holds the top-level categories of the course store. Each category has an id, name, type, visitor
 * flag, sort key, target info and its courses. Categories compare by sort, so a list of them can
 * be put in order with a standard sort.
 */
package com.zalravia.logicprocessor.model.course;

import java.util.List;

/**
 * 课程商城的一级分类
 */
public class CourseOneLevelBean {
    private List<CategoryListBean> category_list;

    public List<CategoryListBean> getCategory_list() {
        return category_list;
    }

    public static class CategoryListBean implements Comparable<CategoryListBean> {
        private int id;

        private String name;

        private int type;

        /**
         * An int flag read through its getter; it is not converted to a boolean.
         */
        private int is_ios_visitor;

        /**
         * Read only by compareTo; it has no getter or setter.
         */
        private int sort;

        /**
         * Can be replaced through setTarget_info.
         */
        private TargetInfoBean target_info;

        /** 二级分类的课程 */
        private List<YQCourseData> courses;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getIs_ios_visitor() {
            return is_ios_visitor;
        }

        public List<YQCourseData> getCourses() {
            return courses;
        }

        public TargetInfoBean getTarget_info() {
            return target_info;
        }

        public void setTarget_info(TargetInfoBean target_info) {
            this.target_info = target_info;
        }

        /**
         * 按 sort 升序
         */
        @Override
        public int compareTo(CategoryListBean o) {
            // Integer.compare avoids the overflow that subtracting could cause. For example, sort
            // 2 against sort 5 gives a negative result, so 2 comes first. Equal sort values give
            // 0, so a stable sort such as Collections.sort keeps their existing order.
            return Integer.compare(sort, o.sort);
        }

        /**
         * Three sort values that can be set but not read back from this class.
         */
        public static class TargetInfoBean {
            private int course_sort;

            private int province_sort;

            private int segment_sort;

            public void setCourse_sort(int course_sort) {
                this.course_sort = course_sort;
            }

            public void setProvince_sort(int province_sort) {
                this.province_sort = province_sort;
            }

            public void setSegment_sort(int segment_sort) {
                this.segment_sort = segment_sort;
            }
        }
    }
}
