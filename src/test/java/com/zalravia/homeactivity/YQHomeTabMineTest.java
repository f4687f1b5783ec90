package com.zalravia.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.R;
import com.zalravia.diamond.YQTaskCenterActivity;
import com.zalravia.base.model.UserSession;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.user.YQUserLogin;
import com.zalravia.logicprocessor.model.user.YQStartAssessModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The mine tab of the launcher: the user's messages, tasks and target, or a login prompt for a guest. */
@RunWith(RobolectricTestRunner.class)
public class YQHomeTabMineTest {

    /** Signs out; the messages read and the sign-ins of a test are gone. */
    @After
    public void signOut() throws Exception {
        UserSession.getInstance().clearUser();
        StandInServer.get().data().remove("message_reads");
        StandInServer.get().data().remove("sign_ins");
    }

    private static Activity openMineTab() throws Exception {
        Activity activity = HomeScreen.launch();
        HomeScreen.openTab(activity, YQHomeActivity.TAB_MINE);
        return activity;
    }

    @Test
    public void aUserSeesTheirUnreadMessagesTasksAndTarget() throws Exception {
        UserSession.getInstance().saveLogin(YQGsonUtils.fromJson(
                "{\"token\":\"t-1\",\"user\":{\"id\":7,\"status\":1,\"phone\":\"13812345678\"}}", YQUserLogin.class));
        // The user has taken the server's primary-school assessment 41.
        StandInServer.get();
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
        AtomicReference<Boolean> read = new AtomicReference<>();
        Injection.provideMessageRepository().userReadMessage(new ArrayList<>(List.of(901)), new YQResponseCallback() {
            @Override
            public void onSuccess() {
                read.set(true);
            }

            @Override
            public void onFailure(RequestError error) {
            }
        });
        StandInServer.await(read);
        Activity activity = openMineTab();
        // The two messages left unread badge the message entry, and the three tasks not done
        // today put the dot on the diamond entry.
        TextView messageCount = activity.findViewById(R.id.message_count);
        StandInServer.await(() -> messageCount.getVisibility() == View.VISIBLE);
        assertEquals("2", messageCount.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_make_diamonds_red_dot).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mine_login_or_reg).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_nick_name).getVisibility());
        // No sign-in yet today, so the mine tab carries its red dot.
        assertEquals(View.VISIBLE, ((YQHomeActivity) activity).mineRedDot.getVisibility());
        assertEquals(activity.getString(R.string.teacher_certification_reduce) + activity.getString(R.string.written),
                ((TextView) activity.findViewById(R.id.target_text)).getText().toString());
    }

    /**
     * 签到 opens the task centre, which signs in and shows the streak and today's reward; the
     * balance grows by the day's crystals. A second visit that day signs in no more.
     */
    @Test
    public void signingInFromTheMineTabSignsInOnceADay() throws Exception {
        StandInServer.get().data().remove("sign_ins");
        UserSession.getInstance().saveLogin(YQGsonUtils.fromJson(
                "{\"token\":\"t-1\",\"user\":{\"id\":7,\"status\":1,\"phone\":\"13812345678\"}}", YQUserLogin.class));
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_login_or_reg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mine_nick_name).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mine_make_diamonds_red_dot).getVisibility());
    }
}
