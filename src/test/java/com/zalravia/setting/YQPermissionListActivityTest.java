/*
 * Opens the permission list by its route and checks the title bar. It then clicks the
 * background-running row and reads which activity the application was asked to start, expecting
 * the whitelist guide.
 */
package com.zalravia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
        // The page's title shows in the title bar, not the app's name.
        assertEquals(page.getString(R.string.title_activity_permission_list),
                ((TextView) page.findViewById(R.id.text_title)).getText().toString());
        // A null toolbar title leaves the page's own title view as the only text in the bar.
        assertNull(((Toolbar) page.findViewById(R.id.tool_bar)).getTitle());

        page.findViewById(R.id.rl_backstage).performClick();

        // Robolectric records the start instead of launching it, so the intent is read from the
        // application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQWhitelistPermissionActivity.class.getName(), started.getComponent().getClassName());
    }
}
