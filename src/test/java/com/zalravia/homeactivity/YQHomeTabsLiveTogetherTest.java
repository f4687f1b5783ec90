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

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalravia.R;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.DeviceInfoUtils;
import com.zalravia.base.view.YQScaleTransitionPagerTitleView;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The free live and together tabs of the launcher, filled from the server for the session's exam
 * and test type.
 */
@RunWith(RobolectricTestRunner.class)
public class YQHomeTabsLiveTogetherTest {

    private static Activity launchOnTab(int tab) throws Exception {
        StandInServer.get();
        Context app = RuntimeEnvironment.getApplication();
        UserSession.getInstance().setExam("teacher");
        UserSession.getInstance().setTestType("primary");
        UserSession.getInstance().setProvince("浙江");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(YQHomeActivity.class, launch).setup().get();
        ViewGroup tabBar = activity.findViewById(R.id.home_tabs);
        tabBar.getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabBar.getChildAt(tab).isSelected());
        return activity;
    }

    /** The shown view of this id: the one on the current page of the current tab. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        StandInServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return done.getAsBoolean();
        });
    }

    private static void collectTitles(View root, List<View> titles) {
        if (root instanceof YQScaleTransitionPagerTitleView && root.isShown()) {
            titles.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collectTitles(((ViewGroup) root).getChildAt(i), titles);
            }
        }
    }

    private static int itemCount(View root, int id) {
        RecyclerView list = shown(root, id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void theFreeLiveTabListsTodaysFreeCoursesAndAnEmptyYesterday() throws Exception {
        StubServer server = StandInServer.get();
        List<JsonObject> lessons = new ArrayList<>();
        List<Long> seeded = new ArrayList<>();
        for (JsonElement course : server.data().getAsJsonArray("courses")) {
            int id = course.getAsJsonObject().get("id").getAsInt();
            if (id == 32 || id == 33) {
                JsonObject lesson = course.getAsJsonObject().getAsJsonArray("lessons").get(0).getAsJsonObject();
                lessons.add(lesson);
                seeded.add(lesson.get("start_time").getAsLong());
                lesson.addProperty("start_time", System.currentTimeMillis() / 1000);
            }
        }
        try {
            Activity activity = launchOnTab(YQHomeActivity.TAB_FREE_LIVE);
            View root = activity.getWindow().getDecorView();
            // The tab opens on today's page.
            idleUntil(() -> itemCount(root, R.id.rv_free_live) == 2);
            assertEquals(2, itemCount(root, R.id.rv_free_live));

            List<View> titles = new ArrayList<>();
            collectTitles(root, titles);
            assertEquals(3, titles.size());
            titles.get(0).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            idleUntil(() -> shown(root, R.id.tv_free_live_empty) != null);
            assertTrue(shown(root, R.id.tv_free_live_empty) != null);
        } finally {
            for (int i = 0; i < lessons.size(); i++) {
                lessons.get(i).addProperty("start_time", seeded.get(i));
            }
        }
    }

    @Test
    public void theTogetherTabListsTheServersMocksUnderItsBanner() throws Exception {
        Activity activity = launchOnTab(YQHomeActivity.TAB_TOGETHER);
        View root = activity.getWindow().getDecorView();
        idleUntil(() -> itemCount(root, R.id.mock_list) >= 2);
        assertEquals(2, itemCount(root, R.id.mock_list));
        assertEquals(null, shown(root, R.id.together_empty));
        // The server's together ad for this exam and test type shows as the banner, sized to the
        // screen width.
        int bannerHeight = DeviceInfoUtils.getInstance().getScreenWidth() * 180 / 750;
        idleUntil(() -> shown(root, R.id.banner) != null
                && shown(root, R.id.banner).getLayoutParams().height == bannerHeight);
        assertEquals(bannerHeight, shown(root, R.id.banner).getLayoutParams().height);
    }
}
