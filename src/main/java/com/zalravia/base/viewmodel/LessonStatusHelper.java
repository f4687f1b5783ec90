package com.zalravia.base.viewmodel;

import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;
import com.zalravia.logicprocessor.model.privilege.YQUserPrivilege;

/**
 * Classifies a lesson of a course's timetable by what the user may do with it now: a lesson not
 * started yet (subscribed, today or later), a live one, or a replay that is bought, free, on trial,
 * under the user's VIP or for sale.
 */
public class LessonStatusHelper {

    public enum LessonStatus {
        TODAY_RECORD, BOUGHT, PRICE_FREE, RECOMMEND_FREE, LESSON_FREE_TRY, LESSON_TRIED, LESSON_PRICE, VIP, LIVE, TODAY, FUTURE, SUBSCRIBE
    }

    /** Watching offline (downloaded): a lesson on air is not live there. */
    private final boolean offline;

    public LessonStatusHelper(boolean offline) {
        this.offline = offline;
    }

    /**
     * examTestType is the exam and test type whose VIP applies to the course.
     */
    public LessonStatus getLessonStatus(YQLesson lesson, String examTestType) {
        DateTimeUtils time = DateTimeUtils.getInstance();
        long now = time.getServerTimeSeconds();
        if (now < lesson.getStartTime()) {
            if (lesson.isSubscribe()) {
                return LessonStatus.SUBSCRIBE;
            }
            return time.isSameDayAsServer(lesson.getStartTime()) ? LessonStatus.TODAY : LessonStatus.FUTURE;
        }
        if (!offline && now < lesson.getEndTime()) {
            return LessonStatus.LIVE;
        }
        if (lesson.isBought()) {
            return LessonStatus.BOUGHT;
        }
        if (lesson.getPrice() == 0 && lesson.getCoursePrice() == 0) {
            return LessonStatus.PRICE_FREE;
        }
        if (lesson.isCanTry()) {
            return LessonStatus.RECOMMEND_FREE;
        }
        if (lesson.isUserFreeTryNumber()) {
            return lesson.getIsTryWatch() == 1 ? LessonStatus.LESSON_TRIED : LessonStatus.LESSON_FREE_TRY;
        }
        if (YQUserPrivilege.getInstance().getModel().isContainsValidVip(examTestType)) {
            return LessonStatus.VIP;
        }
        // The replay of a lesson that ended today is open to all until the day is over.
        if (time.isSameDayAsServer(lesson.getEndTime())) {
            return LessonStatus.TODAY_RECORD;
        }
        return LessonStatus.LESSON_PRICE;
    }
}
