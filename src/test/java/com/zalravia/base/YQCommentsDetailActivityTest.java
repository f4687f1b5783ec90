package com.zalravia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.zalravia.R;
import com.zalravia.base.utils.FastClicks;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.view.discussview.YQDiscussView;
import com.zalravia.homeactivity.HomeScreen;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.mock.view.YQKnowledgeSummaryInputActivity;
import com.zalravia.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The comments page of a question or exam: it lists the comments and posts a new one, never an empty one. */
@RunWith(RobolectricTestRunner.class)
public class YQCommentsDetailActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        // User 11 with token t-5 is signed in before each test, so the page acts for a user and
        // not a guest.
        UserSession.getInstance().applyUserJson(
                new JSONObject("{\"token\":\"t-5\",\"user\":{\"id\":11,\"phone\":\"13800000000\"}}"), false);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clearUser();
    }

    @Test
    public void anExamsCommentsAreListed() throws Exception {
        YQCommentsDetailActivity page = openExamSummaries();
        YQDiscussView comments = page.findViewById(R.id.comment_view);
        // Comments arrive from the server after the page opens, so the test waits until the list
        // is filled before reading it.
        StandInServer.await(() -> !comments.getCommentsBeans().isEmpty());

        // The seeded comment is expected at the end of the list.
        assertEquals("第二题容易漏选。", comments.getCommentsBeans().get(comments.getCommentsBeans().size() - 1).getComment());
    }

    private static YQCommentsDetailActivity openExamSummaries() throws Exception {
        // The route's extras name the detail origin, the exam scene, exam 41 and comment source 1.
        // The rules test opens the same page twice with them.
        return RouteOpener.open(RouteOpener.route("/base/comments")
                .withString("FROM_TYPE", "FROM_DETAIL").withString("INTENT_FROM_SCENE", "exam")
                .withInt("INTENT_EXAM_ID", 41).withInt("INTENT_COMMENT_SOURCE", 1));
    }

    private static DialogFragment askForRules(YQCommentsDetailActivity page) throws Exception {
        // FastClicks keeps the last tap's time, so it is reset first, or this tap could be dropped
        // as too quick after an earlier one.
        FastClicks.reset();
        page.findViewById(R.id.ll_comment).performClick();
        // The dialog is shown through a fragment transaction, which commits only once the main
        // looper runs. The lookup returns null when no rules were asked for.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("followDialog");
    }

    /**
     * Writing an exam's summary asks for the comment rules, as the start hands the rule out: a
     * refusal stays on the page and asks again next time; an agreement is stored on the server and
     * kept, so a later summary goes straight to writing.
     */
    @Test
    public void theCommentRulesAreAskedUntilAgreedAndTheAnswerKept() throws Exception {
        HomeScreen.launch();
        // With the agreement flag taken off the server's user, the page has to ask for the rules.
        server.data().getAsJsonObject("user").remove("service_agreed");
        YQCommentsDetailActivity page = openExamSummaries();
        DialogFragment rules = askForRules(page);
        rules.requireView().findViewById(R.id.disagree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining closes the dialog and opens no input screen, so the next tap asks again.
        assertFalse(rules.isAdded());
        assertNull(shadowOf(page).peekNextStartedActivity());

        rules = askForRules(page);
        rules.requireView().findViewById(R.id.agree).performClick();
        // The agreement goes through the server, so the test waits for the input screen to start
        // before checking the stored flag.
        StandInServer.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(YQKnowledgeSummaryInputActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.data().getAsJsonObject("user").get("service_agreed").getAsBoolean());

        // A new page opened after the agreement skips the dialog and starts the input screen at
        // once.
        YQCommentsDetailActivity later = openExamSummaries();
        FastClicks.reset();
        later.findViewById(R.id.ll_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(later.getSupportFragmentManager().findFragmentByTag("followDialog"));
        assertEquals(YQKnowledgeSummaryInputActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCommentIsPostedOnTop_anEmptyOneIsNot() throws Exception {
        YQCommentsDetailActivity page = RouteOpener.open(RouteOpener.route("/base/comments")
                .withString("FROM_TYPE", "FROM_DETAIL").withString("INTENT_FROM_SCENE", "question")
                .withInt("INTENT_QUESTION_ID", 5));
        YQDiscussView comments = page.findViewById(R.id.comment_view);
        // The count of stored comments before any send, against which a post is measured.
        int posted = server.data().getAsJsonArray("scene_comments").size();
        FastClicks.reset();
        page.findViewById(R.id.ll_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = comments.dialog.getView().findViewById(R.id.ed_comment_content);

        // Whitespace alone counts as empty, so this send leaves the server's comments unchanged.
        input.setText("   ");
        comments.dialog.getView().findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(posted, server.data().getAsJsonArray("scene_comments").size());

        input.setText("选项B是干扰项。");
        comments.dialog.getView().findViewById(R.id.tv_send).performClick();
        // The real text is posted and then listed. The test waits for the list because the answer
        // comes from the server.
        StandInServer.await(() -> !comments.getCommentsBeans().isEmpty());

        // The new comment is expected first in the list, with one more record on the server and
        // the input dialog hidden.
        assertEquals("选项B是干扰项。", comments.getCommentsBeans().get(0).getComment());
        assertEquals(posted + 1, server.data().getAsJsonArray("scene_comments").size());
        assertFalse(comments.dialog.isVisible());
    }
}
