package com.zalravia.homeactivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.PreferenceUtils;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.view.YQScaleTransitionPagerTitleView;
import com.zalravia.constants.PreferenceKeys;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.mission.YQMap;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;
import com.zalravia.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** The launcher's home screen as the tests of its tabs, and of the screens and links they open, open and read it. */
public final class HomeScreen {

    private HomeScreen() {
    }

    /** Starts the launcher, the server stand-in answering, for the exam and test type in 浙江. */
    public static Activity launch(String exam, String testType) throws Exception {
        StandInServer.get();
        Context app = RuntimeEnvironment.getApplication();
        UserSession.getInstance().setExam(exam);
        UserSession.getInstance().setTestType(testType);
        UserSession.getInstance().setProvince("浙江");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(YQHomeActivity.class, launch).setup().get();
        // The start's handed-out settings and groups are kept before a tab is used.
        idleUntil(() -> PreferenceUtils.getInstance().getString(PreferenceKeys.META_CONFIGS, null) != null);
        return activity;
    }

    /** The launcher for the teacher certificate's written exam. */
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return launch(app.getString(R.string.teacher_certification), app.getString(R.string.written));
    }

    /** Taps the tab of the tab bar, which is then selected. */
    public static void openTab(Activity activity, int tab) {
        ViewGroup tabBar = activity.findViewById(R.id.home_tabs);
        tabBar.getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabBar.getChildAt(tab).isSelected());
    }

    /** The shown view of this id: the one on the current page of the current tab. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T shown(View root, int id) {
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

    /** The shown page titles (the tab strips over the pages), in order. */
    public static List<View> titles(View root) {
        List<View> titles = new ArrayList<>();
        if (root instanceof YQScaleTransitionPagerTitleView && root.isShown()) {
            titles.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                titles.addAll(titles(((ViewGroup) root).getChildAt(i)));
            }
        }
        return titles;
    }

    /**
     * Adds the map to the user's plan (a study plan as a trial), launches and taps the map's row on
     * the plan tab's first page (plan B): in its mission list, or for a study plan in its recite
     * list; returns the screen that the tap starts.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openFromPlan(int mapId, boolean studyPlan) throws Exception {
        StandInServer.get();
        StandInServer.addToPlan(mapId, studyPlan);
        YQUtils.getInstance().setLastScene(1);
        View root = launch().getWindow().getDecorView();
        RouteOpener.attach();
        titles(root).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (studyPlan) {
            shown(root, R.id.rb_recite).performClick();
        }
        int listId = studyPlan ? R.id.recite_list : R.id.mission_list;
        AtomicInteger row = new AtomicInteger(-1);
        idleUntil(() -> {
            RecyclerView maps = shown(root, listId);
            List<?> data = maps == null || maps.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<?, ?>) maps.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                if (((YQMap) data.get(i)).getId() == mapId) {
                    row.set(i);
                }
            }
            return row.get() >= 0;
        });
        ((RecyclerView) shown(root, listId)).findViewHolderForAdapterPosition(row.get()).itemView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(started.getComponent().getClassName()), started).setup().get();
    }

    /**
     * Launches with an ad of this link on the free live tab's banner and taps it (the ad goes from
     * the server again); returns the launcher.
     */
    public static Activity tapAd(String link) throws Exception {
        StubServer server = StandInServer.get();
        JsonObject ad = YQGsonUtils.GSON.fromJson("{\"id\": 599, \"version\": 1, \"target\": \"free_live_broadcast\", "
                + "\"title\": \"活动\", \"jump_type\": \"web\", \"priority\": 1, \"start_time\": 0, \"end_time\": 0}", JsonObject.class);
        ad.addProperty("link", link);
        server.data().getAsJsonArray("ads").add(ad);
        try {
            Activity activity = launch();
            RouteOpener.attach();
            openTab(activity, YQHomeActivity.TAB_FREE_LIVE);
            View root = activity.getWindow().getDecorView();
            idleUntil(() -> shown(root, R.id.banner) != null);
            ViewPager pages = (ViewPager) ((ViewGroup) shown(root, R.id.banner)).getChildAt(0);
            pages.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } finally {
            server.data().getAsJsonArray("ads").remove(ad);
        }
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        StandInServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return done.getAsBoolean();
        });
    }
}
