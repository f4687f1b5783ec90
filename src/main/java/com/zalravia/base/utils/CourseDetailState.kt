/*
 * Holds the course detail state in one process-wide instance: the course query, lesson, PDF and
 * homework lists, purchase and load flags, the current lesson and the selected title. It also
 * keeps per-course free-try counters for lessons, homework and PDFs. Reads return 0 for absent or
 * negative entries, and a counter only grows once a put call has seeded that course id. The
 * free-try A/B group is read from preferences on the first variant check and cached after that.
 */
package com.zalravia.base.utils

import com.zalravia.logicprocessor.model.activitys.YQTogetherCourseQuery
import com.zalravia.logicprocessor.model.course.YQCourseQuery
import com.zalravia.logicprocessor.model.course.YQHomework
import com.zalravia.logicprocessor.model.course.api.YQUserCoursesModel
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson

class CourseDetailState {

    /**
     * Each lateinit list or query throws UninitializedPropertyAccessException if it is read before
     * a caller assigns it.
     */
    lateinit var courseQuery: YQCourseQuery
    private var togetherCourseQuery: YQTogetherCourseQuery? = null
    lateinit var courseQueryLessons: ArrayList<YQLesson>
    private var isPurchased = false
    lateinit var courseQueryPdfLessons: ArrayList<YQLesson>
    lateinit var homeworks: ArrayList<YQHomework>
    private var isLoaded = false
    private var currentLesson: YQLesson? = null
    private var selectedTitle: String? = null

    private val courseTryCountMap = HashMap<Int, Int>()
    private val homeworkTryCountMap = HashMap<Int, Int>()
    private val pdfTryCountMap = HashMap<Int, Int>()

    // -1 until the A/B group has been read from the preferences
    private var freeTryGroup = -1

    private var userCoursesModel: YQUserCoursesModel = YQUserCoursesModel()

    /**
     * Rereads the preference on every access, unlike the cached freeTryGroup, so it reflects
     * changes made after the first variant check.
     */
    val freeTryConfig: Int
        get() = PreferenceUtils.getInstance().getInt(
                "KEY_AB_TEST_COURSE_DETAILS_FREE_TRY",
                0)

    fun setCurrentLesson(currentLesson: YQLesson?) {
        this.currentLesson = currentLesson
    }

    fun setLoaded(loaded: Boolean) {
        isLoaded = loaded
    }

    fun setPurchased(purchased: Boolean) {
        isPurchased = purchased
    }

    fun getCurrentLesson(): YQLesson? {
        return currentLesson
    }

    fun setSelectedTitle(selectedTitle: String?) {
        this.selectedTitle = selectedTitle
    }

    fun getSelectedTitle(): String? {
        return selectedTitle
    }

    fun getTogetherCourseQuery(): YQTogetherCourseQuery? {
        return togetherCourseQuery
    }

    fun setTogetherCourseQuery(togetherCourseQuery: YQTogetherCourseQuery?) {
        this.togetherCourseQuery = togetherCourseQuery
    }

    fun getUserCoursesModel(): YQUserCoursesModel {
        return userCoursesModel
    }

    fun setUserCoursesModel(userCoursesModel: YQUserCoursesModel) {
        this.userCoursesModel = userCoursesModel
    }

    fun getCourseTryCount(courseId: Int): Int {
        // A stored negative count is treated like a missing one; for example, putCourseTryCount(7,
        // -1) followed by getCourseTryCount(7) returns 0.
        return if (courseTryCountMap.containsKey(courseId) && courseTryCountMap[courseId]!! >= 0) {
            courseTryCountMap[courseId]!!
        } else {
            0
        }
    }

    fun getHomeworkTryCount(courseId: Int): Int {
        return if (homeworkTryCountMap.containsKey(courseId) && homeworkTryCountMap[courseId]!! >= 0) {
            homeworkTryCountMap[courseId]!!
        } else {
            0
        }
    }

    fun getPdfTryCount(courseId: Int): Int {
        return if (pdfTryCountMap.containsKey(courseId) && pdfTryCountMap[courseId]!! >= 0) {
            pdfTryCountMap[courseId]!!
        } else {
            0
        }
    }

    /**
     * Overwrites any earlier count and is the only way to seed an id so that increments take
     * effect.
     */
    fun putCourseTryCount(courseId: Int, tryCount: Int) {
        courseTryCountMap[courseId] = tryCount
    }

    fun putHomeworkTryCount(courseId: Int, tryCount: Int) {
        homeworkTryCountMap[courseId] = tryCount
    }

    fun putPdfTryCount(courseId: Int, tryCount: Int) {
        pdfTryCountMap[courseId] = tryCount
    }

    /**
     * Does nothing for an unseeded id, so incrementing id 5 before putCourseTryCount(5, n) leaves
     * getCourseTryCount(5) at 0.
     */
    fun incrementCourseTryCount(courseId: Int) {
        if (courseTryCountMap.containsKey(courseId)) {
            courseTryCountMap[courseId] = courseTryCountMap[courseId]!! + 1
        }
    }

    fun incrementHomeworkTryCount(courseId: Int) {
        if (homeworkTryCountMap.containsKey(courseId)) {
            homeworkTryCountMap[courseId] = homeworkTryCountMap[courseId]!! + 1
        }
    }

    fun incrementPdfTryCount(courseId: Int) {
        if (pdfTryCountMap.containsKey(courseId)) {
            pdfTryCountMap[courseId] = pdfTryCountMap[courseId]!! + 1
        }
    }

    fun isLoaded(): Boolean {
        return isLoaded
    }

    fun isPurchased(): Boolean {
        return isPurchased
    }

    /**
     * A stored 0 or a missing key selects A, 1 selects B and 2 selects C. Any other stored value
     * makes all three checks false. After the first call the value is cached, so later preference
     * changes are not seen.
     */
    fun isFreeTryVariantA(): Boolean {
        if (freeTryGroup == -1) {
            freeTryGroup = PreferenceUtils.getInstance().getInt(
                    "KEY_AB_TEST_COURSE_DETAILS_FREE_TRY",
                    0)
        }

        return freeTryGroup == 0
    }

    fun isFreeTryVariantB(): Boolean {
        if (freeTryGroup == -1) {
            freeTryGroup = PreferenceUtils.getInstance().getInt(
                    "KEY_AB_TEST_COURSE_DETAILS_FREE_TRY",
                    0)
        }

        return freeTryGroup == 1
    }

    fun isFreeTryVariantC(): Boolean {
        if (freeTryGroup == -1) {
            freeTryGroup = PreferenceUtils.getInstance().getInt(
                    "KEY_AB_TEST_COURSE_DETAILS_FREE_TRY",
                    0)
        }

        return freeTryGroup == 2
    }

    companion object {

        @JvmStatic
        val instance: CourseDetailState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CourseDetailState() }
    }
}
