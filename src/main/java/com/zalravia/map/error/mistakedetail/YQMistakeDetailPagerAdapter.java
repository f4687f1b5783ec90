package com.zalravia.map.error.mistakedetail;

import android.content.pm.ActivityInfo;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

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
 * the screen's prompt handler.
 */
public class YQMistakeDetailPagerAdapter extends PagerAdapter {

    private static final String PAGE_URL = "file:///android_asset/html/analytical.html";

    private final YQExerciseExplainDetailBaseActivity activity;
    private ArrayList<YQQuestion> questions;
    private final SparseArray<YQQWebView> pages = new SparseArray<>();
    private JSONObject examData;

    public YQMistakeDetailPagerAdapter(YQExerciseExplainDetailBaseActivity activity, ArrayList<YQQuestion> questions, int fromType,
                                       RotationHelper rotationHelper, OrientationSensor orientationSensor, int learnedCount, int totalCount) {
        this.activity = activity;
        this.questions = questions;
    }

    /** questionCount: the number of questions of the exam (fromType 19). */
    public YQMistakeDetailPagerAdapter(YQExerciseExplainDetailBaseActivity activity, ArrayList<YQQuestion> questions, int fromType,
                                       RotationHelper rotationHelper, OrientationSensor orientationSensor, int learnedCount, int totalCount,
                                       int questionCount) {
        this(activity, questions, fromType, rotationHelper, orientationSensor, learnedCount, totalCount);
    }

    @Override
    public int getCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final YQQWebView webView = new YQQWebView(activity);
        webView.setWebChromeClient(activity.createWebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                refreshPage(position);
                webView.showPage();
            }
        });
        webView.loadUrl(PAGE_URL);
        container.addView(webView);
        pages.put(position, webView);
        return webView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        pages.remove(position);
    }

    public ArrayList<YQQuestion> getQuestionList() {
        return questions;
    }

    /** The exam the questions belong to (fromType 19 and 15). */
    public void setExamData(JSONObject examData) {
        this.examData = examData;
    }

    /** Shows the question again in its page. */
    public void refreshPage(int position) {
        YQQWebView webView = pages.get(position);
        if (webView != null && position >= 0 && position < getCount()) {
            webView.loadUrl("javascript:init(" + YQGsonUtils.toJson(questions.get(position)) + ", '', 1)");
        }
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
