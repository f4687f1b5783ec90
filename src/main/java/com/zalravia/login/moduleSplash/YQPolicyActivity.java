/*
 * An activity reached through the "/login/policy" route that shows a web page named by the
 * intent's "URL" extra and offers a policy PDF for download. onCreate calls init, which reads the
 * intent extras, sets the title and download bar, and parses the URL's query into urlParams.
 * loadWebView then sets up the WebView, rewrites the address from those parameters, and loads it.
 * The WebViewClient either sends clicked links to an external viewer or passes them to the ad
 * deep-link handler. Back presses walk the WebView history before leaving.
 */
package com.zalravia.login.moduleSplash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalravia.R;
import com.zalravia.common.account.AccountManager;
import com.zalravia.base.YQAdsDeepLinkActivity;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.utils.HtmlTextUtils;
import com.zalravia.logicprocessor.model.message.YQAd;

import java.util.Map;

@Route(path = "/login/policy")
public class YQPolicyActivity extends YQBaseActivity {
    /**
     * Raw page address from the "URL" extra; when it is empty, loadWebView does nothing and
     * webView stays null.
     */
    private String url;
    private WebView webView;
    /**
     * Filled in init from url before loadWebView runs; the title, token, navigation and
     * link-interception logic all read it.
     */
    private Map<String, String> urlParams;
    /**
     * The address actually loaded: url plus whatever token, mode, query and hidden-navigation
     * parameters loadWebView appends.
     */
    private String targetUrl;
    /**
     * Chooses both the download label in init and which PDF onClick opens.
     */
    private String title;

