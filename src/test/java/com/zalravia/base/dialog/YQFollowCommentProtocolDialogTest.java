package com.zalravia.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment protocol asked before a first comment: agreeing is sent to the server and reported
 * once it is stored; refusing is reported at once.
 */
@RunWith(RobolectricTestRunner.class)
public class YQFollowCommentProtocolDialogTest {

    public static class Screen extends YQBaseActivity {
    }

    private final List<String> events = new ArrayList<>();
    private StubServer server;
    private YQFollowCommentProtocolDialog dialog;

    @Before
    public void show() throws Exception {
        server = StandInServer.get();
        YQBaseActivity screen = Robolectric.buildActivity(Screen.class).setup().get();
        dialog = new YQFollowCommentProtocolDialog();
        dialog.setFollowCallBack(new YQFollowCommentProtocolDialog.FollowCallBack() {
            @Override
            public void onShow() {
                events.add("show");
            }

            @Override
            public void onClickAgree() {
                events.add("agree");
            }

            @Override
            public void onClickDisagree() {
                events.add("disagree");
            }
        });
        dialog.show(screen.getSupportFragmentManager(), "protocol");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeingIsStoredOnTheServerThenReported() throws Exception {
        dialog.getView().findViewById(R.id.agree).performClick();
        StandInServer.await(() -> events.size() > 1);

        assertEquals(List.of("show", "agree"), events);
        assertTrue(server.data().getAsJsonObject("user").get("service_agreed").getAsBoolean());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void refusingIsReportedAtOnce() {
        dialog.getView().findViewById(R.id.disagree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("show", "disagree"), events);
        assertFalse(dialog.isAdded());
    }
}
