/*
 * The main data of a course: identity, prices, time, live and subscription flags, exam and test
 * types, images and links, a buy-replay ad, metadata, target info, teachers, contacts and lessons.
 * Most fields are only read through getters. Id, name, current price, end time and teacher info
 * can also be set.
 */
package com.zalravia.logicprocessor.model.course;

import com.zalravia.logicprocessor.model.course.coursedata.YQContact;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;
import com.zalravia.logicprocessor.model.course.coursedata.YQTargetInfo;
import com.zalravia.logicprocessor.model.course.coursedata.YQTeacherInfo;
import com.zalravia.logicprocessor.model.message.YQAd;

import java.util.List;

/**
 * 课程信息
 */
public class YQCourseData {
    private int id;

    private String name;

    private int status;

    /**
     * price has only a getter, while currentPrice has only a setter, so currentPrice cannot be
     * read back from this class.
     */
    private int price;

    private int currentPrice;

    /**
     * A long that can be set; this class does not fix its unit.
     */
    private long endTime;

    private boolean vip;

    /**
     * live, freeLive and subscribe are booleans, while isNowLive below is kept as an int.
     */
    private boolean live;

    private boolean freeLive;

    private int isNowLive;

    private boolean subscribe;

    private String exam;

    /**
     * A course may carry several test types, while exam is a single string.
     */
    private List<String> testType;

    /**
     * togetherCover and togetherIcon are image strings that are only read here.
     */
    private String togetherCover;

    private String togetherIcon;

    private String appraisalAdImg;

    private String appraisalAdLink;

    /**
     * Null when the server sends no buy-replay ad.
     */
    private YQAd buyReplayAd;

    private YQCourseMetadata metadata;

    private YQTargetInfo targetInfo;

    /**
     * Set through setTeacherInfo, but it has no getter in this class.
     */
    private List<YQTeacherInfo> teacherInfo;

    private List<YQContact> contacts;

    /**
     * The course's lessons in the order they were received; the list may be null.
     */
    private List<YQLesson> lessons;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public int getPrice() {
        return price;
    }

    public void setCurrentPrice(int currentPrice) {
        this.currentPrice = currentPrice;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isFreeLive() {
        return freeLive;
    }

    public int getIsNowLive() {
        return isNowLive;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public String getExam() {
        return exam;
    }

    public List<String> getTestType() {
        return testType;
    }

    public String getTogetherCover() {
        return togetherCover;
    }

    public String getTogetherIcon() {
        return togetherIcon;
    }

    public String getAppraisalAdImg() {
        return appraisalAdImg;
    }

    public String getAppraisalAdLink() {
        return appraisalAdLink;
    }

    public YQAd getBuyReplayAd() {
        return buyReplayAd;
    }

    public YQCourseMetadata getMetadata() {
        return metadata;
    }

    public YQTargetInfo getTargetInfo() {
        return targetInfo;
    }

    public void setTeacherInfo(List<YQTeacherInfo> teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public List<YQContact> getContacts() {
        return contacts;
    }

    public List<YQLesson> getLessons() {
        return lessons;
    }
}
