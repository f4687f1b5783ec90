package com.zalravia.login.moduleSplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.zalravia.R;
import com.zalravia.base.model.UserSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class YQLoginTipViewTest {

    @Before
    @After
    public void visitor() {
        UserSession.getInstance().clearUser();
    }

    private static void logIn() throws Exception {
        UserSession.getInstance().applyUserJson(
                new JSONObject("{\"token\":\"t-2\",\"user\":{\"id\":8,\"phone\":\"13812345678\"}}"), false);
    }

    @Test
    public void aVisitorSeesTheTipUntilLoggingIn() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        YQLoginTipView tip = new YQLoginTipView(context, null);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertTrue(tip.checkTipVisible(new HashMap<>()));

        logIn();
        tip.refresh();
        assertEquals(View.GONE, tip.getVisibility());
        assertFalse(tip.checkTipVisible(new HashMap<>()));
        assertEquals(View.GONE, new YQLoginTipView(context, null).getVisibility());
    }

    @Test
    public void aFloatingTipShowsOverTheBottomOfThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YQLoginTipView tip = new YQLoginTipView(activity, true);
        tip.show();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content, tip.getParent());
        assertEquals(View.VISIBLE, tip.getVisibility());
    }
}
