package com.zalravia.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.R;
import com.zalravia.base.YQWebViewActivity;
import com.zalravia.base.utils.FastClicks;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.view.YQHotWordView;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.mission.YQMapsDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The plan and course tabs of the launcher: each holds one page per exam and test type, filled
 * from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class YQHomeTabsPlanCourseTest {

    /** Taps the container's page title at this index (the tab strip over the pages). */
    private static void openPage(Activity activity, int page) {
        HomeScreen.titles(activity.getWindow().getDecorView()).get(page).performClick();
        // The pager scrolls to the page smoothly, over animation frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void thePlanTabListsTheUsersMissionsAndAnEmptyPageAsksToAddOne() throws Exception {
        StandInServer.get();
        AtomicReference<Boolean> added = new AtomicReference<>();
        Injection.provideMapsRepository().updateSortTime(8, false, new YQMapsDataSource.TrialStatusMapCallback() {
            @Override
            public void onSuccess() {
                added.set(true);
            }

            @Override
            public void onFailure(RequestError error) {
            }
        });
        StandInServer.await(added);
        // Scene 1: the plan tab's pages are plan B.
        YQUtils.getInstance().setLastScene(1);
        Activity activity = HomeScreen.launch();
        View root = activity.getWindow().getDecorView();

        openPage(activity, 0);
        HomeScreen.idleUntil(() -> {
            RecyclerView missions = HomeScreen.shown(root, R.id.mission_list);
            return missions != null && missions.getAdapter() != null && missions.getAdapter().getItemCount() == 2;
        });
        RecyclerView missions = HomeScreen.shown(root, R.id.mission_list);
        assertEquals(2, missions.getAdapter().getItemCount());
        assertEquals(null, HomeScreen.shown(root, R.id.ll_mission_empty));

        openPage(activity, 1);
        HomeScreen.idleUntil(() -> HomeScreen.shown(root, R.id.ll_mission_empty) != null);
        assertTrue(HomeScreen.shown(root, R.id.ll_mission_empty) != null);
        assertEquals(activity.getString(R.string.go_to_add_the_mission_plan_b),
                ((TextView) HomeScreen.shown(root, R.id.tv_mission_empty_add_map)).getText().toString());
    }

    @Test
    public void theCourseTabListsTheServersCategoriesOfThePage() throws Exception {
        Activity activity = HomeScreen.launch();
        View root = activity.getWindow().getDecorView();
        ViewGroup tabBar = activity.findViewById(R.id.home_tabs);
        tabBar.getChildAt(YQHomeActivity.TAB_COURSE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabBar.getChildAt(YQHomeActivity.TAB_COURSE).isSelected());

        openPage(activity, 0);
        // Category 61 is listed (62 is for iOS visitors only) and shows its two second-level classes.
        HomeScreen.idleUntil(() -> {
            RecyclerView classes = HomeScreen.shown(root, R.id.rv_second_class);
            return classes != null && classes.getAdapter() != null && classes.getAdapter().getItemCount() == 2;
        });
        RecyclerView classes = HomeScreen.shown(root, R.id.rv_second_class);
        assertEquals(2, classes.getAdapter().getItemCount());
        RecyclerView categories = HomeScreen.shown(root, R.id.category_recycler_view);
        assertEquals(1, categories.getAdapter().getItemCount());
        // The server's hot search words of the course kind rotate in the search box.
        YQHotWordView hotWords = HomeScreen.shown(root, R.id.hot_word_view);
        assertEquals("综合素质", hotWords.getCurrentData().getName());
    }

    /** The course tab's banner shows the web ad of the user's province; a tap opens its web page. */
    @Test
    public void theCourseTabsWebAdOpensItsPage() throws Exception {
        Activity activity = HomeScreen.launch();
        View root = activity.getWindow().getDecorView();
        HomeScreen.openTab(activity, YQHomeActivity.TAB_COURSE);
        openPage(activity, 0);
        HomeScreen.idleUntil(() -> HomeScreen.shown(root, R.id.banner) != null);
        ViewGroup banner = HomeScreen.shown(root, R.id.banner);

        FastClicks.reset();
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.edu-portal.example/zj", opened.getStringExtra("URL"));
    }
}
