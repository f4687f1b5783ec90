package com.zalravia.constants;

import static org.junit.Assert.assertEquals;

import android.content.pm.ApplicationInfo;

import com.zalravia.base.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EducationConstantsFeedbackUrlTest {

    @Test
    public void releaseBuildGivesTheProductionFeedbackPage() {
        PreferenceUtils.getInstance().putInt(EducationConstants.KEY_API_HOST_TYPE, 1);
        assertEquals(EducationConstants.FEEDBACK_URL_PROD, EducationConstants.getFeedbackUrl());
    }

    @Test
    public void debugBuildFollowsTheHostPreference() {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        PreferenceUtils.getInstance().putInt(EducationConstants.KEY_API_HOST_TYPE, 2);
        assertEquals(EducationConstants.FEEDBACK_URL_PROD, EducationConstants.getFeedbackUrl());
        PreferenceUtils.getInstance().putInt(EducationConstants.KEY_API_HOST_TYPE, 1);
        assertEquals(EducationConstants.FEEDBACK_URL_TEST, EducationConstants.getFeedbackUrl());
    }
}
