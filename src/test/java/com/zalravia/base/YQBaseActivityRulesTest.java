package com.zalravia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalravia.R;
import com.zalravia.base.model.UserSession;
import com.zalravia.common.account.AccountManager;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.StandInServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The base-activity rules that the screens rest on, through a plain screen on YQBaseActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class YQBaseActivityRulesTest {

    public static class Screen extends YQBaseActivity {
    }

    private Screen screen;

    @Before
    public void setUp() throws Exception {
        StandInServer.get();
        UserSession.getInstance().clearUser();
        // ARouter is initialised once per JVM and keeps that first application as the context it
        // starts pages from; each Robolectric test has an application of its own.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    private Screen open() {
        screen = Robolectric.buildActivity(Screen.class).setup().get();
        return screen;
    }

    /** A guest who asks for the customer-service chat is sent to the login intercept page instead. */
    @Test
    public void aGuestsChatOpensTheInterceptPage() {
        open().openChat(screen, "queue", 0, "agent");

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQInterceptActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(998, started.getIntExtra("INTENT_INTERCEPT_TARGET", 0));
        YQInterceptActivity page = Robolectric.buildActivity(YQInterceptActivity.class, started).setup().get();
        assertEquals(page.getString(R.string.login_now),
                ((TextView) page.findViewById(R.id.intercept_login)).getText().toString());
    }

    /** Code 999 carries the maintenance end in its JSON: the message tells the minutes left. */
    @Test
    public void code999ShowsTheMaintenanceTimeLeft() throws Exception {
        long end = System.currentTimeMillis() / 1000 + 25 * 60 + 30;
        String json = new JSONObject().put("expect_maintain_time", end).toString();

        open().handleRequestError(screen, new RequestError(999, json));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.server_maintain_short_time, 25L),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * A login on another device replaces this one: the server answers 684 to the old session,
     * and once the notice is closed the stored login is gone.
     */
    @Test
    public void aLoginOnAnotherDeviceEndsThisSession() throws Exception {
        StandInServer.loginReplaced("device-b", "device-c");
        assertTrue(AccountManager.getInstance().isLogin());

        AtomicReference<Object> answer = new AtomicReference<>();
        Injection.provideConfigRepository().getEventToken(StandInServer.into(answer));
        RequestError error = (RequestError) StandInServer.await(answer);
        assertEquals(684, error.getCode());
        open().handleRequestError(screen, error);
        StandInServer.await(() -> screen.getSupportFragmentManager().findFragmentByTag("yqmultidevicelogoutdialog") != null);
        DialogFragment notice = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("yqmultidevicelogoutdialog");
        assertEquals(screen.getString(R.string.your_account_has_been_logged_in_on_another_device),
                ((TextView) notice.requireView().findViewById(R.id.content)).getText().toString());
        notice.requireView().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AccountManager.getInstance().isLogin());
        assertTrue(UserSession.getInstance().isPhoneEmpty());
    }
}
