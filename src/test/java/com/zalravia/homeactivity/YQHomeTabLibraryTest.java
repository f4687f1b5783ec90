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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.lightlearn.details.view.YQLectureLightFragment;
import com.zalravia.lightlearn.details.view.YQLightLearnDetailsActivity;
import com.zalravia.logicprocessor.model.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The library tab of the launcher: the server's library tabs of the user's target, the first a
 * light-learn page listing the server's video tabs and their videos; another target chosen from its list.
 */
@RunWith(RobolectricTestRunner.class)
public class YQHomeTabLibraryTest {

    /**
     * YQUtils is reached through getInstance, so the open id set in one test would otherwise still
     * be there in the next test run in the same JVM.
     */
    @After
    public void forgetChosenTarget() {
        YQUtils.getInstance().setOpenId("");
    }

    @Test
    public void theLibraryTabShowsTheServersTabsAndItsLightLearnVideoTabs() throws Exception {
        Activity activity = HomeScreen.launch();
        View root = activity.getWindow().getDecorView();
        ViewGroup tabBar = activity.findViewById(R.id.home_tabs);
        // Clicked directly rather than through openTab, because openTab idles only once and
        // asserts selection straight away, before the server's tabs have been laid out.
        tabBar.getChildAt(YQHomeActivity.TAB_LIBRARY).performClick();
        // Each pass of the poll idles the main looper so that server answers posted to it are
        // handled; the wait ends once two video tabs exist.
        StandInServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup videoTabs = HomeScreen.<ViewGroup>shown(root, R.id.light_learn_tabs);
            return videoTabs != null && videoTabs.getChildCount() == 2;
        });
        assertTrue(tabBar.getChildAt(YQHomeActivity.TAB_LIBRARY).isSelected());

        List<String> titles = new ArrayList<>();
        // titles walks the view tree depth first, so the list follows tree order: the light-learn
        // title comes before the materials title.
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

        // The materials page: the app has no source for its content, so it shows its empty state.
        HomeScreen.titles(root).get(1).performClick();
        // The materials page is built only after the click has been handled on the looper, so its
        // empty view is polled for.
        HomeScreen.idleUntil(() -> HomeScreen.shown(root, R.id.tv_library_tab_empty) != null);
        assertTrue(HomeScreen.shown(root, R.id.tv_library_tab_empty) != null);
    }

    /** A tab the app has no page for (a test paper tab without its paper) shows no title. */
    @Test
    public void aTabWithoutAPageShowsNoTitle() throws Exception {
        JsonArray tabs = StandInServer.get().data().getAsJsonArray("library_tabs");
        JsonObject paper = JsonParser.parseString(
                "{\"id\": 6, \"name\": \"试卷\", \"type\": 4, \"target_type\": \"教师资格证笔试\"}").getAsJsonObject();
        tabs.add(paper);
        try {
            Activity activity = HomeScreen.launch();
            View root = activity.getWindow().getDecorView();
            HomeScreen.openTab(activity, YQHomeActivity.TAB_LIBRARY);
            // Waiting for any title is enough, because all titles come from the same server
            // answer; the extra type 4 tab must be dropped, which leaves the same two titles as
            // before.
            HomeScreen.idleUntil(() -> !HomeScreen.titles(root).isEmpty());
            List<String> titles = new ArrayList<>();
            for (View title : HomeScreen.titles(root)) {
                titles.add(((TextView) title).getText().toString());
            }
            assertEquals(List.of("轻学", "资料"), titles);
        } finally {
            tabs.remove(paper);
        }
    }

    @Test
    public void aTargetChosenFromTheLibrarysListIsTheOneItLoads() throws Exception {
        Activity activity = HomeScreen.launch();
        View root = activity.getWindow().getDecorView();
        HomeScreen.openTab(activity, YQHomeActivity.TAB_LIBRARY);
        TextView target = HomeScreen.shown(root, R.id.library_target);
        // The label reflects what launch() set in the session: the certificate's exam with its
        // written test type.
        assertEquals("教师资格证笔试", target.getText().toString());

        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The target list opens as a PopupWindow, and the application shadow keeps the latest one
        // shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView targets = popup.getContentView().findViewById(R.id.list);
        // Four targets are listed; row 0 is the one loaded and row 2 is another one, which the
        // assertions below compare.
        assertEquals(4, targets.getAdapter().getItemCount());
        // Each row shows its target; the one loaded is marked, the others are not.
        TextView loaded = targets.getChildAt(0).findViewById(R.id.text);
        TextView other = targets.getChildAt(2).findViewById(R.id.text);
        assertEquals("教师资格证笔试", loaded.getText().toString());
        assertEquals("教师招聘笔试", other.getText().toString());
        assertTrue(loaded.isEnabled());
        assertFalse(other.isEnabled());
        assertEquals(View.VISIBLE, targets.getChildAt(0).findViewById(R.id.check).getVisibility());
        assertEquals(View.GONE, targets.getChildAt(2).findViewById(R.id.check).getVisibility());
        // Choosing row 2 switches the library to 教师招聘笔试, which makes the page rebuild from a new
        // server request.
        targets.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The library is made again for 教师招聘笔试, for which the server has no tabs.
        HomeScreen.idleUntil(() -> HomeScreen.shown(root, R.id.rl_no_scanner) != null);
        assertEquals("教师招聘笔试", ((TextView) HomeScreen.shown(root, R.id.library_target)).getText().toString());
        // The rl_no_scanner view is the page that appears when the server returns no library tabs
        // for the chosen target.
        assertTrue(HomeScreen.shown(root, R.id.rl_no_scanner) != null);
    }

    /**
     * The light-learn page lists the first video tab's groups, each with its videos; a video opens
     * its lecture the way an ad's link does, with its handout.
     */
    @Test
    public void theLightLearnPageListsItsVideosAndOpensOne() throws Exception {
        Activity activity = HomeScreen.launch();
        // Attached before the video tap, as in the HomeScreen helpers whose taps start another
        // screen.
        RouteOpener.attach();
        View root = activity.getWindow().getDecorView();
        HomeScreen.openTab(activity, YQHomeActivity.TAB_LIBRARY);
        HomeScreen.idleUntil(() -> {
            ViewGroup videos = HomeScreen.shown(root, R.id.light_learn_videos);
            // The wait needs the whole group: one heading followed by two videos, so three
            // children.
            return videos != null && videos.getChildCount() == 1 && ((ViewGroup) videos.getChildAt(0)).getChildCount() == 3;
        });
        ViewGroup group = (ViewGroup) HomeScreen.<ViewGroup>shown(root, R.id.light_learn_videos).getChildAt(0);
        assertEquals("教育学入门", ((TextView) group.getChildAt(0)).getText().toString());
        assertEquals("教育的起源", ((TextView) group.getChildAt(1)).getText().toString());
        assertEquals("教育的本质", ((TextView) group.getChildAt(2)).getText().toString());

        // Child 1 is the first video, not the group's heading.
        group.getChildAt(1).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQLightLearnDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The started intent carries the group's id, 11, which is what the details screen is
        // opened with.
        assertEquals(11, started.getIntExtra("KEY_VIDEO_GROUP_ID", 0));
        YQLightLearnDetailsActivity lecture = Robolectric.buildActivity(YQLightLearnDetailsActivity.class, started).setup().get();
        // The lecture fragment is added only after the details screen's own requests are answered,
        // so the test polls for it before checking its type and mission.
        HomeScreen.idleUntil(() -> lecture.getSupportFragmentManager().findFragmentById(R.id.fl_light_lecture) != null);
        assertTrue(lecture.getSupportFragmentManager().findFragmentById(R.id.fl_light_lecture) instanceof YQLectureLightFragment);
        assertEquals(101, lecture.missionId);
    }
}
