package com.zalravia.mock.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.R;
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

@RunWith(RobolectricTestRunner.class)
public class YQKnowledgeSummaryInputActivityTest {

    private StubServer server;
    private YQKnowledgeSummaryInputActivity page;

    @Before
    public void open() throws Exception {
        server = StandInServer.get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YQKnowledgeSummaryInputActivity.class)
                .putExtra("INTENT_COMMENT_SOURCE", 4).putExtra("INTENT_EXAM_ID", 41);
        page = Robolectric.buildActivity(YQKnowledgeSummaryInputActivity.class, intent).setup().get();
    }

    /** A summary the rules refuse is not posted: its reason is shown and the page stays open. */
    @Test
    public void aRefusedSummaryStaysOnThePage() throws Exception {
        int posted = server.data().has("scene_comments") ? server.data().getAsJsonArray("scene_comments").size() : 0;
        EditText input = page.findViewById(R.id.comment_view);
        input.setText("这题有违禁词");
        page.findViewById(R.id.tv_send).performClick();
        StandInServer.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("评论含有违规内容，未能发布", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertEquals(posted, server.data().has("scene_comments") ? server.data().getAsJsonArray("scene_comments").size() : 0);
    }

    /** The rules link opens the sheet listing the comment rules. */
    @Test
    public void theRulesLinkListsTheRules() throws Exception {
        page.findViewById(R.id.tv_comment_statement_rules).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        YQCommentRulesDialog sheet = (YQCommentRulesDialog) page.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rules = sheet.getView().findViewById(R.id.rv_comment_rules);
        StandInServer.await(() -> rules.getAdapter().getItemCount() == 3);
        assertEquals(3, rules.getAdapter().getItemCount());
        assertTrue(sheet.getDialog().isShowing());
    }
}
