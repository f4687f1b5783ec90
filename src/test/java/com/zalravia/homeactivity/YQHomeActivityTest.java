package com.zalravia.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;
import com.zalravia.logicprocessor.model.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class YQHomeActivityTest {

    @Test
    public void theLauncherShowsTheHomeScreenWithItsTabs() throws Exception {
        StandInServer.get();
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

    @Test
    public void theHomeRouteOpensTheHomeScreen() throws Exception {
        StandInServer.get();
        // Navigated from this test's application: ARouter keeps the context of its first init,
        // which belongs to an earlier test when several run in one JVM.
        ARouter.getInstance().build("/homeactivity/home").withBoolean("INTENT_FROM_MINE", true).navigation(RuntimeEnvironment.getApplication());
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQHomeActivity.class.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(YQHomeActivity.class, started).setup().get();
        // The mine page's deep link opens the mine tab.
        ViewGroup tabBar = activity.findViewById(R.id.home_tabs);
        assertEquals(true, tabBar.getChildAt(YQHomeActivity.TAB_MINE).isSelected());
        assertEquals(false, tabBar.getChildAt(YQHomeActivity.TAB_PLAN).isSelected());
    }
}
