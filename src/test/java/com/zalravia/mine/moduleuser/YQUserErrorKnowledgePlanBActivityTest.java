package com.zalravia.mine.moduleuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.HeaderViewListAdapter;

import com.zalravia.base.RouteOpener;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.user.YQUserErrorKnowledgeTreeModel.ErrorQuestionsBean;
import com.zalravia.logicprocessor.model.user.YQUserErrorKnowledgeTreeModel.KnowledgeListBean;
import com.zalravia.mine.adapter.YQUserErrorKnowledgeListAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The user's error knowledge page: after a practice of level 711 (map 7, chapter 71) with question
 * 1 right and question 2 wrong, the page opened by its route lists question 2 under chapter 71.
 */
@RunWith(RobolectricTestRunner.class)
public class YQUserErrorKnowledgePlanBActivityTest {

    private static void collect(KnowledgeListBean bean, Set<Integer> ids) {
        if (bean.getErrorQuestions() != null) {
            for (ErrorQuestionsBean question : bean.getErrorQuestions()) {
                ids.add(question.getQuestionId());
            }
        }
        if (bean.getKnowledgeList() != null) {
            for (KnowledgeListBean child : bean.getKnowledgeList()) {
                collect(child, ids);
            }
        }
    }

    @Test
    public void aWrongAnswerIsListedUnderItsChapter() throws Exception {
        StandInServer.get();
        JSONArray answers = new JSONArray()
                .put(new JSONObject().put("id", 1).put("answer", "[[\"A\"]]").put("elapsed_time", 5).put("long_answer", ""))
                .put(new JSONObject().put("id", 2).put("answer", "[[\"C\"]]").put("elapsed_time", 5).put("long_answer", ""));
        StandInServer.practise(7, 711, "practice", answers, new JSONObject(), new JSONArray());

        YQUserErrorKnowledgePlanBActivity page = RouteOpener.open(RouteOpener.route("/mine/error_knowledge_set_plan_b"));
        AtomicReference<KnowledgeListBean> chapter = new AtomicReference<>();
        StandInServer.await(() -> {
            HeaderViewListAdapter adapter = (HeaderViewListAdapter) page.getBinding().lvKnowledge.getAdapter();
            if (adapter != null) {
                for (KnowledgeListBean bean : ((YQUserErrorKnowledgeListAdapter) adapter.getWrappedAdapter()).getDataList()) {
                    if (bean.getId() == 71) {
                        chapter.set(bean);
                    }
                }
            }
            return chapter.get() != null;
        });
        assertNotNull(chapter.get());
        assertEquals("职业理念", chapter.get().getName());
        Set<Integer> ids = new HashSet<>();
        collect(chapter.get(), ids);
        assertTrue(ids.contains(2));
        assertFalse(ids.contains(1));
    }
}
