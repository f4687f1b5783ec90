package com.zalravia.map.missionmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.model.UserSession;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.user.YQUserLogin;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;
import com.zalravia.base.utils.FastClicks;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.homeactivity.HomeScreen;
import com.zalravia.base.utils.MissionDataManager;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.mission.YQError;
import com.zalravia.logicprocessor.model.mission.YQMap;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.mission.api.YQUserErrorListModel;
import com.zalravia.map.error.YQErrorLibraryPlanBFragment;
import com.zalravia.map.exercise.YQExerciseActivity;
import com.zalravia.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The mission map, opened from the plan tab's row of the map: for map 7, once its practice (level
 * 711: question 1 right, question 2 wrong) is posted, the map shows its tabs, its error library tab
 * (plan B) carries a badge until opened, lists question 2 and not question 1 and offers their
 * export, refused with its cost while the user has no diamonds, and its practice tab counts one of
 * the two answers right; its challenge tab opens a level's challenge. A fresh map (8) shows
 * its practice chapters, which open a level's practice of a question type. My favourites opens the
 * map's favourite questions.
 */
@RunWith(RobolectricTestRunner.class)
public class YQQuestionMissionMapActivityTest {

    /** The view of the map's tab that this fragment type fills. */
    private static View tab(YQQuestionMissionMapActivity page, Class<? extends Fragment> type) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Taps the row at this position once the list has laid it out. */
    private static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String rowName(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    /** The level screen that a tap started, once its questions came from the server. */
    private static Intent openedLevel() throws InterruptedException {
        StandInServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQExerciseActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static List<Integer> handedQuestions() {
        List<Integer> ids = new ArrayList<>();
        for (YQQuestion question : MissionDataManager.getInstance().getQuestions()) {
            ids.add(question.getId());
        }
        return ids;
    }

    @Test
    public void theChallengeTabOpensTheChallengeOfTheLevelTapped() throws Exception {
        YQQuestionMissionMapActivity page = HomeScreen.openFromPlan(7, false);
        // A visitor is offered the login at the bottom of the map.
        assertEquals(View.VISIBLE, page.findViewById(R.id.login_tip_view).getVisibility());
        StandInServer.await(() -> tab(page, YQChallengeFragment.class) != null
                && ((RecyclerView) tab(page, YQChallengeFragment.class)).getAdapter().getItemCount() == 3);
        RecyclerView levels = (RecyclerView) tab(page, YQChallengeFragment.class);
        assertEquals(3, levels.getAdapter().getItemCount());
        assertEquals("教育观", rowName(levels, 0));

        tap(levels, 0);
        Intent started = openedLevel();
        assertEquals(711, started.getIntExtra("REAL_LEVEL_ID", 0));
        assertEquals(71, started.getIntExtra("CHAPTER_ID", 0));
        assertEquals(2, started.getIntExtra("QUESTION_COUNT", 0));
        assertEquals(Arrays.asList(1, 2), handedQuestions());

        // The level's first question is titled with the level's name (found in the user's kept
        // map) once the screen's window has focus, as it gets it on a device.
        YQExerciseActivity level = Robolectric.buildActivity(YQExerciseActivity.class, started).setup().windowFocusChanged(true).get();
        assertEquals("教育观", ((TextView) level.findViewById(R.id.text_title)).getText().toString());
    }

    @Test
    public void aFreshMapShowsItsChapters_andALevelsQuestionTypeOpensItsPractice() throws Exception {
        YQQuestionMissionMapActivity page = HomeScreen.openFromPlan(8, false);
        StandInServer.await(() -> page.findViewById(R.id.exercise_list_view) != null
                && ((RecyclerView) page.findViewById(R.id.exercise_list_view)).getAdapter() != null);
        RecyclerView practice = page.findViewById(R.id.exercise_list_view);
        assertEquals(1, practice.getAdapter().getItemCount());
        assertEquals("教育基础", rowName(practice, 0));

        // the chapter shows its level, the level its question types (the objective ones here)
        tap(practice, 0);
        assertEquals("教育的产生", rowName(practice, 1));
        tap(practice, 1);
        assertEquals(3, practice.getAdapter().getItemCount());
        assertEquals("单选题", rowName(practice, 2));

        tap(practice, 2);
        Intent started = openedLevel();
        assertEquals(811, started.getIntExtra("REAL_LEVEL_ID", 0));
        assertEquals("单选题", started.getStringExtra("TYPE"));
        assertEquals(1, started.getIntExtra("EXERCISE_MODEL", 0));
        assertEquals(Collections.singletonList(5), handedQuestions());
    }

    /** A map new in the plan opens on a tap also from a later page of the plan tab (the recruitment exam's written). */
    @Test
    public void aNewMapOnTheRecruitmentPlanPageOpensItsMap() throws Exception {
        StubServer server = StandInServer.get();
        JsonArray maps = server.data().getAsJsonArray("maps");
        JsonObject recruitment = null;
        for (JsonElement map : maps) {
            if (map.getAsJsonObject().get("id").getAsInt() == 7) {
                recruitment = map.getAsJsonObject().deepCopy();
            }
        }
        recruitment.addProperty("id", 70);
        recruitment.addProperty("exam", RuntimeEnvironment.getApplication().getString(R.string.teacher_recruitment));
        maps.add(recruitment);
        try {
            StandInServer.addToPlan(70, false);
            YQUtils.getInstance().setLastScene(1);
            View root = HomeScreen.launch().getWindow().getDecorView();
            RouteOpener.attach();
            HomeScreen.titles(root).get(2).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            HomeScreen.idleUntil(() -> {
                RecyclerView list = HomeScreen.shown(root, R.id.mission_list);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
            });
            RecyclerView list = HomeScreen.shown(root, R.id.mission_list);
            assertTrue(((YQMap) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).isNew());
            FastClicks.reset();
            tap(list, 0);

            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(YQQuestionMissionMapActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(70, started.getIntExtra("MISSION_ID", 0));
        } finally {
            maps.remove(recruitment);
            JsonArray plan = server.data().getAsJsonArray("user_maps");
            for (int i = plan.size() - 1; i >= 0; i--) {
                if (plan.get(i).getAsJsonObject().get("map_id").getAsInt() == 70) {
                    plan.remove(i);
                }
            }
        }
    }

    @Test
    public void theErrorLibraryTabListsTheWrongQuestion() throws Exception {
        StandInServer.get();
        // The start hands out the groups (the plan B error library and random exercise).

        JSONArray answers = new JSONArray()
                .put(new JSONObject().put("id", 1).put("answer", "[[\"A\"]]").put("elapsed_time", 5).put("long_answer", ""))
                .put(new JSONObject().put("id", 2).put("answer", "[[\"C\"]]").put("elapsed_time", 5).put("long_answer", ""));
        StandInServer.practise(7, 711, "practice", answers, new JSONObject(), new JSONArray());

        YQQuestionMissionMapActivity page = HomeScreen.openFromPlan(7, false);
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
        assertEquals("4道题", ((TextView) practice.get().findViewById(R.id.tv_total)).getText().toString());
        assertTrue(((RecyclerView) practice.get().findViewById(R.id.exercise_list_view)).getAdapter().getItemCount() > 0);
        // Its random exercise opens the map's random exercise page.
        FastClicks.reset();
        practice.get().findViewById(R.id.rl_random_exercise).performClick();
        Intent random = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQKnowledgeRandomExerciseActivity.class.getName(), random.getComponent().getClassName());
        assertEquals(7, random.getIntExtra("MISSION_ID", 0));

        // The error library's tab carries the count of the wrong answers until the tab is opened.
        StandInServer.await(() -> page.errorCountBadge != null && page.errorCountBadge.isShown());
        assertTrue(page.errorCountBadge.getText().toString().matches("\\+[1-9]\\d*"));
        page.viewPager.setCurrentItem(errorTab);
        assertEquals(View.GONE, page.errorCountBadge.getVisibility());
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

        // Its manage button offers the export, which shows the export panel with its rule.
        View libraryView = library.get().getView();
        TextView manage = libraryView.findViewById(R.id.tv_error_question_export);
        assertEquals(page.getString(R.string.error_question_manage), manage.getText().toString());
        assertFalse(libraryView.findViewById(R.id.ll_export).isShown());
        FastClicks.reset();
        manage.performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(page.getString(R.string.error_export), ((TextView) menu.getChildAt(1)).getText().toString());
        menu.getChildAt(1).performClick();
        TextView rule = libraryView.findViewById(R.id.tv_export_rule);
        StandInServer.await(() -> rule.getText().length() > 0);
        assertTrue(libraryView.findViewById(R.id.ll_export).isShown());
        assertEquals("每导出1题需消耗3颗钻石，每天最多导出300道", rule.getText().toString());

        // The level of the wrong question chosen, its export costs 3 diamonds, and the user has
        // none: the server refuses it, and the library tells the cost against what the user has.
        ExpandableListView levels = library.get().getBinding().elvError;
        ExpandableListAdapter adapter = levels.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (((YQError) adapter.getChild(g, c)).getId() == 711) {
                    adapter.getChildView(g, c, false, null, levels).findViewById(R.id.ll_knowledge).performClick();
                }
            }
        }
        FastClicks.reset();
        libraryView.findViewById(R.id.ll_export_bottom).performClick();
        StandInServer.await(() -> page.getSupportFragmentManager().findFragmentByTag("YQExportDiamondNotEnoughDialog") != null);
        DialogFragment refused = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("YQExportDiamondNotEnoughDialog");
        assertEquals(page.getString(R.string.export_diamond_not_enough, 3, 0),
                ((TextView) refused.requireView().findViewById(R.id.tv_content)).getText().toString());
    }

