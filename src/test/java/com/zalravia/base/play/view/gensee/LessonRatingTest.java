package com.zalravia.base.play.view.gensee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalravia.R;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.model.YQVideoIntentMessage;
import com.zalravia.base.utils.FastClicks;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.lessonlist.lessonlist.view.YQCourseRateDialogFragment;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;
import com.zalravia.logicprocessor.model.course.coursedata.YQRoom;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.user.YQUserLogin;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;
import com.zalravia.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** A recorded lesson rated from the player's evaluate icon. */
@RunWith(RobolectricTestRunner.class)
public class LessonRatingTest {

    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void keepHandler() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restore() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        FastClicks.reset();
        UserSession.getInstance().clearUser();
    }

    @Test
    public void ratingFromTheEvaluateIconIsKeptAndMarksTheLessonEvaluated() throws Exception {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        StubServer server = StandInServer.get();
        // A guest's tap on the icon asks for a login instead.
        UserSession.getInstance().saveLogin(YQGsonUtils.fromJson(
                "{\"token\":\"t-1\",\"user\":{\"id\":1001,\"status\":1,\"phone\":\"13800000000\"}}", YQUserLogin.class));
        int rated = YQVideoActivityTest.records(server, "lesson_rates", 321);
        // The curriculum's lessons carry their course.
        JsonObject seeded = YQVideoActivityTest.lesson(server, 1).deepCopy();
        seeded.addProperty("course_id", 32);
        // The portrait rating dialog opens only on a lesson with a video url, which the screens that
        // give one (outside this slice) put in the message's JSON.
        YQVideoIntentMessage message = YQGsonUtils.fromJson("{\"video_url\": \"" + server.getUrl() + "lesson/321.mp4\"}",
                YQVideoIntentMessage.class);
        YQVideoActivity activity = YQVideoActivityTest.open(32, seeded, message);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.video_evaluation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        YQCourseRateDialogFragment dialog = (YQCourseRateDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("YQCourseRateDialogFragment");
        View form = dialog.getView();
        ((RatingBar) form.findViewById(R.id.rb_course_rate)).setRating(4);
        ((EditText) form.findViewById(R.id.et_course_rate_comment)).setText("讲得清楚");
        form.findViewById(R.id.btn_submit).performClick();
        StandInServer.await(() -> activity.isCommented);
        assertTrue(activity.isCommented);

        assertEquals(rated + 1, YQVideoActivityTest.records(server, "lesson_rates", 321));
        JsonArray rates = server.data().getAsJsonArray("lesson_rates");
        JsonObject rate = rates.get(rates.size() - 1).getAsJsonObject();
        assertEquals(4, rate.get("stars").getAsInt());
        assertEquals("讲得清楚", rate.get("text").getAsString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());

        // The classroom now tells the lesson is rated.
        AtomicReference<YQRoom> room = new AtomicReference<>();
        Injection.provideLessonRepository().getCourseClassroom(32, YQGsonUtils.fromJson(seeded.toString(), YQLesson.class), new YQICourseCallback<YQRoom>() {
            @Override
            public void onSuccess(YQRoom result) {
                room.set(result);
            }

            @Override
            public void onFailure(RequestError error) {
                throw new AssertionError(error.getMessage());
            }
        });
        assertTrue(StandInServer.await(room).getEnterClassRoom().isCommented());
    }
}
