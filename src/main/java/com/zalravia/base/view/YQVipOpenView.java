package com.zalravia.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;

/**
 * Bar for users without a valid VIP: a text on what VIP would give, and a button (open for a user
 * who never had VIP, renew after it expired) that opens the VIP page of the VIP key, reporting
 * the from type as the order it was opened from.
 */
public class YQVipOpenView extends LinearLayout implements View.OnClickListener {

    private final TextView tvTip;
    private final TextView tvOpen;
    private int fromType;
    private String vipKey = "";

    public YQVipOpenView(Context context) {
        this(context, null);
    }

    public YQVipOpenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.color_666666_a0a0a0, typedValue, true);
        tvTip = new TextView(context);
        tvTip.setTextSize(12);
        tvTip.setTextColor(ContextCompat.getColor(context, typedValue.resourceId));
        addView(tvTip, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvOpen = new TextView(context);
        tvOpen.setTextSize(12);
        tvOpen.setTextColor(ContextCompat.getColor(context, R.color.color_f5a623));
        tvOpen.setOnClickListener(this);
        addView(tvOpen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /** The VIP key (exam and test type) whose VIP page the button opens. */
    public void setVipKey(String vipKey) {
        this.vipKey = vipKey == null ? "" : vipKey;
    }

    public void setDidNotOpenVipTxt(String text) {
        tvTip.setText(text);
        tvOpen.setText(R.string.open_vip_now);
    }

    public void setExpiredVipTxt(String text) {
        tvTip.setText(text);
        tvOpen.setText(R.string.renew_vip);
    }

    @Override
    public void onClick(View v) {
        ARouter.getInstance().build("/privilege/vip_detail")
                .withInt("INTENT_VIP_FROM_ORDER", fromType)
                .withString("INTENT_EXAM_TEST_TYPE", vipKey)
                .navigation(getContext());
    }
}
