package com.zalravia.base;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

/**
 * Shows a web page: the URL given in the intent's "URL" extra, loaded in a WebView.
 */
public class YQWebViewActivity extends YQBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
