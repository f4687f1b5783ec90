package com.zalravia.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zalravia.R;
import com.zalravia.logicprocessor.model.privilege.YQUserPrivilege;

/**
 * Bar for users without a valid VIP for the course's exam: it invites them to open one, or to renew
 * an expired one; a tap goes to the VIP callback.
 */
public class YQVipStatusViewNew extends AppCompatTextView implements View.OnClickListener {

    /** The page the bar is shown on, as the VIP page counts where it was opened from. */
    private int fromType;
    private VipCallBack vipCallBack;

    public interface VipCallBack {
        void onVipClick();
    }

    public YQVipStatusViewNew(Context context) {
        this(context, null);
    }

    public YQVipStatusViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(12);
        setTextColor(ContextCompat.getColor(context, R.color.color_f5a623));
        setOnClickListener(this);
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /** Status 2 is an expired VIP of the exam and test type; any other one has none. */
    public void refreshStatus(String examTestType) {
        int status = YQUserPrivilege.getInstance().getModel().getVipStatus(examTestType);
        setText(status == 2 ? R.string.vip_expired : R.string.open_vip_now);
    }

    public void setVipCallBack(VipCallBack vipCallBack) {
        this.vipCallBack = vipCallBack;
    }

    @Override
    public void onClick(View v) {
        if (vipCallBack != null) {
            vipCallBack.onVipClick();
        }
    }
}
