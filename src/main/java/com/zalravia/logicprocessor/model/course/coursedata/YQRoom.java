/*
 * Holds one lesson's classroom state. Setters exist only for the course and lesson ids, the
 * no-play flag and the watch progress, so a caller can fill or update those after construction.
 * Every other field has only a getter, so nothing shown here sets it. Those fields keep their Java
 * defaults (0, false or null) unless they are filled from outside the class.
 */
package com.zalravia.logicprocessor.model.course.coursedata;

/**
 * 课节的教室
 */
public class YQRoom {
    private int id;

    private int courseId;

    private int lessonId;

    private boolean live;

    private boolean noPlayLesson;

    private String liveId;

    private long liveStartTime;

    private String clientCode;

    private boolean scene;

    private YQEnterClassRoom enterClassRoom;

    private int watchProgress;

    /**
     * isTryWatch is an int rather than a boolean, so callers compare it against numbers instead of
     * testing it as a flag.
     */
    private int isTryWatch;

    private String roomId;

    /** The classroom has the note tab. */
    private boolean noteEnabled;

    /**
     * Leaves every field at its default, so each getter returns 0, false or null until something
     * sets that field.
     */
    public YQRoom() {
    }

    public int getId() {
        return id;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isNoPlayLesson() {
        return noPlayLesson;
    }

    public void setNoPlayLesson(boolean noPlayLesson) {
        this.noPlayLesson = noPlayLesson;
    }

    public String getLiveId() {
        return liveId;
    }

    public long getLiveStartTime() {
        return liveStartTime;
    }

    public String getClientCode() {
        return clientCode;
    }

    public boolean isScene() {
        return scene;
    }

    public YQEnterClassRoom getEnterClassRoom() {
        return enterClassRoom;
    }

    public int getWatchProgress() {
        return watchProgress;
    }

    public void setWatchProgress(int watchProgress) {
        this.watchProgress = watchProgress;
    }

    public int getIsTryWatch() {
        return isTryWatch;
    }

    public String getRoomId() {
        return roomId;
    }

    public boolean isNoteEnabled() {
        return noteEnabled;
    }
}
