/*
 * One lesson with its course, timing, teacher, price, purchase and try-watch state, player options
 * and handouts, moved between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel walk the same 29 fields in the same order. courseQuery and courseTogether are
 * transient and are not parceled, so they come back null after a round trip. Most fields are
 * read-only, while a subset such as bought, subscribe and commented also has setters.
 */
package com.zalravia.logicprocessor.model.course.coursedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalravia.logicprocessor.model.activitys.YQTogetherCourseQuery;
import com.zalravia.logicprocessor.model.course.YQMyCourseQuery;
import com.zalravia.logicprocessor.model.message.YQAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 课节
 */
public class YQLesson implements Parcelable {
    private int id;

    private String name;

    private int courseId;

    private String courseName;

    private long courseEndTime;

    private int coursePrice;

    private long startTime;

    private long endTime;

    /**
     * Parceled as a typed list with YQTeacherInfoInLesson.CREATOR, so a null list stays null.
     */
    private List<YQTeacherInfoInLesson> teacherInfo;

    /**
     * A plain name kept next to teacherInfo, settable on its own through setTeacherName.
     */
    private String teacherName;

    /** The course the lesson was opened from, kept with the lesson in the watched-lessons cache. */
    private transient YQMyCourseQuery courseQuery;

    /**
     * Transient like courseQuery: it is left out of writeToParcel and is null in a lesson rebuilt
     * from a Parcel.
     */
    private transient YQTogetherCourseQuery courseTogether;

    private boolean commented;

    /**
     * Rebuilt as a typed list with YQAd.CREATOR, so YQAd's own parcel layout decides how this part
     * reads back.
     */
    private ArrayList<YQAd> togetherAds;

    private int lessonAdId;

    private boolean finished;

    private boolean useGenseePlayer;

    private boolean useClient;

    private boolean hasChapter;

    private boolean hasNote;

    private int voiceType;

    private boolean subscribe;

    private int price;

    private boolean bought;

    /**
     * Kept as an int rather than a boolean and parceled with writeInt, matching the int
     * is_try_watch value that YQLessonRepository.recordWatch sends.
     */
    private int isTryWatch;

    private boolean privilegeAdded;

    private int number;

    private boolean userFreeTryNumber;

    private boolean canTry;

    private List<YQPdfInfo> pdfInfoList;

    private String videoUrl;

    public YQLesson() {
    }

    /**
     * The read order must match writeToParcel exactly. Adding a field means inserting its read and
     * its write at the same position in both methods; otherwise every later value is read from the
     * wrong bytes.
     */
    protected YQLesson(Parcel in) {
        id = in.readInt();
        name = in.readString();
        courseId = in.readInt();
        courseName = in.readString();
        courseEndTime = in.readLong();
        coursePrice = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        teacherInfo = in.createTypedArrayList(YQTeacherInfoInLesson.CREATOR);
        teacherName = in.readString();
        // Booleans travel as one byte each, and any nonzero byte reads back as true.
        commented = in.readByte() != 0;
        togetherAds = in.createTypedArrayList(YQAd.CREATOR);
        lessonAdId = in.readInt();
        finished = in.readByte() != 0;
        useGenseePlayer = in.readByte() != 0;
        useClient = in.readByte() != 0;
        hasChapter = in.readByte() != 0;
        hasNote = in.readByte() != 0;
        voiceType = in.readInt();
        subscribe = in.readByte() != 0;
        price = in.readInt();
        bought = in.readByte() != 0;
        isTryWatch = in.readInt();
        privilegeAdded = in.readByte() != 0;
        number = in.readInt();
        userFreeTryNumber = in.readByte() != 0;
        canTry = in.readByte() != 0;
        pdfInfoList = in.createTypedArrayList(YQPdfInfo.CREATOR);
        videoUrl = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public long getCourseEndTime() {
        return courseEndTime;
    }

    public int getCoursePrice() {
        return coursePrice;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<YQTeacherInfoInLesson> getTeacherInfo() {
        return teacherInfo;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * Stores the transient course reference, which lasts only while this object lives in memory
     * and is not carried across a Parcel.
     */
    public void setCourseQuery(YQMyCourseQuery courseQuery) {
        this.courseQuery = courseQuery;
    }

    public void setCourseTogether(YQTogetherCourseQuery courseTogether) {
        this.courseTogether = courseTogether;
    }

    public boolean isCommented() {
        return commented;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }

    public ArrayList<YQAd> getTogetherAds() {
        return togetherAds;
    }

    public int getLessonAdId() {
        return lessonAdId;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isUseGenseePlayer() {
        return useGenseePlayer;
    }

    public boolean isUseClient() {
        return useClient;
    }

    public boolean hasChapter() {
        return hasChapter;
    }

    public boolean hasNote() {
        return hasNote;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public int getPrice() {
        return price;
    }

    public boolean isBought() {
        return bought;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }

    public int getIsTryWatch() {
        return isTryWatch;
    }

    public void setIsTryWatch(int isTryWatch) {
        this.isTryWatch = isTryWatch;
    }

    public boolean isPrivilegeAdded() {
        return privilegeAdded;
    }

    public void setPrivilegeAdded(boolean privilegeAdded) {
        this.privilegeAdded = privilegeAdded;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isUserFreeTryNumber() {
        return userFreeTryNumber;
    }

    public void setUserFreeTryNumber(boolean userFreeTryNumber) {
        this.userFreeTryNumber = userFreeTryNumber;
    }

    public boolean isCanTry() {
        return canTry;
    }

    public List<YQPdfInfo> getPdfInfoList() {
        return pdfInfoList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written; every value is plain data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(courseId);
        dest.writeString(courseName);
        dest.writeLong(courseEndTime);
        dest.writeInt(coursePrice);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeTypedList(teacherInfo);
        dest.writeString(teacherName);
        dest.writeByte((byte) (commented ? 1 : 0));
        dest.writeTypedList(togetherAds);
        dest.writeInt(lessonAdId);
        dest.writeByte((byte) (finished ? 1 : 0));
        dest.writeByte((byte) (useGenseePlayer ? 1 : 0));
        dest.writeByte((byte) (useClient ? 1 : 0));
        dest.writeByte((byte) (hasChapter ? 1 : 0));
        dest.writeByte((byte) (hasNote ? 1 : 0));
        dest.writeInt(voiceType);
        dest.writeByte((byte) (subscribe ? 1 : 0));
        dest.writeInt(price);
        dest.writeByte((byte) (bought ? 1 : 0));
        dest.writeInt(isTryWatch);
        dest.writeByte((byte) (privilegeAdded ? 1 : 0));
        dest.writeInt(number);
        dest.writeByte((byte) (userFreeTryNumber ? 1 : 0));
        dest.writeByte((byte) (canTry ? 1 : 0));
        // A null pdfInfoList is written as a null list and read back as null, not as an empty
        // list.
        dest.writeTypedList(pdfInfoList);
        dest.writeString(videoUrl);
    }

    /**
     * Android looks up this static CREATOR field to rebuild YQLesson objects and arrays from a
     * Parcel.
     */
    public static final Creator<YQLesson> CREATOR = new Creator<YQLesson>() {
        @Override
        public YQLesson createFromParcel(Parcel in) {
            return new YQLesson(in);
        }

        @Override
        public YQLesson[] newArray(int size) {
            return new YQLesson[size];
        }
    };
}
