package com.zalravia.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zalravia.R;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.base.utils.SdkInitializer;
import com.zalravia.homeactivity.HomeScreen;
import com.zalravia.homeactivity.YQHomeActivity;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The base-activity rules that the screens rest on, through the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class YQBaseActivityRulesTest {

    /**
     * The user is cleared before each test, so the chat test really runs as a guest whatever an
     * earlier test left signed in.
     */
    @Before
    public void setUp() throws Exception {
        StandInServer.get();
        UserSession.getInstance().clearUser();
    }

    /**
     * A guest who asks for the customer-service chat (an ad's link, the SDKs agreed to) is sent to
     * the login intercept page instead.
     */
    @Test
    public void aGuestsChatOpensTheInterceptPage() throws Exception {
        // With the agreement not declined and every SDK switch on, the ad's chat link gets as far
        // as the login check.
        PreferenceUtils2.getInstance().putBoolean("PREFERENCE_HAS_DISAGREE_PRO", false);
        SdkInitializer.enableAllSwitches();
        HomeScreen.tapAd("https://www.edu-portal.example/ads.html/easemob?before_or_after=1&seat=7");

        // The tap starts the page from the application, so the started intent is read from the
        // application's shadow rather than an activity's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQInterceptActivity.class.getName(), started.getComponent().getClassName());
        // The intercept carries 998 as its target, and the page built from that intent must show
        // the login-now label on its login button.
        assertEquals(998, started.getIntExtra("INTENT_INTERCEPT_TARGET", 0));
        YQInterceptActivity page = Robolectric.buildActivity(YQInterceptActivity.class, started).setup().get();
        assertEquals(page.getString(R.string.login_now),
                ((TextView) page.findViewById(R.id.intercept_login)).getText().toString());
    }

    /** While the server is under maintenance, the launcher tells the minutes left. */
    @Test
    public void code999ShowsTheMaintenanceTimeLeft() throws Exception {
        StubServer server = StandInServer.get();
        // The maintenance end is set 25 minutes and 30 seconds ahead, in epoch seconds. The 30
        // spare seconds leave room for the time the launch takes, so the whole minutes left still
        // come to 25.
        server.data().addProperty("maintain_until", System.currentTimeMillis() / 1000 + 25 * 60 + 30);
        try {
            Context app = RuntimeEnvironment.getApplication();
            Robolectric.buildActivity(YQHomeActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
            // The dialog appears only after the launcher's request is answered, so the looper runs
            // until a dialog with a message view exists.
            HomeScreen.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.server_maintain_short_time, 25L),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        } finally {
            // Removed in finally so the maintenance window goes even when an assertion fails.
            server.data().remove("maintain_until");
        }
    }
}
