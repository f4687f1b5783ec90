package com.zalravia.map.error.mistakedetail;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.webkit.WebChromeClient;

import com.zalravia.base.adapter.YQQuestionWebPagerAdapter;
import com.zalravia.base.media.PlaybackController;
import com.zalravia.base.utils.RotationHelper;
import com.zalravia.base.view.OrientationSensor;
import com.zalravia.base.view.YQQWebView;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.user.NotesBookListModel;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One explanation page (analytical.html) for each question. The page talks to the screen through
 * the screen's prompt handler. With the answers of a challenge set (fromType 19) a page not
 * answered yet asks for its answer (page mode 2) until its explanation is opened, all are looked
 * at, or only the wrong ones are listed; other pages explain (mode 1).
 */
public class YQMistakeDetailPagerAdapter extends YQQuestionWebPagerAdapter {

    private static final String PAGE_URL = "file:///android_asset/html/analytical.html";

    private final YQExerciseExplainDetailBaseActivity activity;
    /** The whole list, of which the wrong-only list is taken. */
    private ArrayList<YQQuestion> allQuestions;
    private final SparseBooleanArray explained = new SparseBooleanArray();
    private JSONObject examData;
    private boolean lookMode;
    private boolean onlyWrong;
    private final int fromType;

    public YQMistakeDetailPagerAdapter(YQExerciseExplainDetailBaseActivity activity, ArrayList<YQQuestion> questions, int fromType,
                                       RotationHelper rotationHelper, OrientationSensor orientationSensor, int learnedCount, int totalCount) {
        super(activity, PAGE_URL, questions);
        this.activity = activity;
        this.fromType = fromType;
        this.allQuestions = questions;
    }

    /** questionCount: the number of questions of the exam (fromType 19). */
    public YQMistakeDetailPagerAdapter(YQExerciseExplainDetailBaseActivity activity, ArrayList<YQQuestion> questions, int fromType,
                                       RotationHelper rotationHelper, OrientationSensor orientationSensor, int learnedCount, int totalCount,
                                       int questionCount) {
        this(activity, questions, fromType, rotationHelper, orientationSensor, learnedCount, totalCount);
    }

    /** The questions shown. */
    public ArrayList<YQQuestion> getQuestionList() {
        return questions;
    }

    public void setQuestionList(ArrayList<YQQuestion> questions) {
        this.questions = questions;
    }

    public void setData(ArrayList<YQQuestion> questions) {
        this.allQuestions = questions;
    }

    /**
     * The exam the questions belong to (fromType 15), or a challenge's answers keyed by question
     * id (fromType 19).
     */
    public void setExamData(JSONObject examData) {
        this.examData = examData;
    }

    @Override
    protected WebChromeClient createWebChromeClient() {
        return activity.createWebChromeClient();
    }

    /** Shows the question again in its page. */
    @Override
    public void refreshPage(int position) {
        YQQWebView webView = pages.get(position);
        if (webView != null && position >= 0 && position < getCount()) {
            YQQuestion question = questions.get(position);
            boolean answering = fromType == 19 && examData != null && !lookMode && !onlyWrong && !explained.get(position)
                    && !examData.has(String.valueOf(question.getId()));
            webView.loadUrl("javascript:init(" + YQGsonUtils.toJson(question) + ", '', " + (answering ? 2 : 1) + ")");
        }
    }

    /** Loads the page again, as new; it shows its question once loaded. */
    public void resetPage(int position) {
        YQQWebView webView = pages.get(position);
        if (webView != null) {
            webView.loadUrl(PAGE_URL);
        }
    }

    public void showExplain(int position) {
        explained.put(position, true);
        refreshPage(position);
    }

    /** The page asks for its answer again (its earlier answer was taken out of the answers). */
    public void resetAnswer(int position) {
        explained.delete(position);
        refreshPage(position);
    }

    /** No page stays opened to its explanation; answered ones still explain. */
    public void clearAnswerState() {
        explained.clear();
    }

    /** Every page explains, answered or not. */
    public void enableLookMode() {
        lookMode = true;
        refreshPages();
    }

    public void exitLookMode() {
        lookMode = false;
        refreshPages();
    }

    private void refreshPages() {
        for (int i = 0; i < pages.size(); i++) {
            refreshPage(pages.keyAt(i));
        }
    }

    /** In the wrong-only list every page explains. */
    public void setOnlyWrong(boolean onlyWrong) {
        this.onlyWrong = onlyWrong;
    }

    /**
     * Shows the questions of the whole list answered wrong, or the whole list again, and returns
     * what is shown. With no wrong answer nothing changes and it fails.
     */
    public ArrayList<YQQuestion> switchQuestions(boolean onlyWrong) {
        ArrayList<YQQuestion> shown = allQuestions;
        if (onlyWrong) {
            shown = new ArrayList<>();
            for (YQQuestion question : allQuestions) {
                JSONObject answer = examData == null ? null : examData.optJSONObject(String.valueOf(question.getId()));
                if (answer != null && answer.optInt("correct") != 1) {
                    shown.add(question);
                }
            }
            if (shown.isEmpty()) {
                this.onlyWrong = false;
                throw new IllegalStateException("no question answered wrong");
            }
        }
        questions = shown;
        explained.clear();
        notifyDataSetChanged();
        return questions;
    }

    /** A subjective answer written or photographed but not submitted yet. */
    public boolean hasUnsubmittedAnswer(int position) {
        YQQuestion question = questions.get(position);
        return question.isSubjective() && !question.isAnswerSubmit()
                && (!TextUtils.isEmpty(question.getUser_answer().getLongAnswer()) || !question.getUser_answer().getSelectPhoto().isEmpty());
    }

    /** Submits the subjective answer written; a submitted subjective answer counts as right. */
    public void submitSubjectiveAnswer(int position) {
        YQQuestion question = questions.get(position);
        question.setAnswerSubmit(true);
        activity.saveAnswerRecord(question.getUser_answer().getLongAnswer(), 1, question.getId());
    }

    /** The comments written on the question's page; it is shown again. */
    public void updateComments(int position, ArrayList comments, int commentHelp) {
        refreshPage(position);
    }

    /** The page shows no membership offer of its own; it is shown again with the screen's state. */
    public void updatePrivilege(boolean hasVipPrivilege, String vipGiftText, boolean isVip, int privilegeState, int position) {
        refreshPage(position);
    }

    /** The note is the question's own, changed in place; the page is shown again with it. */
    public void updateQuestionNote(int position, NotesBookListModel note) {
        refreshPage(position);
    }

    /** Only the visible page runs; the others are paused. */
    public void setPageActive(int position, boolean active) {
        YQQWebView webView = pages.get(position);
        if (webView == null) return;
        if (active) {
            webView.onResume();
        } else {
            webView.onPause();
        }
    }

    public void stopPlaying() {
        PlaybackController.getInstance().stop();
    }

    /** Pauses every page, so nothing in them plays on. */
    public void releasePlayer() {
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).onPause();
        }
    }

    /** Leaving full screen by the user's choice turns the screen back upright. */
    public void setFullScreen(boolean fullScreen, boolean byUser) {
        activity.isFullScreen = fullScreen;
        if (!fullScreen && byUser) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void destroyWebViews() {
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).destroy();
        }
        pages.clear();
    }

    public void clearData() {
        questions = new ArrayList<>();
        examData = null;
    }
}
