package com.zalravia.lightlearn.details.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalravia.R;
import com.zalravia.base.RouteOpener;
import com.zalravia.base.dialog.YQLightLearnCommentDialog;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.base.view.discussview.YQCommentsMoreDialog;
import com.zalravia.base.view.discussview.YQCommentsShareDialog;
import com.zalravia.homeactivity.HomeScreen;
import com.zalravia.lightlearn.details.adapter.YQCommentReplyListAdapter;
import com.zalravia.logicprocessor.model.StandInServer;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A light-learn video's page, opened by an ad's link from the launcher or by its route with a
 * video of the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class YQLightLearnDetailsActivityTest {

    private YQLightLearnDetailsActivity page;

    @Before
    public void setUp() throws Exception {
        StandInServer.get();
        UserSession.getInstance().clearUser();
        RouteOpener.attach();
    }

    /** The page as the library's light-learn page and a video_profile ad open it: with the handout. */
    private YQLightLearnDetailsActivity open(int videoId) throws Exception {
        page = RouteOpener.open(RouteOpener.route("/light/learn/details").withInt("KEY_VIDEO_ID", videoId)
                .withString("FROM_TYPE", "HANDOUT"));
        return page;
    }

    /** The page an ad's link opens, tapped on the launcher (teacher certificate, written exam). */
    private YQLightLearnDetailsActivity fromAd(String link) throws Exception {
        HomeScreen.tapAd(link);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YQLightLearnDetailsActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(YQLightLearnDetailsActivity.class, started).setup().get();
        return page;
    }

    /**
     * A video_profile ad opens the lecture, which downloads the handout the video's details name
     * (a file of the server stand-in) and hands it to the PDF view; the PDF engine's native library
     * does not load on this host, so the page shows the handout error the lecture gives.
     */
    @Test
    public void aVideoProfileAdOpensTheLectureWithItsHandout() throws Exception {
        fromAd("https://www.edu-portal.example/ads.html/video_profile?group_id=11&video_id=101");
        StandInServer.await(() -> page.getString(R.string.pdf_error).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(page.getString(R.string.pdf_error), ShadowToast.getTextOfLatestToast());
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fl_light_lecture) instanceof YQLectureLightFragment);
    }

    /** A practice link shows, in place of the handout, the analysis of each of the video's questions. */
    @Test
    public void aPracticeLinkShowsTheAnalysisOfTheVideosQuestions() throws Exception {
        fromAd("https://www.edu-portal.example/ads.html/learning_video_profile?group_id=11&video_id=101&type=1");
        ViewPager practice = page.findViewById(R.id.vp_light_practice);
        StandInServer.await(() -> practice.getAdapter() != null && practice.getChildCount() > 0);

        assertEquals(2, practice.getAdapter().getCount());
        assertEquals(View.GONE, page.findViewById(R.id.fl_light_lecture).getVisibility());
        assertEquals(View.VISIBLE, practice.findViewById(R.id.analyze_web_view).getVisibility());
    }

    /** The analysis of a question, once its page has loaded, takes the font size the user chose. */
    @Test
    public void theAnalysisTakesTheChosenFontSize() throws Exception {
        PreferenceUtils2.getInstance().putFloat("CURRENT_FONT_SIZE", 3);
        fromAd("https://www.edu-portal.example/ads.html/learning_video_profile?group_id=11&video_id=101&type=1");
        ViewPager practice = page.findViewById(R.id.vp_light_practice);
        StandInServer.await(() -> practice.getAdapter() != null && practice.getChildCount() > 0);

        WebView analysis = practice.findViewById(R.id.analyze_web_view);
        shadowOf(analysis).getWebViewClient().onPageFinished(analysis, "file:///android_asset/html/analytical.html");
        assertEquals("javascript:fsize_change(3.0)", shadowOf(analysis).getLastLoadedUrl());
    }

    /** The page lists the video's comments, newest first, without the replies. */
    @Test
    public void theCommentsAreListed() throws Exception {
        open(101);
        StandInServer.await(() -> page.commentAdapter.getData().size() > 0);

        assertEquals(1, page.commentAdapter.getData().size());
        assertEquals("讲得很清楚。", page.commentAdapter.getData().get(0).getComment());
    }

    /** An empty comment is not sent; a written one is posted and put at the top of the list. */
    @Test
    public void aCommentIsPostedAndAnEmptyOneRefused() throws Exception {
        open(201);
        StandInServer.await(() -> page.commentAdapter.getData().size() > 0);
        int before = page.commentAdapter.getData().size();

        DialogFragment dialog = send("");
        assertEquals(before, page.commentAdapter.getData().size());
        assertTrue(dialog.isAdded());

        send("皮亚杰的四个阶段要记牢");
        StandInServer.await(() -> page.commentAdapter.getData().size() > before);

        assertEquals(before + 1, page.commentAdapter.getData().size());
        assertEquals("皮亚杰的四个阶段要记牢", page.commentAdapter.getData().get(0).getComment());
        assertTrue(ShadowToast.showedToast(page.getString(R.string.comment_published_successfully)));
    }

    /** A reply is posted to the comment and shown under it, after the replies it had. */
    @Test
    public void aReplyIsShownUnderItsComment() throws Exception {
        open(101);
        StandInServer.await(() -> page.commentAdapter.getData().size() > 0);
        RecyclerView list = page.findViewById(R.id.rv_light_comments);
        StandInServer.await(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        RecyclerView replies = row.findViewById(R.id.rv_replies);
        assertEquals(1, replies.getAdapter().getItemCount());

        row.findViewById(R.id.tv_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        send("我也这么觉得");
        StandInServer.await(() -> replies.getAdapter().getItemCount() > 1);

        assertEquals(2, replies.getAdapter().getItemCount());
        assertEquals("我也这么觉得", ((YQCommentReplyListAdapter) replies.getAdapter()).getData().get(1).getComment());
        assertEquals(1, page.commentAdapter.getData().size());
    }

    /** A tap likes a comment and a second tap takes the like back; the row shows the server's count. */
    @Test
    public void aCommentIsLikedAndUnliked() throws Exception {
        open(101);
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
        open(102);
        DialogFragment dialog = send("这是违禁词");
        StandInServer.await(() -> "您的评论中含有违规内容，请重新输入".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("您的评论中含有违规内容，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertTrue(dialog.requireView().findViewById(R.id.tv_send).isEnabled());
        assertEquals(0, page.commentAdapter.getData().size());
    }

    /**
     * Delete in a comment's menu (a long press) asks first; the server deletes its author's own
     * comment only: one's own is gone, and stays gone when the page is opened again, while
     * another's stays with the server's refusal shown.
     */
    @Test
    public void aCommentIsDeletedOnTheServerByItsAuthorOnly() throws Exception {
        open(101);
        StandInServer.await(() -> page.commentAdapter.getData().size() > 0);
        send("第一遍没听懂");
        StandInServer.await(() -> page.commentAdapter.getData().size() == 2);
        assertEquals("第一遍没听懂", page.commentAdapter.getData().get(0).getComment());

        deleteFromMenu();
        StandInServer.await(() -> page.commentAdapter.getData().size() == 1);
        assertEquals("讲得很清楚。", page.commentAdapter.getData().get(0).getComment());

        open(101);
        StandInServer.await(() -> page.commentAdapter.getData().size() > 0);
        assertEquals(1, page.commentAdapter.getData().size());
        assertEquals("讲得很清楚。", page.commentAdapter.getData().get(0).getComment());

        deleteFromMenu();
        StandInServer.await(() -> ShadowToast.showedToast("只能删除自己的评论"));
        assertTrue(ShadowToast.showedToast("只能删除自己的评论"));
        assertEquals(1, page.commentAdapter.getData().size());
    }

    /** Deletes the top comment through its menu and the confirmation. */
    private void deleteFromMenu() throws InterruptedException {
        fromMenu(R.id.tv_more_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.delete_comment_desc), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Share in a comment's menu opens the comment's card, under the video's name, over the share
     * channels; WeChat can't be reached on this host, which the sheet reports.
     */
    @Test
    public void aCommentIsSharedAsACard() throws Exception {
        UserSession.getInstance().applyUserJson(
                new JSONObject("{\"token\":\"t-21\",\"user\":{\"id\":1001,\"phone\":\"13800000000\"}}"), false);
        try {
            open(101);
            StandInServer.await(() -> page.findViewById(R.id.tv_light_quiz).getVisibility() == View.VISIBLE);
            fromMenu(R.id.tv_more_share);

            View sheet = dialog(YQCommentsShareDialog.class).requireView();
            assertEquals("教育的起源", ((TextView) sheet.findViewById(R.id.tv_share_card_title)).getText().toString());
            String card = ((TextView) sheet.findViewById(R.id.tv_share_card_content)).getText().toString();
            assertTrue(card, card.startsWith("同学甲：讲得很清楚。"));
            sheet.findViewById(R.id.tv_share_wechat).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowToast.showedToast(page.getString(R.string.share_failed)));
        } finally {
            UserSession.getInstance().clearUser();
        }
    }

    /** Opens the top comment's menu (a long press) and takes the item. */
    private void fromMenu(int item) throws InterruptedException {
        RecyclerView list = page.findViewById(R.id.rv_light_comments);
        list.scrollToPosition(0);
        StandInServer.await(() -> list.getLayoutManager().findViewByPosition(0) != null);
        list.getLayoutManager().findViewByPosition(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog(YQCommentsMoreDialog.class).requireView().findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes the text in the open comment dialog, or in one opened from the bar, and sends it. */
    private DialogFragment send(String text) {
        if (dialog(YQLightLearnCommentDialog.class) == null) {
            page.findViewById(R.id.tv_write_comment).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        DialogFragment dialog = dialog(YQLightLearnCommentDialog.class);
        ((EditText) dialog.requireView().findViewById(R.id.ed_comment_content)).setText(text);
        dialog.requireView().findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private DialogFragment dialog(Class<? extends DialogFragment> type) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /** A question of a kind the analysis page doesn't know shows an update prompt in its place. */
    @Test
    public void theAnalysisOfANewKindOfQuestionIsAnUpdatePrompt() throws Exception {
        open(102);
        YQAnalyzePracticeResultFragment unknown = (YQAnalyzePracticeResultFragment) YQAnalyzePracticeResultFragment.newInstance(0);
        unknown.setQuestion(YQGsonUtils.fromJson("{\"id\":2,\"type\":\"排序题\",\"question\":\"排序\"}", YQQuestion.class));
        page.getSupportFragmentManager().beginTransaction().add(R.id.fl_light_lecture, (Fragment) unknown).commitNow();

        assertEquals(View.GONE, unknown.requireView().findViewById(R.id.analyze_web_view).getVisibility());
        assertEquals(View.VISIBLE, unknown.requireView().findViewById(R.id.rl_challenge_new_topic).getVisibility());
    }
}
