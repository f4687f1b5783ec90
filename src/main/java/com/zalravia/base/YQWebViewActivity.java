package com.zalravia.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalravia.R;
import com.zalravia.base.fragment.YQShareDialog;

/**
 * Shows a web page (ads, deep-link fallbacks, surveys): the URL given in the intent's "URL" extra,
 * loaded in a WebView, under the title INTENT_WEBVIEW_TITLE; with INTENT_SHARE the title bar
 * offers to share the page.
 */
@Route(path = "/base/web_view")
public class YQWebViewActivity extends YQBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initToolbar();
        enableHomeUp();
        pageName = getIntent().getStringExtra("INTENT_FORWARD_TAG");
        final String url = getIntent().getStringExtra("URL");
        final String title = getIntent().getStringExtra("INTENT_WEBVIEW_TITLE");
        setTitleText(title);
        if (getIntent().getBooleanExtra("INTENT_SHARE", false)) {
            setSideTitleText(R.string.comment_more_share);
            findViewById(R.id.side_text_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle page = new Bundle();
                    page.putString("SHARE_EXAM_URL", url);
                    page.putString("SHARE_EXAM_TITLE", title);
                    YQShareDialog dialog = YQShareDialog.newBuilder().setHostContext(YQWebViewActivity.this).build();
                    dialog.setArguments(page);
                    dialog.showDialog(getSupportFragmentManager());
                }
            });
        }
        ((WebView) findViewById(R.id.web_view)).loadUrl(url);
    }
}
