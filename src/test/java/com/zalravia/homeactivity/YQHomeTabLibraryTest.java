package com.zalravia.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravia.R;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.view.YQScaleTransitionPagerTitleView;
import com.zalravia.logicprocessor.model.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The library tab of the launcher: the server's library tabs of the user's target, the first a
 * light-learn page listing the server's video tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class YQHomeTabLibraryTest {

    private static Activity launch() throws Exception {
        StandInServer.get();
        Context app = RuntimeEnvironment.getApplication();
        UserSession.getInstance().setExam(app.getString(R.string.teacher_certification));
        UserSession.getInstance().setTestType(app.getString(R.string.written));
        UserSession.getInstance().setProvince("浙江");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(YQHomeActivity.class, launch).setup().get();
    }

    private static ViewGroup shownVideoTabs(View root) {
        if (root.getId() == R.id.light_learn_tabs && root.isShown()) {
            return (ViewGroup) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ViewGroup found = shownVideoTabs(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTitles(View root, List<String> titles) {
        if (root instanceof YQScaleTransitionPagerTitleView && root.isShown()) {
            titles.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collectTitles(((ViewGroup) root).getChildAt(i), titles);
            }
        }
    }

    @Test
    public void theLibraryTabShowsTheServersTabsAndItsLightLearnVideoTabs() throws Exception {
        Activity activity = launch();
        View root = activity.getWindow().getDecorView();
        ViewGroup tabBar = activity.findViewById(R.id.home_tabs);
        tabBar.getChildAt(YQHomeActivity.TAB_LIBRARY).performClick();
        StandInServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup videoTabs = shownVideoTabs(root);
            return videoTabs != null && videoTabs.getChildCount() == 2;
        });
        assertTrue(tabBar.getChildAt(YQHomeActivity.TAB_LIBRARY).isSelected());

        List<String> titles = new ArrayList<>();
        collectTitles(root, titles);
        List<String> expected = new ArrayList<>();
        expected.add("轻学");
        expected.add("资料");
        assertEquals(expected, titles);

        ViewGroup videoTabs = shownVideoTabs(root);
        assertEquals("教育学", ((TextView) videoTabs.getChildAt(0)).getText().toString());
        assertEquals("心理学", ((TextView) videoTabs.getChildAt(1)).getText().toString());
    }
}
