package com.zalravia.base.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;
import com.zalravia.R;
import com.zalravia.logicprocessor.model.course.api.YQCourseMessageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rolling line: it shows its items one after another every 2 s and starts over after the last.
 * YQVerticalScrollTextViewPayEntry rolls the same way; YQVerticalScrollTextView2 slides the whole
 * view, which the host's animation runner never idles with.
 */
@RunWith(RobolectricTestRunner.class)
public class YQVerticalScrollTextViewTest {

    private Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    /** Messages roll every 2 s and the listener hears of each one shown. */
    @Test
    public void messagesRollEveryTwoSecondsAndStartOver() {
        YQVerticalScrollTextView view = new YQVerticalScrollTextView(activity());
        List<String> heard = new ArrayList<>();
        // the slides are left out: the host's animation runner never idles with them
        view.setInAnimation(null);
        view.setOutAnimation(null);
        view.setOnViewChangeListener(message -> heard.add(message.getContent()));
        Gson gson = new Gson();
        view.setData(Arrays.asList(
                gson.fromJson("{\"content\":\"A买了课\"}", YQCourseMessageModel.Messages.class),
                gson.fromJson("{\"content\":\"B买了课\"}", YQCourseMessageModel.Messages.class)));

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("A买了课"), heard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(List.of("A买了课"), heard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));

        assertEquals(List.of("A买了课", "B买了课", "A买了课"), heard);
    }
}
