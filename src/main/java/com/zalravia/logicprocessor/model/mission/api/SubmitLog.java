/*
 * Holds one submission of random practice, shown in a multi-type list as item type 1, with answer
 * and correct counts, a total cost time and two flags. year, monthAndDay and yearAndMonthAndDay
 * stay null until buildMonthDay derives them from date, so call it before reading them.
 */
package com.zalravia.logicprocessor.model.mission.api;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 随机练习的一次提交记录
 */
public class SubmitLog implements MultiItemEntity {
    private int submitId;

    /**
     * 提交时间, "yyyy-MM-dd HH:mm:ss"
     */
    private String date;

    private int answerCount;

    private int correctCount;

    private int onlyNewQuestion;

    private int sumCostTime;

    /**
     * Boxed, so it may be null.
     */
    private Integer isAllLevel;

    private String year;

    private String monthAndDay;

    private String yearAndMonthAndDay;

    public int getSubmitId() {
        return submitId;
    }

    public String getDate() {
        return date;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public int getOnlyNewQuestion() {
        return onlyNewQuestion;
    }

    public int getSumCostTime() {
        return sumCostTime;
    }

    public Integer getIsAllLevel() {
        return isAllLevel;
    }

    public String getYear() {
        return year;
    }

    public String getMonthAndDay() {
        return monthAndDay;
    }

    public String getYearAndMonthAndDay() {
        return yearAndMonthAndDay;
    }

    /**
     * 由 date 得出 year ("yyyy"), monthAndDay ("MM-dd") 与 yearAndMonthAndDay ("yyyy-MM-dd")
     */
    public void buildMonthDay() {
        // A null date, or one shorter than 10 characters, leaves all three fields unchanged.
        if (date == null || date.length() < 10) {
            return;
        }
        // In the "yyyy-MM-dd HH:mm:ss" layout, indexes 0 to 9 hold the day, 0 to 3 the year, and 5
        // to 9 the month and day after the dash at index 4.
        yearAndMonthAndDay = date.substring(0, 10);
        year = date.substring(0, 4);
        monthAndDay = date.substring(5, 10);
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
