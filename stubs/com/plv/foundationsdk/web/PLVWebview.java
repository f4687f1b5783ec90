/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the SDK's web view, which tells a callback how its pages load.
 */
package com.plv.foundationsdk.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PLVWebview extends WebView {
    private WebPageLoadCallback pageLoadCallback;

    public PLVWebview(Context context) {
        super(context);
    }

    public PLVWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageLoadCallback(WebPageLoadCallback pageLoadCallback) {
        this.pageLoadCallback = pageLoadCallback;
    }

    public interface WebPageLoadCallback {
        void onLoadStart(WebView view, String url);

        void onLoadFinish(WebView view, String url);

        void onLoadSslFailed(WebView view, String url);
    }
}
