/*
 * Carries everything a screen passes to the lesson player as one Parcelable. writeToParcel turns
 * the whole object into a single JSON string with YQGsonUtils, and CREATOR builds a new object
 * back from that string. The parcel therefore holds exactly one value, and both sides must stay in
 * step. Callers use the setters before putting the message into the intent. Many fields have only
 * a getter here, so they hold a value only when the JSON that is read back carries one.
 */
package com.zalravia.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalravia.logicprocessor.model.activitys.YQTogetherCourseQuery;
import com.zalravia.logicprocessor.model.course.YQMyCourseQuery;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;
import com.zalravia.logicprocessor.model.course.coursedata.YQRoom;
import com.zalravia.logicprocessor.model.course.coursedata.YQVideoUrlInTeacherInfo;
import com.zalravia.logicprocessor.model.message.YQAd;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import java.util.ArrayList;

/**
 * What a screen hands the lesson player (route /video/gensee, extra INTENT_VIDEO_MESSAGE): the
 * lesson and its room, the course around it and how the player is to show it. It travels in the
 * intent as its JSON.
 */
public class YQVideoIntentMessage implements Parcelable {
    /**
     * getVideoUrl reads through this lesson; with no lesson it returns null instead of throwing.
     */
    private YQLesson lesson;
    private YQRoom room;
    private boolean offline;
    private boolean liveCourse;
    private boolean autoPlay;
    private boolean live;
    private String consultTabName;
    private boolean consultTabNeedBg;
    /**
     * Nested objects are written into the same JSON string as the rest of the message, so once
     * parceled, the player reads copies rebuilt from that string.
     */
    private YQMyCourseQuery myCourseQuery;
    private String contacts;
    private int examTestType;
    private String appraisalAdImg;
    private String appraisalAdLink;
    /**
     * Set by the caller next to togetherAds; nothing in this class keeps the flag and the list in
     * agreement.
     */
    private boolean hasTogetherAds;
    private ArrayList<YQAd> togetherAds;
    private long lessonEndTime;
    private String sourcePage;
    private boolean videoCourse;
    private boolean togetherCourse;
    private boolean fromCurriculum;
    private String teacherIds;
    private String teacherNames;
    private String teacherPhotos;
    /**
     * teacherInfo, canBuy through previewMode, roomType, teacherName, extraInfo through tryCount,
     * and videoParams have no setter in this class. They keep their field defaults (false, 0 or
     * null) unless the JSON read by CREATOR holds them.
     */
    private YQVideoUrlInTeacherInfo teacherInfo;
    private boolean canBuy;
    private boolean buyCourse;
    private boolean previewMode;
    private int roomType;
    /** A course lesson's position is kept on the server as well as on the device. */
    private boolean saveProgress = true;
    private String teacherName;
    private String extraInfo;
    private ArrayList<YQAd> ads;
    private boolean coursePreview;
    private boolean consultVisible;
    private boolean feedVisible;
    private boolean replayEnabled;
    private boolean showLectureNotes;
    private boolean consultEnabled;
    private int tryCount;
    private YQTogetherCourseQuery courseTogether;
    private String videoParams;
    private int lessonStatus;
    private long lessonDuration;
    private String lessonTags;

    /**
     * The video URL is not stored on its own; getVideoUrl reads it from the lesson each time, so
     * replacing the lesson changes the URL too.
     */
    public void setLesson(YQLesson lesson) {
        this.lesson = lesson;
    }

    public YQLesson getLesson() {
        return lesson;
    }

    public void setRoom(YQRoom room) {
        this.room = room;
    }

