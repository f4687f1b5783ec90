package com.zalravia.base.play.view.gensee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalravia.R;
import com.zalravia.base.fragment.YQPayChannelDialog;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.model.YQVideoIntentMessage;
import com.zalravia.base.play.fragment.YQVideoTargetInfoDialogFragment;
import com.zalravia.base.utils.CourseDetailState;
import com.zalravia.base.utils.FastClicks;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.course.YQCourse;
import com.zalravia.logicprocessor.model.course.YQCourseQuery;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Buying the course of a lesson not bought, from the player's try-count bar. */
@RunWith(RobolectricTestRunner.class)
public class CoursePurchaseTest {

    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void keepHandler() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restore() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        FastClicks.reset();
        CourseDetailState.getInstance().setTogetherCourseQuery(null);
        UserSession.getInstance().clearUser();
    }

    private static YQCourseQuery course(int courseId) throws Exception {
        AtomicReference<YQCourseQuery> course = new AtomicReference<>();
        Injection.provideCourseShowRepository().getCourseQuery(courseId, new YQICourseCallback<YQCourseQuery>() {
            @Override
            public void onSuccess(YQCourseQuery result) {
                course.set(result);
            }

            @Override
            public void onFailure(RequestError error) {
                throw new AssertionError(error.getMessage());
            }
        });
        return StandInServer.await(course);
    }

    /** The server's orders for the whole course. */
    private static List<JsonObject> orders(StubServer server, int courseId) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement order : server.data().getAsJsonArray("orders")) {
            JsonObject object = order.getAsJsonObject();
            if (object.get("course_id").getAsInt() == courseId && object.get("lesson_id").getAsInt() == 0) {
                orders.add(object);
            }
        }
        return orders;
    }

    @Test
    public void courseIsOrderedWithTheTargetPickedAndStaysUnpaid() throws Exception {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        StubServer server = StandInServer.get();
        UserSession.getInstance().saveLogin(YQGsonUtils.fromJson(
                "{\"token\":\"t-1\",\"user\":{\"id\":1001,\"status\":1,\"phone\":\"13800000000\"}}", YQUserLogin.class));
        int before = orders(server, 31).size();
        // The course's page (outside this slice) keeps the course it shows and opens its lesson as
        // one of a course to buy.
        CourseDetailState.getInstance().setCourseQuery(course(31));
        YQVideoIntentMessage message = new YQVideoIntentMessage();
        message.setBuyCourse(true);
        YQVideoActivity activity = YQVideoActivityTest.open(31, YQVideoActivityTest.lesson(server, 0), message);
        shadowOf(Looper.getMainLooper()).idle();

        View tryCount = activity.findViewById(R.id.layout_course_user_try);
        assertEquals(View.VISIBLE, tryCount.getVisibility());
        tryCount.findViewById(R.id.tv_buy_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The course asks for the segment, subject and province it is bought for.
        YQVideoTargetInfoDialogFragment sheet = (YQVideoTargetInfoDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("YQVideoTargetInfoDialogFragment");
        View content = sheet.getDialog().findViewById(R.id.buy).getRootView();
        ((ViewGroup) content.findViewById(R.id.segments)).getChildAt(0).performClick();
        ViewGroup subjects = content.findViewById(R.id.courses);
        // The subjects of the segment picked (小学), from the course's own target info.
        assertEquals(2, subjects.getChildCount());
        subjects.getChildAt(1).performClick();
        ((ViewGroup) content.findViewById(R.id.provinces)).getChildAt(0).performClick();
        content.findViewById(R.id.buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        YQPayChannelDialog payChannels = (YQPayChannelDialog) activity.getFragmentManager().findFragmentByTag("dialog");
        payChannels.getView().findViewById(R.id.tv_pay_wechat).performClick();
        StandInServer.await(() -> orders(server, 31).size() > before);
        shadowOf(Looper.getMainLooper()).idle();

        List<JsonObject> orders = orders(server, 31);
        assertEquals(before + 1, orders.size());
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("wx", order.get("pay_channel").getAsString());
        assertFalse(order.get("paid").getAsBoolean());
        // Ping++ pays nothing; the lesson still offers the course, which stays not bought.
        assertNotEquals(activity.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tryCount.getVisibility());
        assertEquals(YQCourse.Status.LOCAL_NO_ORDER_ADD, course(31).getStatus());
    }
}
