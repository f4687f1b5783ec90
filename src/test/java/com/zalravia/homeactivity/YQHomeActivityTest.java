package com.zalravia.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zalravia.R;
import com.zalravia.base.model.UserSession;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class YQHomeActivityTest {

    /** The home screen asks the server (for the exam targets while none is kept, for its pages' data). */
    @Before
    public void serverUp() throws Exception {
        StandInServer.get();
    }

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

    @Test
    public void aFirstStartAsksForTheExamTargetAndOpensItsOwnPages() throws Exception {
        StubServer server = StandInServer.get();
        JsonObject user = server.data().getAsJsonObject("user");
        JsonObject extend = user.getAsJsonObject("extend").deepCopy();
        // A fresh install keeps no exam target.
        UserSession.getInstance().clearUser();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(YQHomeActivity.class, launch).setup().get();
        View root = activity.getWindow().getDecorView();

        // The launcher asks for one, and the question can't be closed unanswered.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("changeTargetDialog");
        LinearLayout targets = dialog.getView().findViewById(R.id.ll_exam_targets);
        StandInServer.await(() -> targets.getChildCount() == 4);
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.tv_close).getVisibility());
        assertEquals("教招笔试", ((TextView) targets.getChildAt(2)).getText().toString());
        targets.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // It is the user's target, saved to the account.
        assertEquals("教师招聘", UserSession.getInstance().getExam());
        assertEquals("笔试", UserSession.getInstance().getTestType());
        StandInServer.await(() -> "教师招聘".equals(user.getAsJsonObject("extend").get("exam").getAsString()));
        assertEquals("教师招聘", user.getAsJsonObject("extend").get("exam").getAsString());
        user.add("extend", extend);

        // The plan tab shows the target's own page, and the together tab its (empty) page.
        ViewPager2 planPages = HomeScreen.shown(root, R.id.view_pager);
        assertEquals(2, planPages.getCurrentItem());
        HomeScreen.openTab(activity, YQHomeActivity.TAB_TOGETHER);
        HomeScreen.idleUntil(() -> HomeScreen.shown(root, R.id.together_empty) != null);
        assertNotNull(HomeScreen.shown(root, R.id.together_empty));
    }

    @Test
    public void theHomeRouteOpensTheHomeScreen() {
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
