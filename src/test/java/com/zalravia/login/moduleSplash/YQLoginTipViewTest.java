package com.zalravia.login.moduleSplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YQLoginTipViewTest {

    /**
     * The floating tip that a lesson shows a visitor who leaves it at least 300 s after it started
     * playing; the lesson's study timer resets that start every 300 s while it plays, so no use of
     * the lesson reaches it reliably and the tip is shown on a plain page here.
     */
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
