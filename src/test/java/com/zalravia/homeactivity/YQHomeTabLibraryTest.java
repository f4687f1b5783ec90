package com.zalravia.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravia.R;
import com.zalravia.logicprocessor.model.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The library tab of the launcher: the server's library tabs of the user's target, the first a
 * light-learn page listing the server's video tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class YQHomeTabLibraryTest {

    @Test
    public void theLibraryTabShowsTheServersTabsAndItsLightLearnVideoTabs() throws Exception {
        Activity activity = HomeScreen.launch();
        View root = activity.getWindow().getDecorView();
        ViewGroup tabBar = activity.findViewById(R.id.home_tabs);
        tabBar.getChildAt(YQHomeActivity.TAB_LIBRARY).performClick();
        StandInServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup videoTabs = HomeScreen.<ViewGroup>shown(root, R.id.light_learn_tabs);
            return videoTabs != null && videoTabs.getChildCount() == 2;
        });
        assertTrue(tabBar.getChildAt(YQHomeActivity.TAB_LIBRARY).isSelected());

        List<String> titles = new ArrayList<>();
        for (View title : HomeScreen.titles(root)) {
            titles.add(((TextView) title).getText().toString());
        }
        List<String> expected = new ArrayList<>();
        expected.add("轻学");
        expected.add("资料");
        assertEquals(expected, titles);

        ViewGroup videoTabs = HomeScreen.<ViewGroup>shown(root, R.id.light_learn_tabs);
        assertEquals("教育学", ((TextView) videoTabs.getChildAt(0)).getText().toString());
        assertEquals("心理学", ((TextView) videoTabs.getChildAt(1)).getText().toString());
    }
}
