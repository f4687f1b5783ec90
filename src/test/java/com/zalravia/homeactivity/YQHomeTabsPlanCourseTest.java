package com.zalravia.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zalravia.R;
import com.zalravia.base.YQWebViewActivity;
import com.zalravia.base.utils.FastClicks;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.view.YQHotWordView;
import com.zalravia.common.account.AccountManager;
import com.zalravia.homeactivity.chooseaddress.YQCourseChooseAddressDialog;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.mission.YQMap;
import com.zalravia.map.home.YQMissionListPlanBAdapter;
import com.zalravia.map.home.YQMissionListPlanCAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /** The shown texts under the view, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The launcher on the plan tab's first page in the map scene (0 plan C, 1 plan B), once it lists this many missions. */
    private static Activity openPlanPage(int scene, int missions) throws Exception {
        YQUtils.getInstance().setLastScene(scene);
        Activity activity = HomeScreen.launch();
        View root = activity.getWindow().getDecorView();
        openPage(activity, 0);
        HomeScreen.idleUntil(() -> {
            RecyclerView list = HomeScreen.shown(root, R.id.mission_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= missions;
        });
        return activity;
    }

    @Test
    public void theDefaultPlanPageShowsEachMissionWithItsNameAndProgress() throws Exception {
        Activity activity = openPlanPage(0, 1);
        RecyclerView missions = HomeScreen.shown(activity.getWindow().getDecorView(), R.id.mission_list);
        YQMap first = ((YQMissionListPlanCAdapter) missions.getAdapter()).getData().get(0);
        List<String> row = texts(missions.getChildAt(0));
        assertEquals(first.getName(), row.get(0));
        assertEquals(activity.getString(R.string.added), row.get(1));
        TextView progress = missions.getChildAt(0).findViewById(R.id.tv_challenge_progress);
        assertTrue(progress.getText().toString(), progress.isShown() && progress.getText().toString().matches("(挑战|练习)进度\\d+%"));
        // No mock exam is left unfinished, so no reminder of one shows.
        assertEquals(null, HomeScreen.shown(activity.getWindow().getDecorView(), R.id.layout_reminder));
    }

    @Test
    public void thePlanTabListsTheUsersMissionsAndAnEmptyPageAsksToAddOne() throws Exception {
        StandInServer.get();
        StandInServer.addToPlan(8, false);
        // Scene 1: the plan tab's pages are plan B.
        Activity activity = openPlanPage(1, 2);
        View root = activity.getWindow().getDecorView();
        RecyclerView missions = HomeScreen.shown(root, R.id.mission_list);
        assertEquals(2, missions.getAdapter().getItemCount());
        assertEquals(null, HomeScreen.shown(root, R.id.ll_mission_empty));
        // Each row shows its mission's name over its progress.
        YQMap first = ((YQMissionListPlanBAdapter) missions.getAdapter()).getData().get(0);
        List<String> row = texts(missions.getChildAt(0));
        assertEquals(first.getName(), row.get(0));
        assertTrue(HomeScreen.shown(missions.getChildAt(0), R.id.mission_progress_bar) != null);
        // Levels and stars as so many of so many, or practice and accuracy as percents.
        String progress = String.join("", row);
        assertTrue(progress, progress.matches(".*(挑战进度\\d+/\\d+获得星星\\d+/\\d+|练习进度\\d+%正确率\\d+%)"));
        // Pulled to refresh, each question bank is offered the biggest of the user's vouchers for
        // it (10 for map 7, 20 for map 8); the course voucher is not one of them.
        ((RefreshLayout) HomeScreen.shown(root, R.id.refresh_layout)).autoRefresh();
        Map<Integer, Integer> offered = new HashMap<>();
        offered.put(7, 10);
        offered.put(8, 20);
        HomeScreen.idleUntil(() -> offered.equals(YQUtils.getInstance().getSceneMap()));
        assertEquals(offered, YQUtils.getInstance().getSceneMap());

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
        // The page lists the courses of its first second-level class, then of the one tapped; the
        // class shown is checked, the classes stand side by side (no swipe), and the row strip is padded at its two ends.
        RecyclerView courses = HomeScreen.shown(root, R.id.rv_shelf_courses);
        assertEquals("综合素质精讲班", firstCourse(courses));
        View first = row(classes, 0);
        assertEquals("综合素质", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((RadioButton) first.findViewById(R.id.tv_name)).isChecked());
        assertEquals(View.VISIBLE, first.findViewById(R.id.blank_start).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.blank_end).getVisibility());
        View second = row(classes, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.blank_end).getVisibility());
        second.performClick();
        assertEquals("教育知识公开课", firstCourse(courses));
        assertTrue(((RadioButton) row(classes, 1).findViewById(R.id.tv_name)).isChecked());
        assertFalse(((RadioButton) row(classes, 0).findViewById(R.id.tv_name)).isChecked());
        // Rebound, the row stays checked.
        classes.getAdapter().notifyDataSetChanged();
        assertTrue(((RadioButton) row(classes, 1).findViewById(R.id.tv_name)).isChecked());
        // In the style the server hands out, a tap on the shown page's own title offers the course
        // address choice; the one chosen titles the pages.
        openPage(activity, 0);
        YQCourseChooseAddressDialog address = added(((AppCompatActivity) activity).getSupportFragmentManager(), YQCourseChooseAddressDialog.class);
        LinearLayout provinces = address.requireView().findViewById(R.id.ll_address_list);
        assertEquals(4, provinces.getChildCount());
        ((TextView) provinces.getChildAt(2)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(((TextView) provinces.getChildAt(2)).getText() + "·编笔",
                ((TextView) HomeScreen.titles(root).get(0)).getText().toString());
        // The visit made the guest neither a paid user nor a tester.
        assertFalse(AccountManager.getInstance().isPaidUser());
        assertFalse(AccountManager.getInstance().isTester());

        // The recruitment exam's page has no categories: it says so.
        openPage(activity, 2);
        HomeScreen.idleUntil(() -> HomeScreen.shown(root, R.id.empty_view) != null);
        assertEquals(null, HomeScreen.shown(root, R.id.scroll_layout));
        assertTrue(texts(HomeScreen.shown(root, R.id.empty_view)).contains(activity.getString(R.string.no_course_fragment)));
    }

    /** The fragment of this type added under the manager, or null. */
    private static <T> T added(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : added(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row at this position of the strip as laid out in a 1080-px window, with no swipe. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String firstCourse(RecyclerView courses) {
        courses.measure(0, 0);
        courses.layout(0, 0, 1080, 1920);
        return ((TextView) courses.getChildAt(0).findViewById(R.id.tv_course_name)).getText().toString();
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
