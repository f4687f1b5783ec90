package com.zalravia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.zalravia.base.model.UserSession;
import com.zalravia.homeactivity.HomeScreen;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.user.YQUserLogin;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;
import com.zalravia.mine.moduleuser.YQTestUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The links an ad opens, tapped on the launcher's free live tab. */
@RunWith(RobolectricTestRunner.class)
public class YQAdsDeepLinkActivityTest {

    /** A page's link to the user's profile opens the profile screen. */
    @Test
    public void aProfileLinkOpensTheProfile() throws Exception {
        HomeScreen.tapAd("https://www.edu-portal.example/ads.html?t=userProfile");

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQTestUserInfoActivity.class.getName(), started.getComponent().getClassName());
    }

    /** A link to one of my courses opens the course's details until it is bought, then its lessons. */
    @Test
    public void myCourseLinkOpensTheLessonsOnlyOfABoughtCourse() throws Exception {
        String link = "https://www.edu-portal.example/ads.html/my_course_profile?course_id=31&tab=0";
        JsonArray bought = StandInServer.get().data().getAsJsonObject("user").getAsJsonArray("bought_courses");
        List<String> lost = new ArrayList<>();
        try (AutoCloseable recorder = RouteOpener.recordLost(lost)) {
            HomeScreen.tapAd(link);
            StandInServer.await(() -> !lost.isEmpty());
            assertTrue(lost.toString(), lost.get(0).contains("/course_details/details"));

            bought.add(31);
            lost.clear();
            HomeScreen.tapAd(link);
            StandInServer.await(() -> !lost.isEmpty());
            assertTrue(lost.toString(), lost.get(0).contains("/lesson/lesson_list"));
        } finally {
            bought.remove(new JsonPrimitive(31));
        }
    }

    /** A lesson's play link, for a course the signed-in user has not bought, opens the course's lessons and plays nothing. */
    @Test
    public void playLinkOfAnUnboughtLessonOpensTheLessonsInstead() throws Exception {
        UserSession.getInstance().saveLogin(YQGsonUtils.fromJson(
                "{\"token\":\"t-1\",\"user\":{\"id\":1001,\"status\":1,\"phone\":\"13800000000\"}}", YQUserLogin.class));
        List<String> lost = new ArrayList<>();
        try (AutoCloseable recorder = RouteOpener.recordLost(lost)) {
            HomeScreen.tapAd("https://www.edu-portal.example/ads.html/play?course_id=31&lesson_id=311");
            StandInServer.await(() -> !lost.isEmpty());
            assertTrue(lost.toString(), lost.get(0).contains("/lesson/lesson_list"));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            UserSession.getInstance().clearUser();
        }
    }

    /** A commodity's link opens the commodity's details page with what the server holds of it. */
    @Test
    public void aCommodityLinkOpensItsDetails() throws Exception {
        List<String> lost = new ArrayList<>();
        try (AutoCloseable recorder = RouteOpener.recordLost(lost)) {
            HomeScreen.tapAd("https://www.edu-portal.example/ads.html?commodity_id=71");
            StandInServer.await(() -> !lost.isEmpty());
            assertTrue(lost.toString(), lost.get(0).contains("/commodity/details"));
        }
    }

    /** An exam link to a map of one digit that the user has practised opens the map's exam list. */
    @Test
    public void anExamLinkToAOneDigitMapOpensItsExamList() throws Exception {
        // the second task's level of map 9 (921: question 8) practised, as the plan's test does
        StandInServer.practise(9, 921, "单选题", new JSONArray().put(StandInServer.row(8, "[[\"A\"]]", 1)),
                new JSONObject(), new JSONArray());
        List<String> lost = new ArrayList<>();
        try (AutoCloseable recorder = RouteOpener.recordLost(lost)) {
            HomeScreen.tapAd("https://www.edu-portal.example/ads.html/exam?map_id=9&is_real=1");
            StandInServer.await(() -> !lost.isEmpty());
            assertTrue(lost.toString(), lost.get(0).contains("/exam/list"));
        }
    }

}
