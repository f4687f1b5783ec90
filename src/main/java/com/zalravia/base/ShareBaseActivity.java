package com.zalravia.base;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.zalravia.R;
import com.zalravia.base.fragment.YQShareDialog;
import com.zalravia.base.utils.ThemeAttrResolver;

/**
 * The base of the pages that share (ads' deep links, comments, question explanations and
 * exercises): it gives them a share sheet hosted by the page, keeps when answering the current
 * question started, and unsubscribes their events when the page goes. For the exercise pages it
 * styles the title and the bottom bar.
 */
public class ShareBaseActivity extends YQBaseActivity {

    /** Server time, in seconds, at which answering the current question started. */
    protected int answerStartTime;

    /** Whether the questions are sub-questions of a question-bank book; no page of this build opens one. */
    protected boolean isQbBookSubQuestion;

    public YQShareDialog getShareDialog() {
        return YQShareDialog.newBuilder().setHostContext(this).build();
    }

    @Override
    protected void onDestroy() {
        unsubscribeEvents();
        super.onDestroy();
    }

    public void unsubscribeEvents() {
    }

    /** The title as a heading: bold, on one line of at most maxEms, cut short with an ellipsis. */
    protected void setTitleStyle(int maxEms) {
        TextView title = findViewById(R.id.text_title);
        if (title != null) {
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setSingleLine(true);
            title.setMaxEms(maxEms);
            title.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /** The title back to plain text of any width. */
    protected void resetTitleStyle() {
        TextView title = findViewById(R.id.text_title);
        if (title != null) {
            title.setTypeface(Typeface.DEFAULT);
            title.setMaxWidth(Integer.MAX_VALUE);
        }
    }

    /** The exercise's bottom bar: the look and explain buttons show the theme's icons of their first state. */
    protected void setupBottomBar() {
        setTopIcon(R.id.btn_look_question, R.attr.topic_icon_look_default);
        setTopIcon(R.id.btn_see_explain, R.attr.topic_icon_close_analysis);
    }

    private void setTopIcon(int viewId, int attrId) {
        TextView button = findViewById(viewId);
        if (button != null) {
            button.setCompoundDrawablesWithIntrinsicBounds(0, ThemeAttrResolver.getInstance().resolve(this, attrId).resourceId, 0, 0);
        }
    }
}
