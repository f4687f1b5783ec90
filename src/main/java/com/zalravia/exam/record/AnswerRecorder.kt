package com.zalravia.exam.record

/**
 * Looks up the mock exam a plan page reminds the user of. The client keeps no mock exam of its
 * own, so none is found and the page asks again on its next resume.
 */
class AnswerRecorder {

    class MockExam(val activityId: Int, val groupId: Int, val id: Int)

    fun findMockExam(position: Int): MockExam? = null
}
