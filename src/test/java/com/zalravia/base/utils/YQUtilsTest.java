/*
 * Exercises two features of the YQUtils singleton. One is a seen-set that tells whether a string
 * was passed before. The other is the exam-type label, built from the application's string
 * resources for a bit mask.
 */
package com.zalravia.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalravia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YQUtilsTest {

    @Test
    public void checkAndAddSeen_isFalseTheFirstTimeAndTrueForTheSameTextAfter() {
        YQUtils utils = YQUtils.getInstance();
        // The first pass of a text is unseen and records it, so the identical text is then seen;
        // changing use_time from 12 to 13 counts as new text.
        assertFalse(utils.checkAndAddSeen("{\"page_id\":5,\"use_time\":12}"));
        assertTrue(utils.checkAndAddSeen("{\"page_id\":5,\"use_time\":12}"));
        assertFalse(utils.checkAndAddSeen("{\"page_id\":5,\"use_time\":13}"));
    }

    @Test
    public void examTypeText_usesTheFirstBitSet_withTheContextTheStartHandedOver() {
        Context app = RuntimeEnvironment.getApplication();
        YQUtils utils = YQUtils.getInstance();
        // 3 is bits 1|2 and 12 is bits 4|8. Each yields a single label, that of its first set bit
        // as the test name says; 16 matches no label and yields an empty string.
        assertEquals(app.getString(R.string.teacher_certification) + app.getString(R.string.exam_written),
                utils.getExamTypeText(3));
        assertEquals(app.getString(R.string.teacher_recruitment) + app.getString(R.string.exam_written),
                utils.getExamTypeText(12));
        assertEquals("", utils.getExamTypeText(16));
    }
}
