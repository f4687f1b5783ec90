package com.zalravia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.zalravia.R;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YQChangeTargetDialogTest {

    @Test
    public void choosingATargetMakesItTheUsersExamTarget() throws Exception {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        StubServer server = StandInServer.get();
        JsonObject extend = server.data().getAsJsonObject("user").getAsJsonObject("extend").deepCopy();
        UserSession.getInstance().setExam("teacher");
        UserSession.getInstance().setTestType("primary");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);

        YQChangeTargetDialog dialog = new YQChangeTargetDialog();
        dialog.setSource("YQChangeTargetDialog_Mine");
        activity.getFragmentManager().beginTransaction().add(dialog, "changeTargetDialog").commitAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout targets = dialog.getView().findViewById(R.id.ll_exam_targets);
        StandInServer.await(() -> targets.getChildCount() == 2);
        assertTrue(targets.getChildAt(0).isSelected());

        targets.getChildAt(1).performClick();
        assertEquals("middle", UserSession.getInstance().getTestType());
        StandInServer.await(() -> savedTestType(server).equals("middle"));
        assertEquals("middle", savedTestType(server));
        server.data().getAsJsonObject("user").add("extend", extend);
    }

    private static String savedTestType(StubServer server) {
        JsonObject user = server.data().getAsJsonObject("user");
        return user.has("extend") && user.getAsJsonObject("extend").has("test_type")
                ? user.getAsJsonObject("extend").get("test_type").getAsString() : "";
    }
}
