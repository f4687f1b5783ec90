package com.zalravia.map.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalravia.R;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.mission.YQMap;
import com.zalravia.logicprocessor.model.mission.YQMapsDataSource;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The question bank plan of a map: each chapter's task page shows how many of its questions the
 * user has answered, from the answers the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class YQQuestionBankPlanTest {

    @Test
    public void aChaptersTaskShowsItsAnsweredQuestions() throws Exception {
        StandInServer.get();
        // level 711 of map 7 (chapter 71: 3 questions) practised: question 1 right, question 2 wrong
        JSONArray answers = new JSONArray()
                .put(new JSONObject().put("id", 1).put("answer", "[[\"A\"]]").put("elapsed_time", 5).put("long_answer", ""))
                .put(new JSONObject().put("id", 2).put("answer", "[[\"C\"]]").put("elapsed_time", 5).put("long_answer", ""));
        StandInServer.practise(7, 711, "practice", answers, new JSONObject(), new JSONArray());
        // the chapter's answered count as the server now keeps it (other tests share the server)
        AtomicReference<YQMap> map = new AtomicReference<>();
        Injection.provideMapsRepository().getMapQuery(7, new YQMapsDataSource.GetMapQueryCallback() {
            @Override
            public void onDataNotAvailable(RequestError error) {
            }

            @Override
            public void onMapQueryLoaded(YQMap loaded) {
                map.set(loaded);
            }
        });
        int answered = StandInServer.await(map).getChapterData().get(0).getCompleteQuestionCount();
        assertTrue(answered >= 2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YQQuestionBankPlanActivity.class)
                .putExtra("MISSION_ID", 7);
        YQQuestionBankPlanActivity plan = Robolectric.buildActivity(YQQuestionBankPlanActivity.class, intent).setup().get();
        StandInServer.await(() -> plan.chapters != null && plan.findViewById(R.id.tv_bank_answered_question_count) != null);

        assertEquals(2, ((ViewPager) plan.findViewById(R.id.vp_bank_plan)).getAdapter().getCount());
        assertEquals(answered + "/3", ((TextView) plan.findViewById(R.id.tv_bank_answered_question_count)).getText().toString());
        assertEquals("综合素质", ((TextView) plan.findViewById(R.id.tv_bank_plan_title)).getText().toString());
    }
}
