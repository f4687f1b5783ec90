package com.zalravia.map.missionmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.utils.FastClicks;
import com.zalravia.homeactivity.HomeScreen;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.mission.YQError;
import com.zalravia.logicprocessor.model.mission.YQMap;
import com.zalravia.logicprocessor.model.mission.YQMapsDataSource;
import com.zalravia.logicprocessor.model.mission.YQUserMaps;
import com.zalravia.logicprocessor.model.mission.api.YQUserErrorListModel;
import com.zalravia.map.error.YQErrorLibraryPlanBFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The mission map of map 7, opened by its route after the start: once its practice (level 711:
 * question 1 right, question 2 wrong) is posted, the map shows its tabs, and its error library tab
 * (plan B, as handed out) lists question 2 and not question 1, and its practice tab counts one of
 * the two answers right and opens the random exercise page.
 */
@RunWith(RobolectricTestRunner.class)
public class YQQuestionMissionMapActivityTest {

    @Test
    public void theErrorLibraryTabListsTheWrongQuestion() throws Exception {
        StandInServer.get();
        AtomicReference<Object> map = new AtomicReference<>();
        Injection.provideMapsRepository().getMapQuery(7, new YQMapsDataSource.GetMapQueryCallback() {
            @Override
            public void onMapQueryLoaded(YQMap loaded) {
                map.set(loaded);
            }

            @Override
            public void onDataNotAvailable(RequestError error) {
                map.set(error);
            }
        });
        YQUserMaps.getInstance().setMaps(Collections.singletonList((YQMap) StandInServer.await(map)));
        // The start hands out the groups of the plan B error library and random exercise.
        HomeScreen.launch();

        JSONArray answers = new JSONArray()
                .put(new JSONObject().put("id", 1).put("answer", "[[\"A\"]]").put("elapsed_time", 5).put("long_answer", ""))
                .put(new JSONObject().put("id", 2).put("answer", "[[\"C\"]]").put("elapsed_time", 5).put("long_answer", ""));
        StandInServer.practise(7, 711, "practice", answers, new JSONObject(), new JSONArray());

        YQQuestionMissionMapActivity page = RouteOpener.open(RouteOpener.route("/mission/question_mission_map").withInt("MISSION_ID", 7));
        StandInServer.await(() -> page.viewPager != null && page.viewPager.getAdapter() != null);
        assertNotNull(page.viewPager.getAdapter());
        int tabs = page.viewPager.getAdapter().getCount();
        int errorTab = -1;
        int practiceTab = -1;
        for (int i = 0; i < tabs; i++) {
            if (page.getString(R.string.error_library).contentEquals(page.viewPager.getAdapter().getPageTitle(i))) {
                errorTab = i;
            } else if (page.getString(R.string.practice).contentEquals(page.viewPager.getAdapter().getPageTitle(i))) {
                practiceTab = i;
            }
        }
        assertTrue(tabs >= 3);
        assertTrue(errorTab >= 0);

        // The practice tab lists the map's chapters and counts the two answers, one of them right.
        page.viewPager.setCurrentItem(practiceTab);
        AtomicReference<View> practice = new AtomicReference<>();
        StandInServer.await(() -> {
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof YQQuestionPracticeFragment && fragment.getView() != null) {
                    practice.set(fragment.getView());
                }
            }
            return practice.get() != null && practice.get().findViewById(R.id.tv_correct_percent) != null
                    && "50".contentEquals(((TextView) practice.get().findViewById(R.id.tv_correct_percent)).getText());
        });
        assertEquals("50", ((TextView) practice.get().findViewById(R.id.tv_correct_percent)).getText().toString());
        assertTrue(((RecyclerView) practice.get().findViewById(R.id.exercise_list_view)).getAdapter().getItemCount() > 0);
        // Its random exercise opens the map's random exercise page.
        FastClicks.reset();
        practice.get().findViewById(R.id.rl_random_exercise).performClick();
        Intent random = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQKnowledgeRandomExerciseActivity.class.getName(), random.getComponent().getClassName());
        assertEquals(7, random.getIntExtra("MISSION_ID", 0));

        page.viewPager.setCurrentItem(errorTab);
        AtomicReference<YQErrorLibraryPlanBFragment> library = new AtomicReference<>();
        Set<Integer> ids = new HashSet<>();
        StandInServer.await(() -> {
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof YQErrorLibraryPlanBFragment) {
                    library.set((YQErrorLibraryPlanBFragment) fragment);
                }
            }
            if (library.get() == null || library.get().getBinding() == null) {
                return false;
            }
            ExpandableListAdapter adapter = library.get().getBinding().elvError.getExpandableListAdapter();
            ids.clear();
            for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    for (YQUserErrorListModel.ErrorLogs log : ((YQError) adapter.getChild(g, c)).getErrorLogsList()) {
                        for (YQUserErrorListModel.ErrorLogs.ErrorQuestion question : log.getQuestions()) {
                            ids.add(question.getQuestionId());
                        }
                    }
                }
            }
            return ids.contains(2);
        });
        assertTrue(ids.contains(2));
        assertFalse(ids.contains(1));
    }
}
