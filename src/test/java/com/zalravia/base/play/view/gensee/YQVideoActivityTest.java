package com.zalravia.base.play.view.gensee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gensee.player.Player;
import com.gensee.view.ChatEditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.YQWebViewActivity;
import com.zalravia.base.dialog.YQCCLessonBuyDialog;
import com.zalravia.base.play.adapter.YQVideoDrawerPagerAdapter;
import com.zalravia.base.play.adapter.YQVideoPagerAdapter;
import com.zalravia.base.play.fragment.YQVideoCurriculumFragment;
import com.zalravia.base.play.fragment.YQVideoNoteFragment;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.model.YQVideoIntentMessage;
import com.zalravia.base.utils.CourseDetailState;
import com.zalravia.base.utils.FastClicks;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.view.YQCommonPagerTitleView;
import com.zalravia.base.view.discussview.YQDiscussView;
import com.zalravia.data.cache.VideoProgressDao;
import com.zalravia.extensible.video.model.LocalPage;
import com.zalravia.homeactivity.HomeScreen;
import com.zalravia.lessonlist.lessonlist.view.YQCourseRateDialogFragment;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;
import com.zalravia.logicprocessor.model.course.coursedata.YQRoom;
import com.zalravia.logicprocessor.model.user.YQUserLogin;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;
import com.zalravia.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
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
     * the player stays for the process too, so the screen's answers land before it is dropped.
     */
    @After
    public void restore() throws Exception {
        StandInServer.settle();
        Thread.setDefaultUncaughtExceptionHandler(handler);
        FastClicks.reset();
        CourseDetailState.getInstance().setTogetherCourseQuery(null);
        UserSession.getInstance().clearUser();
    }

    private static YQVideoActivity open(int courseId, JsonObject seeded) throws Exception {
        return open(courseId, seeded, false);
    }

    /** Offline, as no caller of the app opens it, the lesson takes comments. */
    private static YQVideoActivity open(int courseId, JsonObject seeded, boolean offline) throws Exception {
        YQLesson lesson = YQGsonUtils.fromJson(seeded.toString(), YQLesson.class);
        YQRoom room = room(courseId, lesson);
        YQVideoIntentMessage message = new YQVideoIntentMessage();
        message.setLesson(lesson);
        message.setRoom(room);
        message.setOffline(offline);
        message.setTogetherCourse(true);
        message.setFromCurriculum(true);
        if (room.isLive()) {
            message.setLive(true);
            message.setHasTogetherAds(!lesson.getTogetherAds().isEmpty());
            message.setTogetherAds(lesson.getTogetherAds());
            message.setLessonEndTime(lesson.getEndTime());
        }
        Bundle args = new Bundle();
        args.putParcelable("INTENT_VIDEO_MESSAGE", message);
        return RouteOpener.open(RouteOpener.route("/video/gensee").with(args));
    }

    /** The room the server gives for the lesson, as its classroom is entered. */
    private static YQRoom room(int courseId, YQLesson lesson) throws Exception {
        AtomicReference<Object> room = new AtomicReference<>();
        Injection.provideLessonRepository().getCourseClassroom(courseId, lesson, StandInServer.into(room));
        return (YQRoom) StandInServer.await(room);
    }

    private static JsonObject lesson(StubServer server, int course) {
        return server.data().getAsJsonArray("courses").get(course).getAsJsonObject()
                .getAsJsonArray("lessons").get(0).getAsJsonObject();
    }

    /** The server's records of the lesson, copied under its lock, as it writes them between requests. */
    private static List<JsonObject> records(StubServer server, String key, int lessonId) {
        List<JsonObject> records = new ArrayList<>();
        synchronized (server) {
            if (server.data().has(key)) {
                for (JsonElement record : server.data().getAsJsonArray(key)) {
                    if (record.getAsJsonObject().get("lesson_id").getAsInt() == lessonId) records.add(record.getAsJsonObject());
                }
            }
        }
        return records;
    }

    private static String shown(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A sideways swipe over the video by the given pixels, in steps of 100. */
    private static void swipe(View cover, int pixels) {
        long down = SystemClock.uptimeMillis();
        cover.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int x = 200; x <= 100 + pixels; x += 100) {
            cover.dispatchTouchEvent(MotionEvent.obtain(down, down + x, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        cover.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, 100 + pixels, 100, 0));
    }

    @Test
    public void recordedLessonPlaysPausesSeeksAndShowsItsLength() throws Exception {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        StubServer server = StandInServer.get();
        int watched = records(server, "lesson_watch_records", 321).size();

        YQVideoActivity activity = open(32, lesson(server, 1));
        shadowOf(Looper.getMainLooper()).idle();
        View startCover = activity.findViewById(R.id.layer_start_cover);
        assertEquals(View.VISIBLE, startCover.getVisibility());
        // A recording has no lines to switch.
        assertFalse(activity.findViewById(R.id.layer_line).isShown() || activity.findViewById(R.id.change_line).isShown());

        startCover.performClick();
        StandInServer.await(() -> records(server, "lesson_watch_records", 321).size() > watched);
        assertEquals(watched + 1, records(server, "lesson_watch_records", 321).size());

        View time = activity.findViewById(R.id.layer_time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:05", shown(time));
        assertEquals("30:00", shown(activity.findViewById(R.id.layer_duration)));

        // The play button pauses; the centre control plays on.
        assertTrue(activity.findViewById(R.id.layer_play).isShown());
        activity.findViewById(R.id.layer_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:05", shown(time));
        activity.findViewById(R.id.layer_control).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:06", shown(time));

        // The bar dragged to 10:00, then a swipe of 300 px (a second each 10 px) on from there.
        SeekBar bar = activity.findViewById(R.id.layer_seek);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(600_000);
        drag.onStopTrackingTouch(bar);
        swipe(activity.findViewById(R.id.cover_view), 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("10:31", shown(time));

        activity.pausePlayback();
        assertEquals(631, new VideoProgressDao().getProgress(32, 321, 321));
    }

    /** The last position the app sent the server for the lesson, -1 when none. */
    private static int sentProgress(StubServer server, int lessonId) {
        List<JsonObject> sent = records(server, "lesson_progress", lessonId);
        return sent.isEmpty() ? -1 : sent.get(sent.size() - 1).get("progress").getAsInt();
    }

    @Test
    public void aLessonLeftIsOfferedAgainWhereItWasLeftAndResumesThere() throws Exception {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        StubServer server = StandInServer.get();
        JsonObject seeded = lesson(server, 2);
        YQVideoActivity activity = open(33, seeded);
        // The screen's answers land before the start, so none changes the player while it plays.
        StandInServer.settle();
        activity.findViewById(R.id.layer_start_cover).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));

        activity.onBackPressed();
        StandInServer.await(() -> sentProgress(server, 331) == 65);
        assertTrue(activity.isFinishing());
        assertEquals(65, sentProgress(server, 331));

        YQVideoActivity again = open(33, seeded);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView prompt = again.findViewById(R.id.layer_resume_prompt);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals("上次看到01:05，点击继续播放", shown(prompt));

        prompt.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, prompt.getVisibility());
        assertEquals("01:06", shown(again.findViewById(R.id.layer_time)));
    }

    /** Touches the screen where the view shows, so that a view drawn over it takes the touch instead. */
    private static void touch(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch after the last one's time has passed, and the second it takes a panel to slide. */
    private static void tap(View root, View view) throws Exception {
        FastClicks.reset();
        touch(root, view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Sends the text through the shown chat's input and the screen's chat input it opens, by touches where they show. */
    private static void say(View root, String text) throws Exception {
        touch(root, HomeScreen.shown(root, R.id.et_video_chat_input));
        ChatEditText input = HomeScreen.shown(root, R.id.edit_text);
        input.setText(text);
        FastClicks.reset();
        touch(root, HomeScreen.shown(root, R.id.btn_send));
        List<ShadowLog.LogItem> room = ShadowLog.getLogsForTag("GenseeRoom");
        assertTrue(room.get(room.size() - 1).msg.endsWith(": " + text));
        assertEquals("", input.getText().toString());
        assertEquals(null, HomeScreen.shown(root, R.id.bottom_chat_view));
    }

    /** Turns the screen to the orientation ("+land", "+port"), as the system tells the screen and resizes its window. */
    private static void turn(Activity activity, String orientation) {
        RuntimeEnvironment.setQualifiers(orientation);
        activity.onConfigurationChanged(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        ((ShadowViewRootImpl) Shadow.extract(activity.getWindow().getDecorView().getViewRootImpl())).callDispatchResized();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The share control opens the share panel and closes it; 复制链接 copies the lesson's share
     * address and closes it; an open panel is closed by a rotation, where the control goes with
     * the portrait screen.
     */
    @Test
    public void theShareControlOpensThePanelAndItsCopyCopiesTheLessonsAddress() throws Exception {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        YQVideoActivity activity = open(33, lesson(StandInServer.get(), 2));
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        View share = activity.findViewById(R.id.btn_share_panel);
        View copy = activity.findViewById(R.id.copy_link);

        tap(root, share);
        assertTrue(copy.isShown());
        tap(root, copy);
        String copied = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("lessonId=331&") && copied.endsWith("&course_id=33"));
        assertEquals(activity.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
        assertFalse(copy.isShown());

        tap(root, share);
        tap(root, share);
        assertFalse(copy.isShown());

        FastClicks.reset();
        touch(root, share);
        turn(activity, "+land");
        assertFalse(copy.isShown() || share.isShown());
        turn(activity, "+port");
        assertTrue(share.isShown());
        assertFalse(copy.isShown());
    }

    /** The seconds the time of the layer reads (mm:ss). */
    private static int seconds(TextView time) {
        return Integer.parseInt(shown(time).substring(0, 2)) * 60 + Integer.parseInt(shown(time).substring(3));
    }

    /** The seconds the time of the layer goes on by in ten seconds of playing more. */
    private static int tenSecondsPlayed(TextView time) {
        int before = seconds(time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return seconds(time) - before;
    }

    /**
     * The recording's controls: 倍速 takes the next speed on each touch and the recording plays at it;
     * the device turns the screen, 全屏 and 退出全屏 turn it until the device is turned, and the
     * lock keeps the sensor from turning it until released; a device turned over onto its other side
     * turns the screen over.
     */
    @Test
    public void theVideosControlsSetTheSpeedLockTheTurningAndTurnTheScreen() throws Exception {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        YQVideoActivity activity = open(33, lesson(StandInServer.get(), 2));
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        tap(root, activity.findViewById(R.id.layer_start_cover));

        TextView speed = activity.findViewById(R.id.layer_speed);
        TextView time = activity.findViewById(R.id.layer_time);
        tap(root, speed);
        tap(root, speed);
        assertEquals("1.5X", shown(speed));
        assertEquals(15, tenSecondsPlayed(time));
        for (int i = 0; i < 3; i++) tap(root, speed);
        assertEquals("1.0X", shown(speed));
        assertEquals(10, tenSecondsPlayed(time));

        // With the system's auto-rotate on, the screen follows the device from the start.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        TextView fullscreen = activity.findViewById(R.id.layer_fullscreen);
        tilt(sensors, accelerometer, true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        turn(activity, "+land");
        assertEquals("退出全屏", shown(fullscreen));
        tap(root, fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        turn(activity, "+port");
        assertTrue(activity.findViewById(R.id.tabs).isShown());
        assertEquals("全屏", shown(fullscreen));
        // 全屏 holds while the device stays upright, until it is turned sideways and back.
        tilt(sensors, accelerometer, false);
        tap(root, fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        turn(activity, "+land");
        assertTrue(HomeScreen.shown(root, R.id.drawer_view) != null && HomeScreen.shown(root, R.id.btn_panel) != null);
        assertFalse(activity.findViewById(R.id.tabs).isShown());
        tilt(sensors, accelerometer, false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        tilt(sensors, accelerometer, true);
        tilt(sensors, accelerometer, false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        turn(activity, "+port");

        TextView lock = activity.findViewById(R.id.layer_lock);
        tap(root, lock);
        assertEquals("已锁定", shown(lock));
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        tap(root, lock);
        assertEquals("锁定", shown(lock));
        tilt(sensors, accelerometer, true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Turned over onto its other side, the device turns the screen over.
        turn(activity, "+land");
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {-9.8f, 0f, 0f}).build());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
    }

    /** A call pauses the recording while the phone rings and is answered; it plays on once the call ends. */
    @Test
    public void aRecordingPausedByACallPlaysOnWhenTheCallEnds() throws Exception {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        YQVideoActivity activity = open(33, lesson(StandInServer.get(), 2));
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        tap(root, activity.findViewById(R.id.layer_start_cover));
        TextView time = activity.findViewById(R.id.layer_time);
        assertTrue(playsOn(time));

        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(playsOn(time));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(playsOn(time));
    }

    /** The accelerometer of a device held sideways or upright. */
    private static void tilt(SensorManager sensors, Sensor accelerometer, boolean sideways) {
        float[] gravity = sideways ? new float[] {9.8f, 0f, 0f} : new float[] {0f, 9.8f, 0f};
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, gravity).build());
    }

    /** The content of the shown chat's last row, under the name it shows. */
    private static String lastChat(View root) {
        RecyclerView chat = HomeScreen.shown(root, R.id.rv_video_chat);
        chat.measure(0, 0);
        chat.layout(0, 0, 1080, 1920);
        View last = chat.getLayoutManager().findViewByPosition(chat.getAdapter().getItemCount() - 1);
        return shown(last.findViewById(R.id.tv_video_chat_name)) + ": " + shown(last.findViewById(R.id.tv_video_chat_content));
    }

    /**
     * The chat's input opens the screen's: blank text can't be sent; a message goes to the room,
     * shows once under the user's name, and the input clears and closes; in landscape the drawer's
     * chat does the same, and back in portrait the chat tab still sends.
     */
    @Test
    public void liveRoomJoinsChatsAndLeaves() throws Exception {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        StubServer server = StandInServer.get();
        logIn();
        JsonObject seeded = lesson(server, 2);
        long start = seeded.get("start_time").getAsLong();
        seeded.addProperty("start_time", System.currentTimeMillis() / 1000 - 60);
        try {
            YQVideoActivity activity = open(33, seeded);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            View root = activity.getWindow().getDecorView();
            RecyclerView chat = HomeScreen.shown(root, R.id.rv_video_chat);
            // The room's notice on chat rules comes once the room is joined.
            assertEquals(1, chat.getAdapter().getItemCount());
            // A live lesson has no speed.
            assertEquals(View.GONE, activity.findViewById(R.id.layer_speed).getVisibility());

            // Each 切换线路 takes the room's next line, and after its last the first.
            Player room = (Player) activity.getPlayerView();
            tap(root, activity.findViewById(R.id.layer_line));
            assertEquals("idc-2", room.getCurIdc());
            assertEquals(activity.getString(R.string.change_lines), ShadowToast.getTextOfLatestToast());
            tap(root, activity.findViewById(R.id.change_line));
            assertEquals("idc-3", room.getCurIdc());
            tap(root, activity.findViewById(R.id.layer_line));
            assertEquals("idc-1", room.getCurIdc());

            touch(root, HomeScreen.shown(root, R.id.et_video_chat_input));
            ChatEditText input = HomeScreen.shown(root, R.id.edit_text);
            assertFalse(activity.findViewById(R.id.btn_send).isEnabled());
            input.setText("  ");
            assertFalse(activity.findViewById(R.id.btn_send).isEnabled());
            say(root, "老师好");
            assertEquals(2, chat.getAdapter().getItemCount());
            assertEquals("考生小林: 老师好", lastChat(root));

            turn(activity, "+land");
            // The drawer's toggle slides it off but for itself, which then reads 展开聊天, and
            // brings it back.
            View drawer = HomeScreen.shown(root, R.id.drawer_view);
            ImageView toggle = HomeScreen.shown(root, R.id.btn_panel);
            for (int drawable : new int[] {R.drawable.ic_chat_open, R.drawable.ic_chat_close}) {
                tap(root, toggle);
                assertEquals(drawable, shadowOf(toggle.getDrawable()).getCreatedFromResId());
                int[] at = new int[2];
                toggle.getLocationInWindow(at);
                assertTrue(at[0] > 0 && at[0] + toggle.getWidth() <= root.getWidth());
            }
            assertEquals(0f, drawer.getTranslationX(), 0f);
            say(root, "同学们好");
            assertEquals("考生小林: 同学们好", lastChat(root));

            turn(activity, "+port");
            say(root, "第二条");
            assertEquals(4, chat.getAdapter().getItemCount());
            assertEquals("考生小林: 第二条", lastChat(root));

            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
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

    /** The second lesson of the together course 32, which has chapters and notes. */
    private static YQVideoActivity openLessonWithChapters() throws Exception {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        JsonObject seeded = StandInServer.get().data().getAsJsonArray("courses").get(1).getAsJsonObject()
                .getAsJsonArray("lessons").get(1).getAsJsonObject();
        YQVideoActivity activity = open(32, seeded);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void lessonShowsItsCurriculumAndTimeAxisAndOpensAnotherLesson() throws Exception {
        YQVideoActivity activity = openLessonWithChapters();

        // Once the lesson's classroom is entered, the curriculum shows the course's timetable.
        RecyclerView curriculum = activity.findViewById(R.id.curriculum_recycler_view);
        StandInServer.await(() -> curriculum.getAdapter().getItemCount() == 3);
        curriculum.measure(0, 0);
        curriculum.layout(0, 0, 1080, 1920);
        TextView first = curriculum.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_curriculum_lesson_name);
        TextView second = curriculum.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_curriculum_lesson_name);
        assertEquals("1. 教育学基础", first.getText().toString());
        assertEquals("2. 教育心理学", second.getText().toString());
        // The course's schedule: lessons held of the two.
        assertTrue(shown(activity.findViewById(R.id.tv_curriculum_course_schedule)).matches("已学\\d/2节"));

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

    /** The seed user logs in (a guest may not rate or buy). */
    private static void logIn() {
        UserSession.getInstance().saveLogin(YQGsonUtils.fromJson(
                "{\"token\":\"t-1\",\"user\":{\"id\":1001,\"username\":\"考生小林\",\"status\":1,\"phone\":\"13800000000\"}}", YQUserLogin.class));
    }

    /** The curriculum's row of the lesson at the given position, laid out. */
    private static View row(RecyclerView curriculum, int position) throws Exception {
        curriculum.measure(0, 0);
        curriculum.layout(0, 0, 1080, 1920);
        FastClicks.reset();
        return curriculum.getLayoutManager().findViewByPosition(position);
    }

    /** A paid lesson tapped in the curriculum is offered for diamonds; bought with the user's, it is paid and opens. */
    @Test
    public void aPaidLessonBoughtWithDiamondsInTheCurriculumOpens() throws Exception {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        StubServer server = StandInServer.get();
        logIn();
        // The user got 30 diamonds for a task long ago; the course's second lesson costs as many.
        if (!server.data().has("task_claims")) {
            server.data().add("task_claims", new JsonArray());
        }
        JsonObject claim = YQGsonUtils.GSON.toJsonTree(Map.of("user_id", 1001, "task_id", 2, "crystals", 30, "time", 0)).getAsJsonObject();
        server.data().getAsJsonArray("task_claims").add(claim);
        JsonObject paid = server.data().getAsJsonArray("courses").get(2).getAsJsonObject()
                .getAsJsonArray("lessons").get(1).getAsJsonObject();
        int orders = server.data().getAsJsonArray("orders").size();
        try {
            YQVideoActivity activity = open(33, lesson(server, 2));
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView curriculum = activity.findViewById(R.id.curriculum_recycler_view);
            StandInServer.await(() -> curriculum.getAdapter().getItemCount() == 3);

            row(curriculum, 2).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            YQCCLessonBuyDialog dialog = (YQCCLessonBuyDialog) activity.getFragmentManager().findFragmentByTag("buyDialog");
            assertEquals("30钻石购买本节课", shown(dialog.getView().findViewById(R.id.tv_cost)));
            dialog.getView().findViewById(R.id.diamond_buy).performClick();
            StandInServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(activity.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());

            // The lesson is the user's now: tapped again, it opens.
            RouteOpener.attach();
            row(curriculum, 2).performClick();
            StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            YQVideoIntentMessage message = shadowOf(activity).getNextStartedActivity().getExtras().getParcelable("INTENT_VIDEO_MESSAGE");
            assertEquals(332, message.getLesson().getId());
        } finally {
            server.data().getAsJsonArray("task_claims").remove(claim);
            paid.remove("bought_by");
            while (server.data().getAsJsonArray("orders").size() > orders) {
                server.data().getAsJsonArray("orders").remove(orders);
            }
        }
    }

    /**
     * The curriculum's free filter, on a course without free lessons (the user bought it, so its
     * lesson opens), shows the empty state until it is turned off.
     */
    @Test
    public void theFreeFilterOfACourseWithoutFreeLessonsShowsTheEmptyState() throws Exception {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        JsonArray bought = StandInServer.get().data().getAsJsonObject("user").getAsJsonArray("bought_courses");
        bought.add(31);
        try {
            YQVideoActivity activity = open(31, lesson(StandInServer.get(), 0));
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView curriculum = activity.findViewById(R.id.curriculum_recycler_view);
            StandInServer.await(() -> curriculum.getAdapter() != null && curriculum.getAdapter().getItemCount() > 0);
            View free = activity.findViewById(R.id.iv_curriculum_just_look_free_status);

            FastClicks.reset();
            free.performClick();
            assertEquals(View.GONE, curriculum.getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_curriculum_no_data).getVisibility());

            FastClicks.reset();
            free.performClick();
            assertEquals(View.VISIBLE, curriculum.getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.ll_curriculum_no_data).getVisibility());
        } finally {
            bought.remove(new JsonPrimitive(31));
        }
    }

    /** The tab strip's titles, in order. */
    private static List<View> tabs(YQVideoActivity activity) {
        List<View> tabs = new ArrayList<>();
        ViewGroup strip = activity.findViewById(R.id.tab_indicator);
        strip.measure(0, 0);
        strip.layout(0, 0, 1080, 120);
        collect(strip, tabs);
        return tabs;
    }

    private static void collect(View view, List<View> tabs) {
        if (view.getId() == R.id.tv_tab_text) {
            tabs.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), tabs);
            }
        }
    }

    @Test
    public void aTogetherLessonWithNotesShowsItsTabsAndOpensItsNotes() throws Exception {
        YQVideoActivity activity = openLessonWithChapters();

        List<String> titles = new ArrayList<>();
        for (View tab : tabs(activity)) {
            titles.add(shown(tab));
        }
        assertEquals(Arrays.asList("课表", "时间轴", "聊天", "笔记"), titles);

        FastClicks.reset();
        View tab = tabs(activity).get(3);
        while (!(tab instanceof YQCommonPagerTitleView)) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = activity.findViewById(R.id.view_pager);
        assertTrue(((YQVideoPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()) instanceof YQVideoNoteFragment);

        // The recording's notes, loaded once the player has its details, fill the tab.
        View notes = ((YQVideoPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
        RecyclerView list = notes.findViewById(R.id.rv_video_note);
        StandInServer.await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.GONE, notes.findViewById(R.id.tv_video_note_empty).getVisibility());
        assertEquals("学习动机的含义", shown(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_time_axis_title)));
        assertEquals("00:02:00", shown(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_time_axis_time)));
    }

    /**
     * The video's 笔记 and 课表 select the notes and the curriculum of the tab strip, and in
     * landscape (as 全屏 turns it) 笔记 the drawer's notes, with no 课表; the lesson has no
     * together ad, so no ad control shows.
     */
    @Test
    public void theVideosNotesAndCurriculumControlsSelectTheirPages() throws Exception {
        YQVideoActivity activity = openLessonWithChapters();
        View root = activity.getWindow().getDecorView();
        tap(root, activity.findViewById(R.id.layer_start_cover));
        assertFalse(activity.findViewById(R.id.layer_together_ad).isShown());

        ViewPager pages = activity.findViewById(R.id.view_pager);
        tap(root, activity.findViewById(R.id.layer_note));
        assertTrue(((YQVideoPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()) instanceof YQVideoNoteFragment);
        tap(root, activity.findViewById(R.id.layer_course));
        assertTrue(((YQVideoPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()) instanceof YQVideoCurriculumFragment);

        activity.toggleOrientation();
        turn(activity, "+land");
        ViewPager drawer = activity.findViewById(R.id.drawer_view_pager);
        // The note control shows left of the drawer, whose chat covers the video's right 200dp.
        View note = activity.findViewById(R.id.layer_note);
        int[] at = new int[2];
        note.getLocationInWindow(at);
        assertTrue(at[0] + note.getWidth() <= root.getWidth() - YQUtils.getInstance().dp2px(200.0f));
        tap(root, note);
        assertTrue(((YQVideoDrawerPagerAdapter) drawer.getAdapter()).getItem(drawer.getCurrentItem()) instanceof YQVideoNoteFragment);
        // The drawer has no curriculum, so 课表 shows in portrait alone.
        assertFalse(activity.findViewById(R.id.layer_course).isShown());
        activity.toggleOrientation();
        turn(activity, "+port");
        assertTrue(activity.findViewById(R.id.layer_course).isShown());
    }

    /** The layer's time after two more seconds: the same while the video is paused. */
    private static boolean playsOn(View time) {
        String before = shown(time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return !before.equals(shown(time));
    }

    /** The times the app told the server the lesson was watched to its end. */
    private static int finishedReports(StubServer server, int lessonId) {
        return (int) records(server, "lesson_progress", lessonId).stream()
                .filter(sent -> sent.get("finished").getAsInt() == 1).count();
    }

    /**
     * Lesson 331, whose notes are off, shows no 笔记; its together ad's control, offline, tells
     * the network is out and plays on, and online pauses and opens the ad's link. 扫码 asks for the
     * camera: denied, nothing opens; granted, the lesson is reported finished, once, the video
     * pauses and the scanner is asked for.
     */
    @Test
    public void lesson331sAdAndScanControlsOpenTheAdAndTheScanner() throws Exception {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        StubServer server = StandInServer.get();
        YQVideoActivity activity = open(33, lesson(server, 2));
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        View time = activity.findViewById(R.id.layer_time);
        tap(root, activity.findViewById(R.id.layer_start_cover));
        assertFalse(activity.findViewById(R.id.layer_note).isShown());
        View ad = activity.findViewById(R.id.layer_together_ad);
        assertEquals("心理学讲义", shown(ad));

        RouteOpener.attach();
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        tap(root, ad);
        assertEquals(activity.getString(R.string.no_network_message), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(playsOn(time));
        shadowOf(network).setActiveNetworkInfo(online);
        tap(root, ad);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.edu-portal.example/together/331", page.getStringExtra("URL"));
        assertFalse(playsOn(time));

        tap(root, activity.findViewById(R.id.layer_control));
        View scan = activity.findViewById(R.id.layer_capture);
        int finished = finishedReports(server, 331);
        List<String> lost = new ArrayList<>();
        try (AutoCloseable recorder = RouteOpener.recordLost(lost)) {
            tap(root, scan);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(28, request.requestCode);
            assertEquals(Arrays.asList("android.permission.CAMERA"), Arrays.asList(request.requestedPermissions));
            activity.onRequestPermissionsResult(28, request.requestedPermissions, new int[] {-1});
            assertTrue(lost.isEmpty() && playsOn(time));

            tap(root, scan);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            activity.onRequestPermissionsResult(28, request.requestedPermissions, new int[] {0});
            StandInServer.await(() -> finishedReports(server, 331) > finished);
            assertFalse(playsOn(time));
            assertTrue(lost.toString(), lost.get(0).contains("/video/qr_scanner"));
            // No screen opens with it (the system's permission requests aside), such as a photo picker.
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                assertEquals(null, started.getComponent());
            }
            // Granted, a touch goes straight on to the scanner, and the lesson is not reported again.
            tap(root, scan);
            StandInServer.settle();
            assertEquals(2, lost.size());
            assertEquals(finished + 1, finishedReports(server, 331));
        }
    }

    @Test
    public void ratingFromTheEvaluateIconIsKeptAndMarksTheLessonEvaluated() throws Exception {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        StubServer server = StandInServer.get();
        // A guest's tap on the icon asks for a login instead.
        logIn();
        int rated = records(server, "lesson_rates", 321).size();
        // The curriculum's lessons carry their course.
        JsonObject seeded = lesson(server, 1).deepCopy();
        seeded.addProperty("course_id", 32);
        YQVideoActivity activity = open(32, seeded);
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

        assertEquals(rated + 1, records(server, "lesson_rates", 321).size());
        JsonArray rates = server.data().getAsJsonArray("lesson_rates");
        JsonObject rate = rates.get(rates.size() - 1).getAsJsonObject();
        assertEquals(4, rate.get("stars").getAsInt());
        assertEquals("讲得清楚", rate.get("text").getAsString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());

        // The classroom now tells the lesson is rated.
        assertTrue(room(32, YQGsonUtils.fromJson(seeded.toString(), YQLesson.class)).getEnterClassRoom().isCommented());
    }

    /** A picture on the device, as the picker hands it back. */
    private static LocalMedia picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        return media;
    }

    /** Taps the comment input's picture icon and then this choice of the sheet it opens. */
    private static void choosePicture(YQVideoActivity activity, int choice) throws Exception {
        FastClicks.reset();
        YQDiscussView comments = HomeScreen.shown(activity.getWindow().getDecorView(), R.id.comment_view);
        comments.dialog.getView().findViewById(R.id.iv_comment_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) comments.dialog.getChildFragmentManager().findFragmentByTag("YQBottomChooseHeaderDialog"))
                .requireView().findViewById(choice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Agrees to the shown permission explanation, and the user grants what the app then asks. */
    private static void agreeAndGrant(YQVideoActivity activity) {
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("yqsdkPrivacyDialog"))
                .requireView().findViewById(R.id.agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last for a result (newest first), past the system's permission requests. */
    private static ShadowActivity.IntentForResult startedPicker(Activity activity) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started.intent.getComponent() == null);
        return started;
    }

    /**
     * The chat tab of a lesson that takes comments lists them; one written there with two pictures from the picker
     * is posted with them and shows them on top, and neither a save prompt nor a loading stays.
     */
    @Test
    public void aCommentWithPicturesPostedInTheChatTabShowsThem() throws Exception {
        YQUtils.getInstance().setContext(RuntimeEnvironment.getApplication());
        StubServer server = StandInServer.get();
        logIn();
        JsonArray kept = server.data().getAsJsonArray("scene_comments");
        int posted = kept.size();
        try {
            YQVideoActivity activity = open(33, lesson(server, 2), true);
            View root = activity.getWindow().getDecorView();
            HomeScreen.idleUntil(() -> HomeScreen.shown(root, R.id.comment_view) != null
                    && ((YQDiscussView) HomeScreen.shown(root, R.id.comment_view)).getCommentsBeans().size() == 1);
            YQDiscussView comments = HomeScreen.shown(root, R.id.comment_view);
            assertEquals("老师讲的例子很好懂。", comments.getCommentsBeans().get(0).getComment());

            FastClicks.reset();
            touch(root, HomeScreen.shown(root, R.id.ll_comment));
            View input = comments.dialog.getView();
            ((EditText) input.findViewById(R.id.ed_comment_content)).setText("板书很清楚");
            // 拍照 opens the camera once the camera and storage are granted, each after its explanation.
            choosePicture(activity, R.id.tv_camera);
            agreeAndGrant(activity);
            agreeAndGrant(activity);
            assertEquals(PictureSelectorCameraEmptyActivity.class.getName(), startedPicker(activity).intent.getComponent().getClassName());
            // 从相册选择 opens the picker (a second after: the picker opens nothing within 800 ms of the
            // clock's time since its last opening); the two pictures it hands back go with the comment.
            Thread.sleep(1000);
            choosePicture(activity, R.id.tv_album);
            agreeAndGrant(activity);
            ShadowActivity.IntentForResult picker = startedPicker(activity);
            assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(picture("a.png"), picture("b.png")))));
            shadowOf(Looper.getMainLooper()).idle();
            // A picture gone from its place fails its upload: the loading goes and nothing is posted.
            File second = new File(RuntimeEnvironment.getApplication().getCacheDir(), "b.png");
            second.delete();
            input.findViewById(R.id.tv_send).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(posted, kept.size());
            // No upload runs any more: the upload time limit passes without a word.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
            Files.write(second.toPath(), new byte[]{1, 2, 3});
            input.findViewById(R.id.tv_send).performClick();
            HomeScreen.idleUntil(() -> comments.getCommentsBeans().size() == 2);

            assertEquals(2, kept.get(kept.size() - 1).getAsJsonObject().getAsJsonArray("images").size());
            RecyclerView list = comments.getRecyclerView();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            View row = list.getLayoutManager().findViewByPosition(0);
            assertEquals("板书很清楚", shown(row.findViewById(R.id.tv_comment_content)));
            assertEquals(2, ((ViewGroup) row.findViewById(R.id.ll_comment_images)).getChildCount());
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse(dialog.isShowing());
            }
        } finally {
            while (kept.size() > posted) {
                kept.remove(posted);
            }
        }
    }
}
