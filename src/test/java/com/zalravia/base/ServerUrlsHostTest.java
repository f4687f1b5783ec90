/*
 * These tests check which host ServerUrls builds its links from. A debuggable build uses the
 * stored host preference, and a release build ignores it. The survey link follows a two-way rule:
 * 0, or no value, and 2 give production; other values give the test host. The article link follows
 * a three-way rule: 0 gives production, 2 the rc2 host on port 9090, and other values the test
 * host.
 */
package com.zalravia.base;

import static org.junit.Assert.assertEquals;

import android.content.pm.ApplicationInfo;

import com.zalravia.base.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerUrlsHostTest {

    private static final String HOST_KEY = "PREFERENCE_TYPE_OF_API_HOST";

    /**
     * Marks the test application as debuggable; each Robolectric test gets its own application, so
     * the flag stays within one test.
     */
    private static void debugBuild() {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    @Test
    public void releaseBuildAlwaysUsesProductionWhateverThePreference() {
        // Preference 1 would mean the test host in a debug build, so the production links here
        // show the release path ignores it.
        PreferenceUtils.getInstance().putInt(HOST_KEY, 1);
        assertEquals("https://www.edu-portal.example/qbweb/survey?17_add_token=1", ServerUrls.getSurveyUrl());
        assertEquals("https://www.edu-portal.example/Article/writing.html", ServerUrls.getArticleWritingUrl());
    }

    @Test
    public void debugBuildTwoWayRule_zeroAndTwoAreProduction_othersTest() {
        debugBuild();
        // Read before any value is stored, so the default preference must give production.
        assertEquals("https://www.edu-portal.example/qbweb/survey?17_add_token=1", ServerUrls.getSurveyUrl());
        PreferenceUtils.getInstance().putInt(HOST_KEY, 2);
        assertEquals("https://www.edu-portal.example/qbweb/survey?17_add_token=1", ServerUrls.getSurveyUrl());
        // Five is not a named choice; under the two-way rule any value but 0 and 2 means the test
        // host.
        PreferenceUtils.getInstance().putInt(HOST_KEY, 5);
        assertEquals("http://test.edu-portal.example/qbweb/survey?17_add_token=1", ServerUrls.getSurveyUrl());
    }

    @Test
    public void debugBuildThreeWayRule_twoIsTheRc2Host() {
        debugBuild();
        PreferenceUtils.getInstance().putInt(HOST_KEY, 0);
        assertEquals("https://www.edu-portal.example/Article/writing.html", ServerUrls.getArticleWritingUrl());
        PreferenceUtils.getInstance().putInt(HOST_KEY, 2);
        // The same value 2 that gave production for the survey link gives the rc2 host here.
        assertEquals("http://rc2-api.edu-portal.example:9090/Article/writing.html", ServerUrls.getArticleWritingUrl());
        PreferenceUtils.getInstance().putInt(HOST_KEY, 3);
        assertEquals("http://test.edu-portal.example/Article/writing.html", ServerUrls.getArticleWritingUrl());
    }
}
