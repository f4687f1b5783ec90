package com.zalravia.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zalravia.base.view.YQQWebView;
import com.zalravia.logicprocessor.model.mission.YQQuestion;

import java.util.ArrayList;

/**
 * One web page for each question: the page at pageUrl loads, then refreshPage fills it with its
 * question. Every item is rebuilt on notifyDataSetChanged.
 */
public abstract class YQQuestionWebPagerAdapter extends PagerAdapter {

    private final Context context;
    private final String pageUrl;
    protected ArrayList<YQQuestion> questions;
    /** The pages now built, by position. */
    protected final SparseArray<YQQWebView> pages = new SparseArray<>();

    protected YQQuestionWebPagerAdapter(Context context, String pageUrl, ArrayList<YQQuestion> questions) {
        this.context = context;
        this.pageUrl = pageUrl;
        this.questions = questions;
    }

    /** Takes the page's prompts (its answers) for the screen. */
    protected abstract WebChromeClient createWebChromeClient();

    /** Shows the question of position in its page. */
    public abstract void refreshPage(int position);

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
        final YQQWebView webView = new YQQWebView(context);
        webView.setWebChromeClient(createWebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                refreshPage(position);
                webView.showPage();
            }
        });
        webView.loadUrl(pageUrl);
        container.addView(webView);
        pages.put(position, webView);
        return webView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        pages.remove(position);
        ((WebView) object).destroy();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
