package com.zalravia.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.model.UserSession;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.user.YQUserLogin;
import com.zalravia.logicprocessor.model.user.YQStartAssessModel;
import com.zalravia.mine.moduleuser.YQUserErrorKnowledgePlanBActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The mine tab of the launcher: the user's messages, tasks and target, or a login prompt for a guest. */
@RunWith(RobolectricTestRunner.class)
public class YQHomeTabMineTest {

    @After
    public void signOut() {
        UserSession.getInstance().clearUser();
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
        Activity activity = openMineTab();
        // The server's three unread messages badge the message entry, and its three tasks not
        // done today put the dot on the diamond entry.
        TextView messageCount = activity.findViewById(R.id.message_count);
        StandInServer.await(() -> messageCount.getVisibility() == View.VISIBLE);
        assertEquals("3", messageCount.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_make_diamonds_red_dot).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mine_login_or_reg).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_nick_name).getVisibility());
        // No sign-in yet today, so the mine tab carries its red dot.
        assertEquals(View.VISIBLE, ((YQHomeActivity) activity).mineRedDot.getVisibility());
        assertEquals(activity.getString(R.string.teacher_certification_reduce) + activity.getString(R.string.written),
                ((TextView) activity.findViewById(R.id.target_text)).getText().toString());
    }

    /** The error knowledge entry opens the set of the group the start handed out: plan B. */
    @Test
    public void theErrorKnowledgeEntryOpensThePlanBSet() throws Exception {
        Activity activity = openMineTab();
        RouteOpener.attach();
        activity.findViewById(R.id.layout_error_set).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQUserErrorKnowledgePlanBActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(YQUserErrorKnowledgePlanBActivity.class, started).setup();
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
