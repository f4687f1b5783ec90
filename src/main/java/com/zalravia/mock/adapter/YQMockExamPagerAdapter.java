package com.zalravia.mock.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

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
public class YQMockExamPagerAdapter extends PagerAdapter {

    private static final String PAGE_URL = "file:///android_asset/html/exam.html";

    private final YQMockExamActivity activity;
    private ArrayList<YQQuestion> questions;
    private int mode = 1;
    private final SparseArray<YQQWebView> pages = new SparseArray<>();

    public YQMockExamPagerAdapter(YQMockExamActivity activity, ArrayList<YQQuestion> questions) {
        this.activity = activity;
        this.questions = questions;
    }

    public void setQuestions(ArrayList<YQQuestion> questions) {
        this.questions = questions;
    }

    public void setMode(int mode) {
        this.mode = mode;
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

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /** Shows the question again in its page (its answer or score as the screen holds it). */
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