    /**
     * 解析广告 url
     *
     * @param url 待解析的广告 url
     */
    private boolean handleAdUrl(String url) {
        // Builds a new deep-link handler for each call, using the current pageName and an empty
        // YQAd. Its boolean becomes the result of shouldOverrideUrlLoading, so true keeps the
        // WebView from loading the link.
        YQAdsDeepLinkActivity adsDeepLinkActivity = new YQAdsDeepLinkActivity(this, pageName, new YQAd());
        return adsDeepLinkActivity.handleDeepLinkUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebView() {
        if (!TextUtils.isEmpty(url)) {
            TypedValue colorWhiteE0E0E0Value = new TypedValue();
            // Resolves the theme attribute to a colour resource, so the WebView background follows
            // the current theme before any page draws.
            getTheme().resolveAttribute(R.attr.color_ffffff_e0e0e0, colorWhiteE0E0E0Value, true);
            webView = findViewById(R.id.policy_detail);
            webView.setBackgroundColor(ContextCompat.getColor(this, colorWhiteE0E0E0Value.resourceId));
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            // Mixed-content mode is set only when the SDK level is above 21.
            if (Build.VERSION.SDK_INT > 21) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webSettings.setBlockNetworkImage(false);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageCommitVisible(WebView view, String url) {
                    super.onPageCommitVisible(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs after every finished page, including later navigations: first in_app(),
                    // then nightMode() or daylightMode() depending on the activity's nightMode
                    // flag.
                    webView.loadUrl("javascript:in_app()");
                    if (nightMode) {
                        webView.loadUrl("javascript:nightMode()");
                    } else {
                        webView.loadUrl("javascript:daylightMode()");
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // When 17_redirect_out is "1", every link is opened with ACTION_VIEW and true
                    // is returned, so the WebView itself never navigates.
                    if (urlParams.containsKey("17_redirect_out") && urlParams.get("17_redirect_out").equals("1")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    return handleAdUrl(url);

                }

                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Same rule as the String overload, but the address comes from the request.
                    if (urlParams.containsKey("17_redirect_out") && urlParams.get("17_redirect_out").equals("1")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                        startActivity(intent);
                        return true;
                    }
                    return handleAdUrl(request.getUrl().toString());
                }
            });
            targetUrl = url;
            // Added only in the token branch below, for example "&mode=1" when nightMode is true.
            String mode = nightMode ? "&mode=1" : "&mode=0";
            if (urlParams != null && urlParams.get("17_title") != null && !TextUtils.isEmpty(urlParams.get("17_title"))) {
                setTitleText(urlParams.get("17_title"));
            }
            // Only when 17_add_token is "1" is the token appended, and then the mode suffix after
            // it.
            if (urlParams != null && urlParams.containsKey("17_add_token") && urlParams.get("17_add_token").equals("1")) {
                targetUrl = HtmlTextUtils.getInstance().appendToken(targetUrl);
                targetUrl += mode;
            }
            // The helper depends on whether a query already exists: "page?x=1" goes to
            // appendQueryParams, while "page" goes to appendFirstQueryParams.
            if (targetUrl.contains("?")) {
                targetUrl = HtmlTextUtils.getInstance().appendQueryParams(targetUrl);
            } else {
                targetUrl = HtmlTextUtils.getInstance().appendFirstQueryParams(targetUrl);
            }
            // A 17_hidden_navigation value of "1" both rewrites the address and hides the native
            // toolbar.
            if (urlParams != null && urlParams.containsKey("17_hidden_navigation") && urlParams.get("17_hidden_navigation").equals("1")) {
                targetUrl = HtmlTextUtils.getInstance().appendHiddenNavigation(targetUrl);
                findViewById(com.zalravia.R.id.tool_bar).setVisibility(View.GONE);
            }
            webView.loadUrl(targetUrl);
        }
    }

    public void init() {
        setContentView(R.layout.activity_policy);
        initToolbar();
        enableHomeUp();
        // Kept in pageName, which handleAdUrl passes to the deep-link handler.
        pageName = getIntent().getStringExtra("INTENT_FORWARD_TAG");
        url = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("INTENT_WEBVIEW_TITLE");
        setTitleText(title);
        // The title is compared with string resources. The privacy, login and device-information
        // titles show the download bar with a matching label, and any other title hides it.
        if(TextUtils.equals(title, getString(R.string.title_activity_policy))) {
            findViewById(R.id.layout_download).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_download).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.tv_title)).setText("下载隐私政策");
        } else if(TextUtils.equals(title, getString(R.string.title_activity_policy_login))) {
            findViewById(R.id.layout_download).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_download).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.tv_title)).setText("下载登录政策");
        } else if (TextUtils.equals(title, getString(R.string.device_information))) {
            findViewById(R.id.layout_download).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_download).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.tv_title)).setText("下载我们如何与第三方SDK共享您的设备信息");
        } else {
            findViewById(R.id.layout_download).setVisibility(View.GONE);
            findViewById(R.id.tv_download).setVisibility(View.GONE);
        }

        // Must run before loadWebView, because that method and its callbacks read urlParams.
        urlParams = HtmlTextUtils.getInstance().parseParams(url);
        loadWebView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView history first; the activity closes only when there is no
        // history or no WebView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Picks a PDF by title: privacy policy, device information, or the login policy for any other
     * title. isTeacherRecruitApp chooses between the two hosts, and the result is handed to an
     * external viewer.
     */
    public void onClick(View view){
        Uri uri;
        if(TextUtils.equals(title, getString(R.string.title_activity_policy))) {
            uri = Uri.parse(AccountManager.getInstance().isTeacherRecruitApp() ? "https://cdn.teacher-app.example/agreement/privacyPolicy.pdf" : "https://cdn.exam-app.example/agreement/privacyPolicy.pdf");
        } else if (TextUtils.equals(title, getString(R.string.device_information))) {
            uri = Uri.parse(AccountManager.getInstance().isTeacherRecruitApp() ? "https://cdn.teacher-app.example/agreement/sdkPolicy.pdf" : "https://cdn.exam-app.example/agreement/sdkPolicy.pdf");
        } else {
            uri = Uri.parse(AccountManager.getInstance().isTeacherRecruitApp() ? "https://cdn.teacher-app.example/agreement/loginPolicy.pdf" : "https://cdn.exam-app.example/agreement/loginPolicy.pdf");
        }
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

}