    public YQRoom getRoom() {
        return room;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setLiveCourse(boolean liveCourse) {
        this.liveCourse = liveCourse;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setConsultTabName(String consultTabName) {
        this.consultTabName = consultTabName;
    }

    public String getConsultTabName() {
        return consultTabName;
    }

    public void setConsultTabNeedBg(boolean consultTabNeedBg) {
        this.consultTabNeedBg = consultTabNeedBg;
    }

    public boolean getConsultTabNeedBg() {
        return consultTabNeedBg;
    }

    public YQMyCourseQuery getMyCourseQuery() {
        return myCourseQuery;
    }

    public void setCourseTogether(YQTogetherCourseQuery courseTogether) {
        this.courseTogether = courseTogether;
    }

    public YQTogetherCourseQuery getCourseTogether() {
        return courseTogether;
    }

    public String getVideoParams() {
        return videoParams;
    }

    public void setMyCourseQuery(YQMyCourseQuery myCourseQuery) {
        this.myCourseQuery = myCourseQuery;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContacts() {
        return contacts;
    }

    public void setExamTestType(int examTestType) {
        this.examTestType = examTestType;
    }

    public void setAppraisalAdImg(String appraisalAdImg) {
        this.appraisalAdImg = appraisalAdImg;
    }

    public String getAppraisalAdImg() {
        return appraisalAdImg;
    }

    public void setAppraisalAdLink(String appraisalAdLink) {
        this.appraisalAdLink = appraisalAdLink;
    }

    public String getAppraisalAdLink() {
        return appraisalAdLink;
    }

    public void setHasTogetherAds(boolean hasTogetherAds) {
        this.hasTogetherAds = hasTogetherAds;
    }

    /**
     * The list is stored as given, not copied, so changes the caller makes to it afterwards are
     * what gets written when the message is parceled.
     */
    public void setTogetherAds(ArrayList<YQAd> togetherAds) {
        this.togetherAds = togetherAds;
    }

    public void setLessonEndTime(long lessonEndTime) {
        this.lessonEndTime = lessonEndTime;
    }

    /** What the player's prompt to rate a lesson not yet commented on tells of it. */
    public void setLessonStatus(int lessonStatus) {
        this.lessonStatus = lessonStatus;
    }

    public void setLessonDuration(long lessonDuration) {
        this.lessonDuration = lessonDuration;
    }

    public void setLessonTags(String lessonTags) {
        this.lessonTags = lessonTags;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public void setVideoCourse(boolean videoCourse) {
        this.videoCourse = videoCourse;
    }

    public void setTogetherCourse(boolean togetherCourse) {
        this.togetherCourse = togetherCourse;
    }

    public boolean isTogetherCourse() {
        return togetherCourse;
    }

    public void setFromCurriculum(boolean fromCurriculum) {
        this.fromCurriculum = fromCurriculum;
    }

    public void setTeacherIds(String teacherIds) {
        this.teacherIds = teacherIds;
    }

    public void setTeacherNames(String teacherNames) {
        this.teacherNames = teacherNames;
    }

    public void setTeacherPhotos(String teacherPhotos) {
        this.teacherPhotos = teacherPhotos;
    }

    public YQVideoUrlInTeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    public boolean isBuyCourse() {
        return buyCourse;
    }

    public boolean isPreviewMode() {
        return previewMode;
    }

    public int getRoomType() {
        return roomType;
    }

    public boolean isSaveProgress() {
        return saveProgress;
    }

    public String getTeacherName() {
        return teacherName;
    }

    /** The lesson's video, as its data carries it. */
    public String getVideoUrl() {
        return lesson == null ? null : lesson.getVideoUrl();
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public ArrayList<YQAd> getAds() {
        return ads;
    }

    public boolean isCoursePreview() {
        return coursePreview;
    }

    public boolean isConsultVisible() {
        return consultVisible;
    }

    public boolean isFeedVisible() {
        return feedVisible;
    }

    public boolean isReplayEnabled() {
        return replayEnabled;
    }

    public boolean isShowLectureNotes() {
        return showLectureNotes;
    }

    public boolean isConsultEnabled() {
        return consultEnabled;
    }

    public int getTryCount() {
        return tryCount;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object, nested lesson, room and ad lists included, becomes one string, and
        // flags is ignored. A large message makes a large string, and that string counts toward
        // the intent's binder transaction size.
        dest.writeString(YQGsonUtils.toJson(this));
    }

    public static final Creator<YQVideoIntentMessage> CREATOR = new Creator<YQVideoIntentMessage>() {
        @Override
        public YQVideoIntentMessage createFromParcel(Parcel in) {
            // Reads back the single string that writeToParcel wrote and builds a fresh message
            // from it, so the reader never shares an instance with the writer.
            return YQGsonUtils.fromJson(in.readString(), YQVideoIntentMessage.class);
        }

        @Override
        public YQVideoIntentMessage[] newArray(int size) {
            // Required by Parcelable for arrays; every element starts as null.
            return new YQVideoIntentMessage[size];
        }
    };
}
