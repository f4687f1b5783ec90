package com.zalravia.base.play.view.gensee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gensee.view.ChatEditText;
import com.hyphenate.helpdesk.easeui.util.ListenerManagerEase;
import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.play.view.GenseePlayerView;
import com.zalravia.base.utils.CourseDetailState;
import com.zalravia.base.utils.FastClicks;
import com.zalravia.base.model.YQVideoIntentMessage;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.data.cache.VideoProgressDao;
import com.zalravia.extensible.video.model.LocalPage;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.activitys.YQTogetherCourseQuery;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;
import com.zalravia.logicprocessor.model.course.coursedata.YQRoom;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;
import com.zalravia.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The lesson screen as the curriculum opens it: route /video/gensee with the lesson and the room
 * the server gave for it.
 */
@RunWith(RobolectricTestRunner.class)
public class YQVideoActivityTest {

    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void keepHandler() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * The screen makes itself the process's handler of uncaught exceptions, and the tap's time is
     * kept by its class, while the next test's clock starts again; the together course kept for
     * the player stays for the process too.
     */
    @After
    public void restore() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        FastClicks.reset();
        CourseDetailState.getInstance().setTogetherCourseQuery(null);
    }

    static YQVideoActivity open(int courseId, JsonObject seeded) throws Exception {
        return open(courseId, seeded, new YQVideoIntentMessage());
    }

    /** Opens the lesson with a message the opening screen has already given its own settings. */
    static YQVideoActivity open(int courseId, JsonObject seeded, YQVideoIntentMessage message) throws Exception {
        YQLesson lesson = YQGsonUtils.fromJson(seeded.toString(), YQLesson.class);
        AtomicReference<YQRoom> room = new AtomicReference<>();
        Injection.provideLessonRepository().getCourseClassroom(courseId, lesson, new YQICourseCallback<YQRoom>() {
            @Override
            public void onSuccess(YQRoom result) {
                room.set(result);
            }

            @Override
            public void onFailure(RequestError error) {
                throw new AssertionError(error.getMessage());
            }
        });
        StandInServer.await(room);
        message.setLesson(lesson);
        message.setRoom(room.get());
        message.setOffline(false);
        message.setTogetherCourse(true);
        message.setFromCurriculum(true);
        if (room.get().isLive()) {
            message.setLive(true);
            message.setHasTogetherAds(!lesson.getTogetherAds().isEmpty());
            message.setTogetherAds(lesson.getTogetherAds());
            message.setLessonEndTime(lesson.getEndTime());
        }
        Bundle args = new Bundle();
        args.putParcelable("INTENT_VIDEO_MESSAGE", message);
        return RouteOpener.open(RouteOpener.route("/video/gensee").with(args));
    }

    static JsonObject lesson(StubServer server, int course) {
        return server.data().getAsJsonArray("courses").get(course).getAsJsonObject()
                .getAsJsonArray("lessons").get(0).getAsJsonObject();
    }

    static int records(StubServer server, String key, int lessonId) {
        int count = 0;
        if (server.data().has(key)) {
            for (JsonElement record : server.data().getAsJsonArray(key)) {
                if (record.getAsJsonObject().get("lesson_id").getAsInt() == lessonId) count++;
            }
        }
        return count;
    }

    @Test
    public void recordedLessonStartsPlaysAndSendsItsWatch() throws Exception {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        StubServer server = StandInServer.get();
        int watched = records(server, "lesson_watch_records", 321);

        YQVideoActivity activity = open(32, lesson(server, 1));
        shadowOf(Looper.getMainLooper()).idle();
        View startCover = activity.findViewById(R.id.layer_start_cover);
        assertEquals(View.VISIBLE, startCover.getVisibility());

        startCover.performClick();
        StandInServer.await(() -> records(server, "lesson_watch_records", 321) > watched);
        assertEquals(watched + 1, records(server, "lesson_watch_records", 321));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:05", ((TextView) activity.findViewById(R.id.layer_time)).getText().toString());

        activity.pausePlayback();
        assertEquals(5, new VideoProgressDao().getProgress(32, 321, 321));
    }

    @Test
    public void liveRoomJoinsChatsAndLeaves() throws Exception {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        StubServer server = StandInServer.get();
        JsonObject seeded = lesson(server, 2);
        long start = seeded.get("start_time").getAsLong();
        seeded.addProperty("start_time", System.currentTimeMillis() / 1000 - 60);
        try {
            YQVideoActivity activity = open(33, seeded);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            RecyclerView chat = activity.findViewById(R.id.rv_video_chat);
            // The room's notice on chat rules comes once the room is joined.
            assertEquals(1, chat.getAdapter().getItemCount());

            ChatEditText input = activity.findViewById(R.id.edit_text);
            input.setText("老师好");
            FastClicks.reset();
            activity.findViewById(R.id.btn_send).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            chat.measure(0, 0);
            chat.layout(0, 0, 1080, 1920);
            TextView last = (TextView) chat.getLayoutManager().findViewByPosition(chat.getAdapter().getItemCount() - 1)
                    .findViewById(R.id.tv_video_chat_content);
            assertEquals("老师好", last.getText().toString());

            GenseePlayerView room = (GenseePlayerView) activity.getPlayerView();
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            AtomicReference<Boolean> joined = new AtomicReference<>();
            room.handUp(true, (success, code, msg) -> joined.set(success));
            assertEquals(Boolean.FALSE, joined.get());
        } finally {
            seeded.addProperty("start_time", start);
        }
    }

    private static LocalPage page(int time, String title) {
        return new LocalPage() {
            @Override
            public int getTime() {
                return time;
            }

            @Override
            public String getTitle() {
                return title;
            }
        };
    }

    @Test
    public void lessonShowsItsCurriculumAndTimeAxisAndOpensAnotherLesson() throws Exception {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        StubServer server = StandInServer.get();
        JsonObject seeded = server.data().getAsJsonArray("courses").get(1).getAsJsonObject()
                .getAsJsonArray("lessons").get(1).getAsJsonObject();
        // The course's page (outside this slice) keeps the together course it shows for the player.
        AtomicReference<YQTogetherCourseQuery> course = new AtomicReference<>();
        Injection.provideActivityRepository().getTogetherCourseQuery(32, new YQICourseCallback<YQTogetherCourseQuery>() {
            @Override
            public void onSuccess(YQTogetherCourseQuery result) {
                course.set(result);
            }

            @Override
            public void onFailure(RequestError error) {
                throw new AssertionError(error.getMessage());
            }
        });
        CourseDetailState.getInstance().setTogetherCourseQuery(StandInServer.await(course));
        YQVideoActivity activity = open(32, seeded);
        shadowOf(Looper.getMainLooper()).idle();

        // The classroom's entry is told by a part of the app outside this slice; the curriculum
        // then shows the course's timetable.
        ListenerManagerEase.getInstance().sendBroadCast("enterClassRoom", null);
        RecyclerView curriculum = activity.findViewById(R.id.curriculum_recycler_view);
        StandInServer.await(() -> curriculum.getAdapter().getItemCount() == 3);
        curriculum.measure(0, 0);
        curriculum.layout(0, 0, 1080, 1920);
        TextView first = curriculum.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_curriculum_lesson_name);
        TextView second = curriculum.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_curriculum_lesson_name);
        assertEquals("1. 教育学基础", first.getText().toString());
        assertEquals("2. 教育心理学", second.getText().toString());

        // The lesson has chapters; the recording's pages, as the player reports them, fill its time axis.
        activity.onLocalPages(Arrays.asList(page(0, "导入"), page(600, "学习动机")));
        shadowOf(Looper.getMainLooper()).idle();
        ListView axis = activity.findViewById(R.id.video_time_axis_list);
        assertEquals(2, axis.getAdapter().getCount() - axis.getHeaderViewsCount());

        RouteOpener.attach();
        curriculum.measure(0, 0);
        curriculum.layout(0, 0, 1080, 1920);
        curriculum.getLayoutManager().findViewByPosition(1).performClick();
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YQVideoActivity.class.getName(), next.getComponent().getClassName());
        YQVideoIntentMessage message = next.getExtras().getParcelable("INTENT_VIDEO_MESSAGE");
        assertEquals(321, message.getLesson().getId());
        assertEquals(32, message.getRoom().getCourseId());
    }
}
