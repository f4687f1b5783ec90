package com.zalravia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalravia.logicprocessor.model.message.YQAd;
import com.zalravia.mine.moduleuser.YQTestUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YQAdsDeepLinkActivityTest {

    public static class Screen extends YQBaseActivity {
    }

    /** A page's link to the user's profile opens the profile screen. */
    @Test
    public void aProfileLinkOpensTheProfile() throws Exception {
        RouteOpener.attach();
        Screen page = Robolectric.buildActivity(Screen.class).setup().get();

        assertTrue(new YQAdsDeepLinkActivity(page, "Screen", new YQAd())
                .handleDeepLinkUrl("https://www.edu-portal.example/ads.html?t=userProfile"));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQTestUserInfoActivity.class.getName(), started.getComponent().getClassName());
    }
}
