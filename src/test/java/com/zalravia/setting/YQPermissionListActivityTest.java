package com.zalravia.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.setting.whitelist.YQWhitelistPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YQPermissionListActivityTest {

    /** The list shows the app's permissions; its background-running row opens the whitelist guide. */
    @Test
    public void theBackgroundRowOpensTheWhitelistGuide() throws Exception {
        YQPermissionListActivity page = RouteOpener.open(RouteOpener.route("/setting/permission"));

        page.findViewById(R.id.rl_backstage).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQWhitelistPermissionActivity.class.getName(), started.getComponent().getClassName());
    }
}
