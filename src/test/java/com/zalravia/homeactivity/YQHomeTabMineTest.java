package com.zalravia.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.model.UserSession;
import com.zalravia.diamond.YQTaskCenterActivity;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.user.YQUserLogin;
import com.zalravia.logicprocessor.model.user.YQStartAssessModel;
import com.zalravia.mine.moduleuser.YQUserErrorKnowledgePlanBActivity;
import com.zalravia.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The mine tab of the launcher: the user's messages, tasks and target, or a login prompt for a guest. */
@RunWith(RobolectricTestRunner.class)
public class YQHomeTabMineTest {

    /** The exam target the user keeps on the account, which a test may change. */
    private JsonObject extend;

    @Before
    public void keepTarget() throws Exception {
        extend = StandInServer.get().data().getAsJsonObject("user").getAsJsonObject("extend").deepCopy();
    }

    /**
     * The tab's answers land first: its unread messages, counted on in the preferences, would
     * otherwise be counted into the next test's.
     */
    @After
    public void signOut() throws Exception {
        StandInServer.settle();
        UserSession.getInstance().clearUser();
        StandInServer.get().data().getAsJsonObject("user").add("extend", extend);
        // The messages read and the sign-ins of a test are gone.
        StandInServer.get().data().remove("message_reads");
        StandInServer.get().data().remove("sign_ins");
    }

    private static Activity openMineTab() throws Exception {
        Activity activity = HomeScreen.launch();
        HomeScreen.openTab(activity, YQHomeActivity.TAB_MINE);
        return activity;
    }

