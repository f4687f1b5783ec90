package com.zalravia.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.play.view.gensee.YQVideoActivity;
import com.zalravia.base.utils.DeviceInfoUtils;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.user.YQUserLogin;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;
import com.zalravia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The free live and together tabs of the launcher, filled from the server for the session's exam
 * and test type.
 */
@RunWith(RobolectricTestRunner.class)
public class YQHomeTabsLiveTogetherTest {

    /** Starts the launcher for the teacher certificate's written exam on the given tab. */
    private static Activity launchOnTab(int tab) throws Exception {
        Activity activity = HomeScreen.launch();
        HomeScreen.openTab(activity, tab);
        return activity;
    }

    /**
     * Returns -1 when the list is not shown or has no adapter yet. The idleUntil predicates can
     * then keep polling instead of throwing, and -1 stays apart from a real empty list of 0.
     */
    private static int itemCount(View root, int id) {
        RecyclerView list = HomeScreen.shown(root, id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void theFreeLiveTabListsTodaysFreeCoursesAndAnEmptyYesterday() throws Exception {
        // The JsonObjects reached through data() are edited directly, so every change here is what
        // the launcher will load.
        StubServer server = StandInServer.get();
        List<JsonObject> lessons = new ArrayList<>();
        List<Long> seeded = new ArrayList<>();
        JsonObject priced = null;
        // Course 33 gets a nonzero price, and the first lesson of courses 32 and 33 is moved to
        // now. The original start times go into seeded at the same index as their lesson in
        // lessons, so the finally block can restore them pair by pair.
        for (JsonElement course : server.data().getAsJsonArray("courses")) {
            int id = course.getAsJsonObject().get("id").getAsInt();
            if (id == 33) {
                // The server keeps prices in yuan; the app reads fen.
                priced = course.getAsJsonObject();
                priced.addProperty("price", "19.90");
            }
            if (id == 32 || id == 33) {
                JsonObject lesson = course.getAsJsonObject().getAsJsonArray("lessons").get(0).getAsJsonObject();
                lessons.add(lesson);
                seeded.add(lesson.get("start_time").getAsLong());
                // Start times are in seconds, hence the millisecond clock divided by 1000, which
                // puts both lessons on today's page.
                lesson.addProperty("start_time", System.currentTimeMillis() / 1000);
            }
        }
        try {
            Activity activity = launchOnTab(YQHomeActivity.TAB_FREE_LIVE);
            View root = activity.getWindow().getDecorView();
            // The tab opens on today's page.
            HomeScreen.idleUntil(() -> itemCount(root, R.id.rv_free_live) == 2);
            assertEquals(2, itemCount(root, R.id.rv_free_live));
            RecyclerView today = HomeScreen.shown(root, R.id.rv_free_live);
            List<String> prices = new ArrayList<>();
            for (int i = 0; i < today.getChildCount(); i++) {
                prices.add(((TextView) today.getChildAt(i).findViewById(R.id.course_state)).getText().toString());
            }
            // The price of 19.90 is expected to show as ¥19, with no fraction.
            assertTrue(prices.toString(), prices.contains("¥19"));

            List<View> titles = HomeScreen.titles(root);
            // Three day titles over the pages; the one at index 0 is yesterday's, which has no
            // lessons.
            assertEquals(3, titles.size());
            titles.get(0).performClick();
            // Lets the pager's smooth scroll to that page finish before polling for the empty
            // view.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            HomeScreen.idleUntil(() -> HomeScreen.shown(root, R.id.tv_free_live_empty) != null);
            assertTrue(HomeScreen.shown(root, R.id.tv_free_live_empty) != null);
        } finally {
            // Restores the zero price and each lesson's seeded start time even when an assertion
            // above failed.
            priced.addProperty("price", "0.00");
            for (int i = 0; i < lessons.size(); i++) {
                lessons.get(i).addProperty("start_time", seeded.get(i));
            }
        }
    }

    @Test
    public void aLessonOpenedFromItsAdOnTheLiveTabPlays() throws Exception {
        // The default handler is process-wide, so it is saved here and put back in finally, and a
        // handler set during playback cannot carry into later tests.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // Logs a user in so the lesson opens for a logged-in user rather than a guest.
            UserSession.getInstance().saveLogin(YQGsonUtils.fromJson(
                    "{\"token\":\"t-1\",\"user\":{\"id\":1001,\"status\":1,\"phone\":\"13800000000\"}}", YQUserLogin.class));
            // The ad's URL names course 33 and lesson 331 as query parameters.
            HomeScreen.tapAd("https://www.edu-portal.example/ads.html/play?course_id=33&lesson_id=331");

            Application app = RuntimeEnvironment.getApplication();
            // Robolectric only records a started activity, so the test waits for the intent and
            // then builds YQVideoActivity from it by hand.
            HomeScreen.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            YQVideoActivity lesson = Robolectric.buildActivity(YQVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            lesson.findViewById(R.id.layer_start_cover).performClick();
            // Five simulated seconds of playback after the tap on the cover, so the time label
            // must have moved off 00:00.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertNotEquals("00:00", ((TextView) lesson.findViewById(R.id.layer_time)).getText().toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
            // Logs the user out again so later tests run as a guest.
            UserSession.getInstance().clearUser();
        }
    }

    @Test
    public void theTogetherTabListsTheServersMocksUnderItsBanner() throws Exception {
        Activity activity = launchOnTab(YQHomeActivity.TAB_TOGETHER);
        View root = activity.getWindow().getDecorView();
        // Waits for at least two rows, then asserts exactly two, so an extra mock fails the test
        // instead of waiting.
        HomeScreen.idleUntil(() -> itemCount(root, R.id.mock_list) >= 2);
        assertEquals(2, itemCount(root, R.id.mock_list));
        assertEquals(null, HomeScreen.shown(root, R.id.together_empty));
        ViewGroup mockHeader = HomeScreen.shown(root, R.id.mock_all);
        assertEquals(activity.getString(R.string.mock_activities), ((TextView) mockHeader.getChildAt(0)).getText().toString());
        // The server's together ad for this exam and test type shows as the banner, sized to the
        // screen width.
        int bannerHeight = DeviceInfoUtils.getInstance().getScreenWidth() * 180 / 750;
        HomeScreen.idleUntil(() -> HomeScreen.shown(root, R.id.banner) != null
                && HomeScreen.shown(root, R.id.banner).getLayoutParams().height == bannerHeight);
        assertEquals(bannerHeight, HomeScreen.shown(root, R.id.banner).getLayoutParams().height);

        // A mock opens its details page with the groups the server gives for it.
        List<String> lost = new ArrayList<>();
        // Routes that RouteOpener records as lost are added to the list; closing the recorder at
        // the end of the try block stops the recording.
        try (AutoCloseable recorder = RouteOpener.recordLost(lost)) {
            RouteOpener.attach();
            RecyclerView mocks = HomeScreen.shown(root, R.id.mock_list);
            // The tap on the first mock is expected to produce a lost route whose text contains
            // the details path, and the test waits until one appears.
            mocks.findViewHolderForAdapterPosition(0).itemView.performClick();
            HomeScreen.idleUntil(() -> !lost.isEmpty());
            assertTrue(lost.toString(), lost.get(0).contains("/mock/details"));
        }
    }

    /** The WeChat id that an ad of the free live tab shows is shown again when the system restores the launcher. */
    @Test
    public void aLiveAdsWechatIdIsShownAgainWhenTheLauncherIsRestored() throws Exception {
        StubServer server = StandInServer.get();
        // A WeChat-number ad aimed at the free live tab. It is appended to the server's ads and
        // removed in finally.
        JsonObject ad = YQGsonUtils.GSON.fromJson("{\"id\": 598, \"version\": 1, \"target\": \"free_live_broadcast\", \"title\": \"活动\", "
                + "\"jump_type\": \"wx_number\", \"wx_number\": \"zalravia01\", \"priority\": 1, \"start_time\": 0, \"end_time\": 0}", JsonObject.class);
        server.data().getAsJsonArray("ads").add(ad);
        try {
            Activity activity = launchOnTab(YQHomeActivity.TAB_FREE_LIVE);
            View root = activity.getWindow().getDecorView();
            HomeScreen.idleUntil(() -> HomeScreen.shown(root, R.id.banner) != null);
            RouteOpener.attach();
            ((ViewGroup) ((ViewGroup) HomeScreen.shown(root, R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Kept so the test can later tell the restored launcher's dialog apart from this one.
            Dialog shown = ShadowDialog.getLatestDialog();

            Bundle saved = new Bundle();
            // Saving the state and building a second launcher from the same intent with that
            // bundle plays the part of the system restoring it.
            InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, saved);
            Robolectric.buildActivity(YQHomeActivity.class, activity.getIntent()).setup(saved);
            shadowOf(Looper.getMainLooper()).idle();
            // A different dialog object proves the restored launcher showed the dialog again
            // itself.
            assertNotSame(shown, ShadowDialog.getLatestDialog());
            assertEquals("zalravia01", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx_number)).getText().toString());
        } finally {
            server.data().getAsJsonArray("ads").remove(ad);
        }
    }
}
