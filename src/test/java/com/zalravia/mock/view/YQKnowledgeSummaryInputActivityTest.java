package com.zalravia.mock.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.view.discussview.YQCommentRulesDialog;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The knowledge summary after a mock exam: opened by its route as the explanation page opens it,
 * the summary written with the exam's score attached is sent as a comment on the exam; one the
 * rules refuse is not; the rules link lists the rules.
 */
@RunWith(RobolectricTestRunner.class)
public class YQKnowledgeSummaryInputActivityTest {

    /**
     * Read through data() as a JSON object whose arrays, such as scene_comments, hold what the
     * page has posted.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        RouteOpener.attach();
    }

    /**
     * Opens the page without the route, with comment source 4 and exam 41; setup() runs the
     * activity through create, start and resume so its views exist and their listeners are set.
     */
    private YQKnowledgeSummaryInputActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YQKnowledgeSummaryInputActivity.class)
                .putExtra("INTENT_COMMENT_SOURCE", 4).putExtra("INTENT_EXAM_ID", 41);
        return Robolectric.buildActivity(YQKnowledgeSummaryInputActivity.class, intent).setup().get();
    }

    @Test
    public void aSummaryWithTheScoreIsSentAsTheExamsComment() throws Exception {
        // the mock exam just handed in: score 80, 75 s
        YQUtils.getInstance().setUserGrade("80");
        // The score and time are set before navigating, so they are already in place when the page
        // is created.
        YQUtils.getInstance().setLastSyncTime(75);

        // Goes through the route with the extras the explanation page passes; under Robolectric
        // the navigation only records the start intent, so the page is then built from that
        // intent.
        ARouter.getInstance().build("/mock/knowledge_summary")
                .withString("FROM_TYPE", "FROM_DETAIL")
                .withString("INTENT_FROM_SCENE", "exam")
                .withInt("INTENT_KNOWLEDGE_SUMMARY", 0)
                .withString("LEVEL_NAME", "综合素质")
                .withInt("INTENT_COMMENT_SOURCE", 2)
                .withInt("INTENT_EXAM_ID", 4101)
                .navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Checks that the route resolves to this activity before building from the same intent, so
        // the extras the page reads are the route's (exam 4101), not open()'s 41.
        assertEquals(YQKnowledgeSummaryInputActivity.class.getName(), started.getComponent().getClassName());
        YQKnowledgeSummaryInputActivity page = Robolectric.buildActivity(YQKnowledgeSummaryInputActivity.class, started).setup().get();

        TextView send = page.findViewById(R.id.tv_send);
        ((EditText) page.findViewById(R.id.comment_view)).setText("   ");
        assertFalse(send.isEnabled());
        ((EditText) page.findViewById(R.id.comment_view)).setText("教育法规要再看");
        // The counter shows the typed length against a cap of 300: the seven-character summary
        // gives 7/300.
        assertEquals("7/300", ((TextView) page.findViewById(R.id.tv_input_count)).getText().toString());
        // The test clicks the check row before sending and then expects the score in the sent
        // comment.
        page.findViewById(R.id.tv_check).performClick();
        send.performClick();
        // The test waits for the page to finish before it reads what the server received.
        StandInServer.await(page::isFinishing);

        assertTrue(page.isFinishing());
        String sent = null;
        // Scans every posted comment and keeps the last one whose object_id is the exam's 4101;
        // sent stays null if none matches.
        for (JsonElement element : server.data().getAsJsonArray("scene_comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (comment.get("object_id").getAsInt() == 4101) {
                sent = comment.get("comment").getAsString();
            }
        }
        // The summary comes first, then a blank line and the score label; passing the comment as
        // the message prints it whole if either check fails.
        assertTrue(sent, sent.startsWith("教育法规要再看\n\n本次成绩："));
        assertTrue(sent, sent.contains("80"));
    }

    /** Without a score to attach, no score row shows, and nothing can be sent before a summary is written. */
    @Test
    public void withoutAScoreNoScoreRowShows_andAnEmptySummaryCantBeSent() throws Exception {
        // With the grade null there is no score to attach.
        YQUtils.getInstance().setUserGrade(null);
        YQKnowledgeSummaryInputActivity page = open();
        // isShown is false if the row or any of its parents is not visible.
        assertFalse(page.findViewById(R.id.ll_check_score).isShown());
        assertFalse(page.findViewById(R.id.tv_send).isEnabled());
    }

    /** A summary the rules refuse is not posted: its reason is shown and the page stays open. */
    @Test
    public void aRefusedSummaryStaysOnThePage() throws Exception {
        YQKnowledgeSummaryInputActivity page = open();
        // Counted before sending, as 0 when the array does not exist yet, so the check at the end
        // proves that the refused text added no comment.
        int posted = server.data().has("scene_comments") ? server.data().getAsJsonArray("scene_comments").size() : 0;
        EditText input = page.findViewById(R.id.comment_view);
        // The test expects this text to be refused.
        input.setText("这题有违禁词");
        page.findViewById(R.id.tv_send).performClick();
        // Waits for any toast to appear, then checks that its text is the refusal message.
        StandInServer.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("评论含有违规内容，未能发布", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertEquals(posted, server.data().has("scene_comments") ? server.data().getAsJsonArray("scene_comments").size() : 0);
    }

    /** The rules link opens the sheet listing the comment rules. */
    @Test
    public void theRulesLinkListsTheRules() throws Exception {
        YQKnowledgeSummaryInputActivity page = open();
        page.findViewById(R.id.tv_comment_statement_rules).performClick();
        // Lets the main looper run 300 ms of posted work, which includes the transaction that
        // shows the sheet's fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The sheet is expected to be the page's only fragment, and so its first.
        YQCommentRulesDialog sheet = (YQCommentRulesDialog) page.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rules = sheet.getView().findViewById(R.id.rv_comment_rules);
        // Waits until the rules have loaded, which means three rows.
        StandInServer.await(() -> rules.getAdapter().getItemCount() == 3);
        assertEquals(3, rules.getAdapter().getItemCount());
        assertTrue(sheet.getDialog().isShowing());

        // Each row shows its rule; one with a description opens it on a tap, one without has nothing to open.
        rules.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rules.layout(0, 0, 1080, 1920);
        View plain = rules.getChildAt(0);
        View described = rules.getChildAt(1);
        assertEquals("不发布违规内容", ((TextView) described.findViewById(R.id.tv_comment_rule_title)).getText().toString());
        // A row with no description keeps its right-hand arrow invisible, still holding its space,
        // rather than gone.
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.ll_comment_rule_right).getVisibility());
        // The description stays gone until the row is tapped; the tap below selects the arrow icon
        // and shows the description.
        assertEquals(View.GONE, described.findViewById(R.id.ll_bottom_desc).getVisibility());
        described.findViewById(R.id.ll_rule_click).performClick();
        assertTrue(described.findViewById(R.id.iv_comment_rule_open).isSelected());
        assertEquals(View.VISIBLE, described.findViewById(R.id.ll_bottom_desc).getVisibility());
        assertEquals("含违禁词、广告或人身攻击的评论不会发布，多次违规将被禁止评论。",
                ((TextView) described.findViewById(R.id.tv_rule_desc)).getText().toString());
    }
}
