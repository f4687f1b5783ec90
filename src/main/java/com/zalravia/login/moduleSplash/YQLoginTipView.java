package com.zalravia.login.moduleSplash;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;
import com.zalravia.base.model.UserSession;

import java.util.Map;

/**
 * Login prompt bar for visitors (a session without a phone number): a line on what logging in
 * keeps, and a button that opens the login page. In a page's layout it shows while the user is a
 * visitor; made with floating true, show() lays it over the bottom of the activity's content.
 */
public class YQLoginTipView extends LinearLayout implements View.OnClickListener {

    private boolean floating;

    public YQLoginTipView(Context context, boolean floating) {
        this(context, (AttributeSet) null);
        this.floating = floating;
    }

    public YQLoginTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.color_666666_a0a0a0, typedValue, true);
        TextView tvTip = new TextView(context);
        tvTip.setTextSize(12);
        tvTip.setTextColor(ContextCompat.getColor(context, typedValue.resourceId));
        tvTip.setText(R.string.login_tip_keep_records);
        addView(tvTip, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView tvLogin = new TextView(context);
        tvLogin.setTextSize(12);
        tvLogin.setTextColor(ContextCompat.getColor(context, R.color.color_f5a623));
        tvLogin.setText(R.string.login_now);
        tvLogin.setOnClickListener(this);
        addView(tvLogin, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(isVisitor() ? VISIBLE : GONE);
    }

    private static boolean isVisitor() {
        return UserSession.getInstance().isPhoneEmpty();
    }

    /**
     * Shows the tip while the user is a visitor and hides it otherwise; true when it shows.
     * params are the page's tracking params (the tip reports nothing of its own).
     */
    public boolean checkTipVisible(Map<String, String> params) {
        setVisibility(isVisitor() ? VISIBLE : GONE);
        return isVisitor();
    }

    /** After an exercise or a reload: a tip on show goes once the user has logged in. */
    public void refresh() {
        if (getVisibility() == VISIBLE && !isVisitor()) {
            setVisibility(GONE);
        }
    }

    public void show() {
        if (floating && getParent() == null && getContext() instanceof Activity) {
            FrameLayout content = ((Activity) getContext()).findViewById(android.R.id.content);
            content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        ARouter.getInstance().build("/login/tour")
                .withBoolean("INTENT_IS_SHOW", true)
                .navigation(getContext());
    }
}