    private static void favourite(int questionId, boolean on) throws Exception {
        AtomicReference<Object> done = new AtomicReference<>();
        Injection.provideMapFunctionRepository().setQuestionFavoriteOrDelete(1, 1, 7, questionId, 0, 0, 0, 0, 0, on,
                StandInServer.into(done));
        assertEquals(Boolean.TRUE, StandInServer.await(done));
    }

    /**
     * A user's map offers no login; my favourites loads the map's favourite questions and opens
     * them in the favourites map; once they are removed, it says there are none.
     */
    @Test
    public void myFavouritesOpensTheMapsFavouriteQuestions() throws Exception {
        StandInServer.get();
        UserSession.getInstance().saveLogin(YQGsonUtils.fromJson(
                "{\"token\":\"t-1\",\"user\":{\"id\":1001,\"status\":1,\"phone\":\"13800000000\"}}", YQUserLogin.class));
        favourite(4, true);
        favourite(1, true);
        List<String> lost = new ArrayList<>();
        try (AutoCloseable recorder = RouteOpener.recordLost(lost)) {
            YQQuestionMissionMapActivity page = HomeScreen.openFromPlan(7, false);
            assertEquals(View.GONE, page.findViewById(R.id.login_tip_view).getVisibility());
            // The title bar's entries are wired once the map's data came and its tabs were built.
            StandInServer.await(() -> page.viewPager != null && page.viewPager.getAdapter() != null);
            FastClicks.reset();
            page.findViewById(R.id.side_text_title).performClick();
            StandInServer.await(() -> !lost.isEmpty());
            assertTrue(lost.get(0).contains("/mission/favorites_mission_map"));
            List<Integer> handed = handedQuestions();
            Collections.sort(handed);
            assertEquals(Arrays.asList(1, 4), handed);

            favourite(4, false);
            favourite(1, false);
            lost.clear();
            FastClicks.reset();
            page.findViewById(R.id.side_text_title).performClick();
            StandInServer.await(() -> page.getString(R.string.no_collection).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(page.getString(R.string.no_collection), ShadowToast.getTextOfLatestToast());
            assertTrue(lost.isEmpty());
        } finally {
            favourite(4, false);
            favourite(1, false);
            UserSession.getInstance().clearUser();
        }
    }
}
