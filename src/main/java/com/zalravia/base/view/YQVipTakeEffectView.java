package com.zalravia.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;

/**
 * Bar for users with a valid VIP: a text on what their VIP gives; a tap opens the VIP page of the
 * VIP key.
 */
public class YQVipTakeEffectView extends AppCompatTextView implements View.OnClickListener {

    private String vipKey = "";

    public YQVipTakeEffectView(Context context) {
        this(context, null);
    }

    public YQVipTakeEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(12);
        setTextColor(ContextCompat.getColor(context, R.color.color_f5a623));
        setOnClickListener(this);
    }

    /** The VIP key (exam and test type) whose VIP page a tap opens. */
    public void setVipKey(String vipKey) {
        this.vipKey = vipKey == null ? "" : vipKey;
    }

    public void setTakeEffectVipTxt(String text) {
        setText(text);
    }

    @Override
    public void onClick(View v) {
        ARouter.getInstance().build("/privilege/vip_detail")
                .withString("INTENT_EXAM_TEST_TYPE", vipKey)
                .navigation(getContext());
    }
}
