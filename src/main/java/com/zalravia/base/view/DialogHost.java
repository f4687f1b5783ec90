package com.zalravia.base.view;

import android.webkit.WebView;

/**
 * The host of a question web page: it keeps the page and the screen to tell when the page asks
 * for something.
 */
public class DialogHost {

    public interface DialogCallback {
        void refreshNeighborPages();
    }

    private final WebView webView;
    private final DialogCallback callback;

    public DialogHost(WebView webView, DialogCallback callback) {
        this.webView = webView;
        this.callback = callback;
    }
}
