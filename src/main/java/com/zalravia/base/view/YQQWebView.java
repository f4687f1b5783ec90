package com.zalravia.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view for question pages. It stays blank until showPage(), which the page's user calls once
 * the page has been set up, so a half-initialised page is never seen.
 */
public class YQQWebView extends WebView {

    public YQQWebView(Context context) {
        this(context, null);
    }

    public YQQWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setAlpha(0f);
    }

    public void showPage() {
        setAlpha(1f);
    }
}