    private static void logIn() {
        UserSession.getInstance().saveLogin(YQGsonUtils.fromJson(
                "{\"token\":\"t-1\",\"user\":{\"id\":7,\"status\":1,\"phone\":\"13812345678\"}}", YQUserLogin.class));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aUserSeesTheirNameUnreadMessagesTasksTargetAndEntries() throws Exception {
        // The user signed in yesterday, earning 10 crystals, and logs in through the server.
        JsonArray signIns = new JsonArray();
        signIns.add(YQGsonUtils.GSON.toJsonTree(Map.of("user_id", StandInServer.get().data().getAsJsonObject("user").get("id").getAsInt(),
                "crystals", 10, "time", System.currentTimeMillis() / 1000 - 24 * 60 * 60)));
        StandInServer.get().data().add("sign_ins", signIns);
        AtomicReference<Object> login = new AtomicReference<>();
        Injection.provideUserRepository().userFlashLogin("sy-token", "device-m", StandInServer.into(login));
        UserSession.getInstance().saveLogin((YQUserLogin) StandInServer.await(login));
        // The user has taken the server's primary-school assessment 41.
        AtomicReference<YQStartAssessModel> started = new AtomicReference<>();
        Injection.provideUserRepository().getUserStartAssess("", "", "41", new YQICourseCallback<YQStartAssessModel>() {
            @Override
            public void onSuccess(YQStartAssessModel response) {
                started.set(response);
            }

            @Override
            public void onFailure(RequestError error) {
            }
        });
        StandInServer.await(started);
        // The first of the server's three messages was read.
        AtomicReference<Object> read = new AtomicReference<>();
        Injection.provideMessageRepository().userReadMessage(new ArrayList<>(List.of(901)), StandInServer.into(read));
        assertEquals(Boolean.TRUE, StandInServer.await(read));
        Activity activity = openMineTab();
        // The two messages left unread badge the message entry, and the three tasks not done
        // today put the dot on the diamond entry.
        TextView messageCount = activity.findViewById(R.id.message_count);
        StandInServer.await(() -> messageCount.getVisibility() == View.VISIBLE);
        assertEquals("2", messageCount.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_make_diamonds_red_dot).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mine_login_or_reg).getVisibility());
        assertEquals("考生小林", text(activity, R.id.mine_nick_name));
        // The balance is the server's, as the task centre shows it.
        assertEquals("10", text(activity, R.id.diamond_count));
        // No sign-in yet today, so the mine tab carries its red dot.
        assertEquals(View.VISIBLE, ((YQHomeActivity) activity).mineRedDot.getVisibility());
        assertEquals(activity.getString(R.string.teacher_certification_reduce) + activity.getString(R.string.written),
                ((TextView) activity.findViewById(R.id.target_text)).getText().toString());
        // Each entry shows its word, and opens its page.
        assertEquals("设置", text(activity, R.id.setting));
        assertEquals("我的优惠券", text(activity, R.id.my_voucher));
        assertEquals(View.GONE, activity.findViewById(R.id.view_exam_target_red_dot).getVisibility());
        RouteOpener.attach();
        activity.findViewById(R.id.make_diamond).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(YQTaskCenterActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aTargetChosenOnTheMineTabShowsThereAndIsSaved() throws Exception {
        logIn();
        StubServer server = StandInServer.get();
        Activity activity = openMineTab();
        activity.findViewById(R.id.change_target).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("changeTargetDialog");
        LinearLayout targets = dialog.getView().findViewById(R.id.ll_exam_targets);
        StandInServer.await(() -> targets.getChildCount() == 4);
        assertTrue(targets.getChildAt(0).isSelected());

        targets.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.teacher_recruitment_reduce) + activity.getString(R.string.interview),
                ((TextView) HomeScreen.shown(activity.getWindow().getDecorView(), R.id.target_text)).getText().toString());
        JsonObject user = server.data().getAsJsonObject("user");
        StandInServer.await(() -> "面试".equals(user.getAsJsonObject("extend").get("test_type").getAsString()));
        assertEquals("教师招聘", user.getAsJsonObject("extend").get("exam").getAsString());
        assertEquals("面试", user.getAsJsonObject("extend").get("test_type").getAsString());
    }

    @Test
    public void aUserWithNoAssessmentForTheirTargetSeesTheEmptyAssessmentCard() throws Exception {
        logIn();
        // The user's target is the certificate's interview, whose assessment 42 nobody has taken.
        StandInServer.get();
        saveTarget("exam", string(R.string.teacher_certification));
        saveTarget("test_type", string(R.string.interview));
        Activity activity = HomeScreen.launch(string(R.string.teacher_certification), string(R.string.interview));
        HomeScreen.openTab(activity, YQHomeActivity.TAB_MINE);
        TextView assessTime = activity.findViewById(R.id.tv_assess_create_time);
        String none = activity.getString(R.string.not_assess_history);
        // The card shows the empty texts from the start; the server's answer colours the rows.
        TextView correctRate = activity.findViewById(R.id.tv_assess_correct_rate);
        StandInServer.await(() -> correctRate.getText() instanceof Spanned);
        assertTrue(correctRate.getText() instanceof Spanned);
        assertEquals(activity.getString(R.string.assess_history_correct_rate_empty), correctRate.getText().toString());
        assertEquals(none, assessTime.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_mine_assess).getVisibility());
    }

    private static void saveTarget(String key, String value) throws InterruptedException {
        AtomicReference<Object> saved = new AtomicReference<>();
        Injection.provideUserRepository().userSaveExtend(key, value, StandInServer.into(saved));
        assertEquals(Boolean.TRUE, StandInServer.await(saved));
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * The error knowledge entry opens the set of the group the start handed out: plan B, its
     * export bar and VIP offer hidden until an export is asked for.
     */
    @Test
    public void theErrorKnowledgeEntryOpensThePlanBSet() throws Exception {
        Activity activity = openMineTab();
        RouteOpener.attach();
        activity.findViewById(R.id.layout_error_set).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQUserErrorKnowledgePlanBActivity.class.getName(), started.getComponent().getClassName());
        Activity set = Robolectric.buildActivity(YQUserErrorKnowledgePlanBActivity.class, started).setup().get();
        assertEquals(View.GONE, set.findViewById(R.id.ll_export_bar).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.vip_open_view).getVisibility());
    }

    /**
     * 签到 opens the task centre, which signs in and shows the streak and today's reward until the
     * streak is tapped; the balance grows by the day's crystals. A second visit that day signs in no more.
     */
    @Test
    public void signingInFromTheMineTabSignsInOnceADay() throws Exception {
        StandInServer.get().data().remove("sign_ins");
        logIn();
        for (int visit = 0; visit < 2; visit++) {
            Activity mine = openMineTab();
            mine.findViewById(R.id.rl_sign_in).performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            YQTaskCenterActivity page = Robolectric.buildActivity(YQTaskCenterActivity.class, opened).setup().get();
            RecyclerView tasks = page.findViewById(R.id.rv_task);
            HomeScreen.idleUntil(() -> tasks.getChildCount() == 3
                    && "任务已完成".equals(((TextView) tasks.getChildAt(0).findViewById(R.id.tv_task_action)).getText().toString()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Fragment dialog = page.getSupportFragmentManager().findFragmentByTag("YQSignInReceiveDialog");
            if (visit == 0) {
                assertEquals("已连续签到1天", ((TextView) dialog.getView().findViewById(R.id.tv_continuous_day)).getText().toString());
                assertEquals("钻石×5", ((TextView) dialog.getView().findViewById(R.id.tv_consecutive_bonus)).getText().toString());
                // The sign-in task's 5 and the first day's 5.
                assertEquals(page.getString(R.string.diamond_balance_txt, "10"),
                        ((TextView) page.findViewById(R.id.tv_diamond_balance)).getText().toString());
                // A tap on the streak closes the dialog.
                dialog.getView().findViewById(R.id.tv_continuous_day).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertFalse(dialog.isAdded());
            } else {
                assertNull(dialog);
            }
        }
    }

    @Test
    public void aGuestIsAskedToLogInAndGetsNoTaskDot() throws Exception {
        // Answers still on their way to an earlier test's screens (a user's info among them) land
        // first; then the session is emptied.
        long until = System.currentTimeMillis() + 300;
        StandInServer.await(() -> System.currentTimeMillis() > until);
        UserSession.getInstance().clearUser();
        Activity activity = openMineTab();
        // The dot waits on the server's pending tasks (three for a user).
        HomeScreen.idleUntil(() -> activity.findViewById(R.id.mine_make_diamonds_red_dot).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_login_or_reg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mine_nick_name).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mine_make_diamonds_red_dot).getVisibility());
    }
}
