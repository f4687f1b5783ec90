package com.zalravia.mock.adapter;

import android.webkit.WebChromeClient;

import com.zalravia.base.adapter.YQQuestionWebPagerAdapter;
import com.zalravia.base.view.YQQWebView;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;
import com.zalravia.mock.view.YQMockExamActivity;

import java.util.ArrayList;

/**
 * One web page for each question of the mock exam. The page answers through the screen's prompt
 * handler: collectAnswer asks it for the answer given, collectScore (mode 2, self-scoring) for the
 * score given.
 */
public class YQMockExamPagerAdapter extends YQQuestionWebPagerAdapter {

    private static final String PAGE_URL = "file:///android_asset/html/exam.html";

    private final YQMockExamActivity activity;
    private int mode = 1;

    public YQMockExamPagerAdapter(YQMockExamActivity activity, ArrayList<YQQuestion> questions) {
        super(activity, PAGE_URL, questions);
        this.activity = activity;
    }

    @Override
    protected WebChromeClient createWebChromeClient() {
        return activity.createWebChromeClient();
    }

    public void setQuestions(ArrayList<YQQuestion> questions) {
        this.questions = questions;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Shows the question again in its page (its answer or score as the screen holds it). */
    @Override
    public void refreshPage(int position) {
        YQQWebView webView = pages.get(position);
        if (webView != null) {
            webView.loadUrl("javascript:init(" + YQGsonUtils.toJson(questions.get(position)) + ", ''," + mode + ")");
        }
    }

    public void collectAnswer(int position) {
        call(position, "javascript:sendAnswer()");
    }

    public void collectScore(int position) {
        call(position, "javascript:sendScore()");
    }

    private void call(int position, String script) {
        YQQWebView webView = pages.get(position);
        if (webView != null) {
            webView.loadUrl(script);
        }
    }
}
