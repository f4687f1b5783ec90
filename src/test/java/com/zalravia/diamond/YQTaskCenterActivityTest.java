package com.zalravia.diamond;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.YQInterceptActivity;
import com.zalravia.base.model.UserSession;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.user.YQUserLogin;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YQTaskCenterActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.get();
    }

    @After
    public void signOut() {
        UserSession.getInstance().clearUser();
    }

    /** The task centre, opened by the route its deep links use, lists the user's tasks. */
    @Test
    public void listsTheTasks() throws Exception {
        UserSession.getInstance().saveLogin(YQGsonUtils.fromJson(
                "{\"token\":\"t-1\",\"user\":{\"id\":7,\"status\":1,\"phone\":\"13812345678\"}}", YQUserLogin.class));

        YQTaskCenterActivity page = RouteOpener.open(RouteOpener.route("/diamond/make_diamond"));

        RecyclerView tasks = page.findViewById(R.id.rv_task);
        StandInServer.await(() -> tasks.getAdapter() != null && tasks.getChildCount() == 3);
        assertEquals(3, tasks.getAdapter().getItemCount());
        assertEquals("每日签到", ((TextView) tasks.getChildAt(0).findViewById(R.id.tv_task_name)).getText().toString());
        assertEquals("分享应用", ((TextView) tasks.getChildAt(2).findViewById(R.id.tv_task_name)).getText().toString());
    }

    /** A guest is asked to log in instead of seeing tasks; the login entry opens the intercept page. */
    @Test
    public void aGuestsLoginOpensTheInterceptPage() throws Exception {
        YQTaskCenterActivity page = RouteOpener.open(RouteOpener.route("/diamond/make_diamond"));
        assertEquals(View.GONE, page.findViewById(R.id.rv_task).getVisibility());

        page.findViewById(R.id.tv_task_center_login).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQInterceptActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(997, started.getIntExtra("INTENT_INTERCEPT_TARGET", 0));
    }
}
