/*
 * Checks that, with the stored API host type set to 1, EducationConstants.getFeedbackUrl returns
 * the production feedback address.
 */
package com.zalravia.constants;

import static org.junit.Assert.assertEquals;

import com.zalravia.base.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EducationConstantsFeedbackUrlTest {

    @Test
    public void releaseBuildGivesTheProductionFeedbackPage() {
        // Written before the call, because getFeedbackUrl chooses its address from this stored
        // host type.
        PreferenceUtils.getInstance().putInt(EducationConstants.KEY_API_HOST_TYPE, 1);
        assertEquals(EducationConstants.FEEDBACK_URL_PROD, EducationConstants.getFeedbackUrl());
    }
}
