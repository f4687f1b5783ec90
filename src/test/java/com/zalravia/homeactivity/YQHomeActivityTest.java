package com.zalravia.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YQHomeActivityTest {

    @Test
    public void theLauncherShowsTheHomeScreenWithItsTabs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // What a tap on the launcher icon starts: the package's MAIN/LAUNCHER activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(YQHomeActivity.class, activity.getClass());
        ViewGroup tabBar = activity.findViewById(R.id.home_tabs);
        String[] titles = activity.getResources().getStringArray(R.array.home_tab_titles);
        assertEquals(6, titles.length);
        assertEquals(titles.length, tabBar.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            TextView title = tabBar.getChildAt(i).findViewById(R.id.tv_tab_text);
            assertEquals(titles[i], title.getText().toString());
        }
        // The plan tab is the one a plain start opens.
        assertEquals(true, tabBar.getChildAt(YQHomeActivity.TAB_PLAN).isSelected());
    }
}
