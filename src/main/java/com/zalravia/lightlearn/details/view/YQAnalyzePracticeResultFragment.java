/*
 * Shows the analysis of one practice question in a WebView that loads a local HTML page. Once the
 * page reports it has finished, the question is serialised to JSON and passed to the page's init
 * function. The stored font size and, in night mode, the night style are applied before the page
 * is shown. If AnswerStateManager marks the question as a new topic, a panel with an update button
 * replaces the web view. setQuestion must run before the view is created, because initView and the
 * page hook read the question.
 */
package com.zalravia.lightlearn.details.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalravia.R;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.base.utils.AnswerStateManager;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.base.utils.ThemeManager;
import com.zalravia.base.view.YQContinueSlideScrollView;
import com.zalravia.base.view.YQQWebView;
import com.zalravia.base.view.DialogHost;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import org.json.JSONObject;

public class YQAnalyzePracticeResultFragment extends YQBaseFragment {
    private static final String KEY_INDEX = "INDEX";
    private static final String KEY_QUESTION_BEAN = "QUESTION_BEAN";

    private YQLightLearnDetailsActivity activity;
    private View rootView;

    private int index;
    private YQQuestion question;
    private YQContinueSlideScrollView scrollView;
    private YQQWebView webView;
    private RelativeLayout newTopicLayout;
    private Button newTopicButton;
    /**
     * Read from ThemeManager in initView, which runs before loadAnalyzeHtml, so both the early and
     * the page-finished script calls see the current value.
     */
    public boolean nightMode = false;// 夜间模式

    public static Fragment newInstance(int index) {
        Fragment fragment = new YQAnalyzePracticeResultFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // The host must be YQLightLearnDetailsActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (YQLightLearnDetailsActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt(KEY_INDEX);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_analyze_practice_result, container, false);
        initView();
        loadAnalyzeHtml();
        return rootView;
    }

    private void initView() {
        scrollView = rootView.findViewById(R.id.analyze_scroll_view);
        webView = rootView.findViewById(R.id.analyze_web_view);

        newTopicLayout = rootView.findViewById(R.id.rl_challenge_new_topic);
        newTopicButton = newTopicLayout.findViewById(R.id.btn_challenge_new_topic);
        TextView newTopicTextView = newTopicLayout.findViewById(R.id.tv_challenge_new_topic);
        // The panel's extra text and continue button are always hidden; only the update button is
        // shown.
        newTopicTextView.setVisibility(View.GONE);
        Button newTopicTip1Button = newTopicLayout.findViewById(R.id.btn_challenge_new_topic_continue);
        newTopicTip1Button.setVisibility(View.GONE);

        nightMode = ThemeManager.getInstance().isNightMode();

        // The choice is made once, when the view is built; a later setQuestion does not switch
        // between the panel and the web view.
        if (AnswerStateManager.getInstance().isNewTopic(question)) {
            showNewTopicView();
        } else {
            showWebView();
        }

        new DialogHost(webView, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // The question goes through Gson and then org.json, so the page receives it as
                    // a JavaScript object literal rather than a quoted string.
                    JSONObject fromJson = new JSONObject(YQGsonUtils.toJson(question));
                    String fontSize = "";
                    // The second argument is always an empty string and the third is always 1; the
                    // font size is applied separately by the next call.
                    webView.loadUrl("javascript:init(" + fromJson + ", '" + fontSize + "'," + 1 + ")");
                    // Defaults to 1 when no size is stored, so the page starts at its base scale.
                    float storedFontSize = PreferenceUtils2.getInstance().getFloat("CURRENT_FONT_SIZE", 1);
                    webView.loadUrl("javascript:fsize_change(" + storedFontSize + ")");
                    if (nightMode) {
                        webView.loadUrl("javascript:nightMode()");
                    }
                    webView.showPage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        newTopicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update check is skipped once the fragment is detached and getActivity
                // returns null.
                if (getActivity() != null) {
                    ((YQLightLearnDetailsActivity) getActivity()).checkAppUpdate();
                }
            }
        });
    }


    private void showWebView() {
        webView.setVisibility(View.VISIBLE);
        newTopicLayout.setVisibility(View.GONE);
    }

    private void showNewTopicView() {
        webView.setVisibility(View.GONE);
        newTopicLayout.setVisibility(View.VISIBLE);
    }

    private void loadAnalyzeHtml() {
        String url = "file:///android_asset/html/analytical.html";
        // The two script calls below run straight after loadUrl; onPageFinished repeats them once
        // the page has loaded.
        webView.loadUrl(url);
        //设置字号
        float fontSize = PreferenceUtils2.getInstance().getFloat("CURRENT_FONT_SIZE", 1);
        webView.loadUrl("javascript:fsize_change(" + fontSize + ")");
        if (nightMode) {
            webView.loadUrl("javascript:nightMode()");
        }
    }


    /**
     * initView and onPageFinished read this field; a null question reaches AnswerStateManager and
     * Gson as null.
     */
    public void setQuestion(YQQuestion question) {
        this.question = null;
        this.question = question;
    }

}
