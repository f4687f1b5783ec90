package com.zalravia.map.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.utils.FastClicks;
import com.zalravia.homeactivity.HomeScreen;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The question bank plan of a study plan (map 9), opened from its row on the plan tab through
 * /question/bank: one task page per chapter, each showing how many of its questions the user has
 * answered, from the answers the server keeps; a task's start opens its first unfinished level.
 */
@RunWith(RobolectricTestRunner.class)
public class YQQuestionBankPlanTest {

    @Test
    public void theTasksShowTheirAnsweredQuestions_andATasksStartOpensItsFirstLevel() throws Exception {
        StubServer server = StandInServer.get();
        // the plan as the seed has it in the user's plan (new, not a trial) is put back afterwards
        int userId = server.data().getAsJsonObject("user").get("id").getAsInt();
        JsonObject state = null;
        for (JsonElement element : server.data().getAsJsonArray("user_maps")) {
            JsonObject userMap = element.getAsJsonObject();
            if (userMap.get("map_id").getAsInt() == 9 && userMap.get("user_id").getAsInt() == userId) {
                state = userMap;
            }
        }
        JsonObject seeded = state.deepCopy();
        // the second task's level (921: question 8) practised
        StandInServer.practise(9, 921, "单选题", new JSONArray().put(StandInServer.row(8, "[[\"A\"]]", 1)),
                new JSONObject(), new JSONArray());
        // the level's wait page is not in this slice: ARouter reports its path as lost
        List<String> lost = new ArrayList<>();
        try (AutoCloseable recorder = RouteOpener.recordLost(lost)) {
            YQQuestionBankPlanActivity plan = HomeScreen.openFromPlan(9, true);
            StandInServer.await(() -> plan.chapters != null && ((ViewPager) plan.findViewById(R.id.vp_bank_plan)).getChildCount() == 2);
            ViewPager tasks = plan.findViewById(R.id.vp_bank_plan);
            assertEquals(2, tasks.getAdapter().getCount());
            assertEquals("综合素质背诵计划", ((TextView) plan.findViewById(R.id.tv_bank_plan_title)).getText().toString());
            View first = tasks.getChildAt(0);
            assertEquals("0/1", ((TextView) first.findViewById(R.id.tv_bank_answered_question_count)).getText().toString());
            assertEquals("1/1", ((TextView) tasks.getChildAt(1).findViewById(R.id.tv_bank_answered_question_count)).getText().toString());

            TextView start = first.findViewById(R.id.tv_bank_practice_go_on);
            assertTrue(start.isShown());
            assertEquals(plan.getString(R.string.start_practice), start.getText().toString());
            FastClicks.reset();
            start.performClick();
            StandInServer.await(() -> !lost.isEmpty());
            assertTrue(lost.get(0).contains("/detail/exam_wait_page"));
        } finally {
            state.keySet().clear();
            for (Map.Entry<String, JsonElement> entry : seeded.entrySet()) {
                state.add(entry.getKey(), entry.getValue());
            }
        }
    }
}
