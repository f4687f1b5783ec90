package com.zalravia.diamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.YQInterceptActivity;
import com.zalravia.base.model.UserSession;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.user.YQUserLogin;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;
import com.zalravia.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class YQTaskCenterActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.get();
    }

    /** Signs out; the shares, received rewards and sign-ins of a test are gone. */
    @After
    public void signOut() throws Exception {
        UserSession.getInstance().clearUser();
        StandInServer.get().data().remove("user_shares");
        StandInServer.get().data().remove("task_claims");
        StandInServer.get().data().remove("sign_ins");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void logIn() {
        // Saves a session with a token for user 7, so the page takes the signed-in path.
        UserSession.getInstance().saveLogin(YQGsonUtils.fromJson(
                "{\"token\":\"t-1\",\"user\":{\"id\":7,\"status\":1,\"phone\":\"13812345678\"}}", YQUserLogin.class));
    }

    private static RecyclerView loadedTasks(Activity page) throws InterruptedException {
        RecyclerView tasks = page.findViewById(R.id.rv_task);
        // The list fills asynchronously; waiting for an adapter and three laid-out rows lets
        // callers index rows 0 to 2 directly.
        StandInServer.await(() -> tasks.getAdapter() != null && tasks.getChildCount() == 3);
        return tasks;
    }

    /**
     * The task centre, opened by the route its deep links use, lists the user's tasks group after
     * group, each with its reward and what is left to do.
     */
    @Test
    public void listsTheTasksInTheirGroupsWithTheirRewardsAndState() throws Exception {
        // Another user signed in today: the user's own sign-in is still to do, and none of theirs paid.
        JsonArray signIns = new JsonArray();
        // The sign-in belongs to user 1002 and carries the current time in seconds, so it counts
        // as today but is not user 7's.
        signIns.add(YQGsonUtils.GSON.toJsonTree(Map.of("user_id", 1002, "crystals", 5, "time", System.currentTimeMillis() / 1000)));
        StandInServer.get().data().add("sign_ins", signIns);
        logIn();

        YQTaskCenterActivity page = RouteOpener.open(RouteOpener.route("/diamond/make_diamond"));
        RecyclerView tasks = loadedTasks(page);

        // Three rows: the sign-in row under its group, then the first daily task with its group
        // header, then the share task, whose header is hidden because it belongs to the group
        // above.
        assertEquals(3, tasks.getAdapter().getItemCount());
        View signIn = tasks.getChildAt(0);
        assertEquals("签到", text(signIn, R.id.tv_task_group));
        assertEquals("每日签到", text(signIn, R.id.tv_task_name));
        assertEquals("钻石×5", text(signIn, R.id.tv_task_reward));
        assertEquals("签到", text(signIn, R.id.tv_task_action));
        // Nothing has been paid to this user yet, so the balance text is formatted with 0.
        assertEquals(page.getString(R.string.diamond_balance_txt, "0"), text(page.getWindow().getDecorView(), R.id.tv_diamond_balance));
        assertEquals("每日任务", text(tasks.getChildAt(1), R.id.tv_task_group));
        assertEquals(View.GONE, tasks.getChildAt(2).findViewById(R.id.tv_task_group).getVisibility());
        assertEquals("分享应用", text(tasks.getChildAt(2), R.id.tv_task_name));
        assertEquals("钻石×20", text(tasks.getChildAt(2), R.id.tv_task_reward));
        // The lottery is for testers only.
        assertEquals(View.GONE, page.findViewById(R.id.lottery_rl).getVisibility());

        // The banner's sign-in ad leads to the task centre.
        ViewGroup banner = page.findViewById(R.id.banner);
        // The banner's pages load asynchronously, so the test waits until the first page has a
        // child before clicking it.
        StandInServer.await(() -> ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        // The click starts an activity rather than changing this page, so the next started intent
        // names its target.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQTaskCenterActivity.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * The share task is done in the app store; back on the page its reward is received once: the
     * balance grows by it and the task is finished.
     */
    @Test
    public void aSharedAppsRewardIsReceivedOnce() throws Exception {
        StubServer server = StandInServer.get();
        server.data().remove("user_shares");
        logIn();
        // Here the intent the route started is taken and the page is built through an
        // ActivityController, so the test can later drive pause, stop, restart and resume itself.
        RouteOpener.route("/diamond/make_diamond").navigation();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<YQTaskCenterActivity> controller = Robolectric.buildActivity(YQTaskCenterActivity.class, opened).setup();
        YQTaskCenterActivity page = controller.get();
        // With no share recorded, the share task is still to do.
        assertEquals("去完成", text(loadedTasks(page).getChildAt(2), R.id.tv_task_action));

        loadedTasks(page).getChildAt(2).findViewById(R.id.tv_task_action).performClick();
        // The action opens a market: URI, that is the app store, rather than sharing in place.
        assertEquals("market", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getScheme());
        // The server records the share asynchronously; the page is restarted only once the record
        // exists.
        StandInServer.await(() -> server.data().has("user_shares"));
        // Back from the store: restart() starts the page again too (onRestart, then onStart), which loads the tasks once.
        controller.pause().stop().restart().resume();
        RecyclerView tasks = page.findViewById(R.id.rv_task);
        // The reload after the restart turns the share task's action into a receive.
        StandInServer.await(() -> tasks.getChildCount() == 3 && "去领取".equals(text(tasks.getChildAt(2), R.id.tv_task_action)));
        // The balance before the claim; its number starts at index 5, which the final check relies
        // on.
        String before = ((TextView) page.findViewById(R.id.tv_diamond_balance)).getText().toString();

        View receive = tasks.getChildAt(2).findViewById(R.id.tv_task_action);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        receive.performClick();
        StandInServer.await(() -> "任务已完成".equals(text(tasks.getChildAt(2), R.id.tv_task_action)));
        // Two more seconds drain the delayed main-looper work the claim set off, before the final
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(tasks.getChildAt(2).findViewById(R.id.tv_task_action).isEnabled());
        // The new balance is the old number plus the task's 20; for example, a text whose number
        // is 35 must become the formatted text with 55.
        assertEquals(page.getString(R.string.diamond_balance_txt, String.valueOf(Integer.parseInt(before.substring(5)) + 20)),
                ((TextView) page.findViewById(R.id.tv_diamond_balance)).getText().toString());
    }

    /** A guest is asked to log in instead of seeing tasks; the login entry opens the intercept page. */
    @Test
    public void aGuestsLoginOpensTheInterceptPage() throws Exception {
        YQTaskCenterActivity page = RouteOpener.open(RouteOpener.route("/diamond/make_diamond"));
        // Without a session the task list is hidden, and the login entry stands in its place.
        assertEquals(View.GONE, page.findViewById(R.id.rv_task).getVisibility());
        TextView login = page.findViewById(R.id.tv_task_center_login);
        assertTrue(login.isShown());
        assertEquals(page.getString(R.string.login_now), login.getText().toString());

        login.performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQInterceptActivity.class.getName(), started.getComponent().getClassName());
        // The intercept page is started with 997 as its target extra.
        assertEquals(997, started.getIntExtra("INTENT_INTERCEPT_TARGET", 0));
    }
}
