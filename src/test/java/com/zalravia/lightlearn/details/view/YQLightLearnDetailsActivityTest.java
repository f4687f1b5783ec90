package com.zalravia.lightlearn.details.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sun.net.httpserver.HttpServer;
import com.zalravia.R;
import com.zalravia.base.dialog.YQLightLearnCommentDialog;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.view.discussview.YQCommentsMoreDialog;
import com.zalravia.lightlearn.details.adapter.YQCommentReplyListAdapter;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A light-learn video's page, opened by its route with a video of the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class YQLightLearnDetailsActivityTest {

    private YQLightLearnDetailsActivity page;

    @Before
    public void setUp() throws Exception {
        StandInServer.get();
        UserSession.getInstance().clearUser();
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    private YQLightLearnDetailsActivity open(int videoId, String pdfUrl) {
        ARouter.getInstance().build("/lightlearn/details").withInt("VIDEO_ID", videoId).withString("PDF_URL", pdfUrl).navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQLightLearnDetailsActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(YQLightLearnDetailsActivity.class, started).setup().get();
        return page;
    }

    /**
     * The handout is downloaded and handed to the PDF view; the PDF engine's native library does
     * not load on this host, so the page shows the handout error the lecture gives.
     */
    @Test
    public void theLectureDownloadsItsHandoutAndShowsTheLoadError() throws Exception {
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        byte[] pdf = "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
        files.createContext("/handout/101.pdf", exchange -> {
            exchange.sendResponseHeaders(200, pdf.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(pdf);
            }
        });
        files.start();
        try {
            open(101, "http://127.0.0.1:" + files.getAddress().getPort() + "/handout/101.pdf");
            StandInServer.await(() -> page.getString(R.string.pdf_error).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(page.getString(R.string.pdf_error), ShadowToast.getTextOfLatestToast());
        } finally {
            files.stop(0);
        }
    }

    /** The page lists the video's comments, newest first, without the replies. */
    @Test
    public void theCommentsAreListed() throws Exception {
        open(101, "");
        StandInServer.await(() -> page.commentAdapter.getData().size() > 0);

        assertEquals(1, page.commentAdapter.getData().size());
        assertEquals("讲得很清楚。", page.commentAdapter.getData().get(0).getComment());
    }

    /** An empty comment is not sent; a written one is posted and put at the top of the list. */
    @Test
    public void aCommentIsPostedAndAnEmptyOneRefused() throws Exception {
        open(201, "");
        StandInServer.await(() -> page.commentAdapter.getData().size() > 0);
        int before = page.commentAdapter.getData().size();

        page.findViewById(R.id.tv_write_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = commentDialog();
        View sheet = dialog.requireView();
        sheet.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, page.commentAdapter.getData().size());
        assertTrue(dialog.isAdded());

        ((EditText) sheet.findViewById(R.id.ed_comment_content)).setText("皮亚杰的四个阶段要记牢");
        sheet.findViewById(R.id.tv_send).performClick();
        StandInServer.await(() -> page.commentAdapter.getData().size() > before);

        assertEquals(before + 1, page.commentAdapter.getData().size());
        assertEquals("皮亚杰的四个阶段要记牢", page.commentAdapter.getData().get(0).getComment());
        assertEquals(page.getString(R.string.comment_published_successfully), ShadowToast.getTextOfLatestToast());
    }

    /** A reply is posted to the comment and shown under it, after the replies it had. */
    @Test
    public void aReplyIsShownUnderItsComment() throws Exception {
        open(101, "");
        StandInServer.await(() -> page.commentAdapter.getData().size() > 0);
        RecyclerView list = page.findViewById(R.id.rv_light_comments);
        StandInServer.await(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        RecyclerView replies = row.findViewById(R.id.rv_replies);
        assertEquals(1, replies.getAdapter().getItemCount());

        row.findViewById(R.id.tv_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = commentDialog();
        ((EditText) dialog.requireView().findViewById(R.id.ed_comment_content)).setText("我也这么觉得");
        dialog.requireView().findViewById(R.id.tv_send).performClick();
        StandInServer.await(() -> replies.getAdapter().getItemCount() > 1);

        assertEquals(2, replies.getAdapter().getItemCount());
        assertEquals("我也这么觉得", ((YQCommentReplyListAdapter) replies.getAdapter()).getData().get(1).getComment());
        assertEquals(1, page.commentAdapter.getData().size());
    }

    /** A tap likes a comment and a second tap takes the like back; the row shows the server's count. */
    @Test
    public void aCommentIsLikedAndUnliked() throws Exception {
        open(101, "");
        StandInServer.await(() -> page.commentAdapter.getData().size() > 0);
        RecyclerView list = page.findViewById(R.id.rv_light_comments);
        StandInServer.await(() -> list.getChildCount() > 0);
        TextView likes = list.getChildAt(0).findViewById(R.id.tv_like_count);
        boolean liked = likes.isSelected();
        int count = Integer.parseInt(likes.getText().toString());

        likes.performClick();
        StandInServer.await(() -> !String.valueOf(count).equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_like_count)).getText().toString()));
        TextView afterLike = list.getChildAt(0).findViewById(R.id.tv_like_count);
        assertEquals(String.valueOf(liked ? count - 1 : count + 1), afterLike.getText().toString());
        assertEquals(!liked, afterLike.isSelected());

        afterLike.performClick();
        StandInServer.await(() -> String.valueOf(count).equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_like_count)).getText().toString()));
        assertEquals(String.valueOf(count), ((TextView) list.getChildAt(0).findViewById(R.id.tv_like_count)).getText().toString());
        assertEquals(liked, list.getChildAt(0).findViewById(R.id.tv_like_count).isSelected());
    }

    /** A comment with a forbidden word is refused by the server; the dialog stays open for editing. */
    @Test
    public void aCommentWithAForbiddenWordIsRefused() throws Exception {
        open(102, "");
        page.findViewById(R.id.tv_write_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = commentDialog();
        ((EditText) dialog.requireView().findViewById(R.id.ed_comment_content)).setText("这是违禁词");
        dialog.requireView().findViewById(R.id.tv_send).performClick();
        StandInServer.await(() -> "您的评论中含有违规内容，请重新输入".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("您的评论中含有违规内容，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertTrue(dialog.requireView().findViewById(R.id.tv_send).isEnabled());
        assertEquals(0, page.commentAdapter.getData().size());
    }

    /** Delete in a comment's menu (a long press) asks first; once confirmed, the comment leaves the list. */
    @Test
    public void aCommentIsDeletedOnceConfirmed() throws Exception {
        open(101, "");
        StandInServer.await(() -> page.commentAdapter.getData().size() > 0);

        RecyclerView list = page.findViewById(R.id.rv_light_comments);
        StandInServer.await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        YQCommentsMoreDialog menu = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof YQCommentsMoreDialog) {
                menu = (YQCommentsMoreDialog) fragment;
            }
        }
        menu.requireView().findViewById(R.id.tv_more_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.delete_comment_desc), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, page.commentAdapter.getData().size());
    }

    private DialogFragment commentDialog() {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof YQLightLearnCommentDialog) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /** The analysis shows a known question in its web page and a new kind as an update prompt. */
    @Test
    public void theAnalysisShowsTheQuestionOrTheNewTopicPrompt() throws Exception {
        open(102, "");
        YQAnalyzePracticeResultFragment known = analysis("{\"id\":1,\"type\":\"单选题\",\"question\":\"教育起源\"}");
        YQAnalyzePracticeResultFragment unknown = analysis("{\"id\":2,\"type\":\"排序题\",\"question\":\"排序\"}");

        assertEquals(View.VISIBLE, known.requireView().findViewById(R.id.analyze_web_view).getVisibility());
        assertEquals(View.GONE, known.requireView().findViewById(R.id.rl_challenge_new_topic).getVisibility());
        assertEquals(View.GONE, unknown.requireView().findViewById(R.id.analyze_web_view).getVisibility());
        assertEquals(View.VISIBLE, unknown.requireView().findViewById(R.id.rl_challenge_new_topic).getVisibility());
    }

    private YQAnalyzePracticeResultFragment analysis(String questionJson) {
        YQAnalyzePracticeResultFragment fragment = (YQAnalyzePracticeResultFragment) YQAnalyzePracticeResultFragment.newInstance(0);
        fragment.setQuestion(YQGsonUtils.fromJson(questionJson, YQQuestion.class));
        page.getSupportFragmentManager().beginTransaction().add(R.id.fl_light_lecture, (Fragment) fragment).commitNow();
        return fragment;
    }
}
