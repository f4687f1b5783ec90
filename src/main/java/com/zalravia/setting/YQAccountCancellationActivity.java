package com.zalravia.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.dialog.YQBaseDialogFragment;
import com.zalravia.base.dialog.YQConfirmDialog;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.DateTimeUtils;

@Route(path = "/account/cancellation")
public class YQAccountCancellationActivity extends YQBaseActivity implements View.OnClickListener {
    private static final int NO_RESULT_CODE = -1;
    /**
     * Integer.MAX_VALUE means no countdown is carried over from an earlier visit to the verify
     * page.
     */
    private int leftTime = Integer.MAX_VALUE;
    private long lastExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_account_cancellation);
        initToolbar();
        enableHomeUp();
        TextView cancelAccount =  findViewById(R.id.tv_cancel_bound_account);
        String boundPhone = String.valueOf(UserSession.getInstance().getPhone());
        // Only an 11-character phone is masked, e.g. 13812345678 becomes 138****5678; any other
        // length keeps the layout's text.
        if (!TextUtils.isEmpty(boundPhone) && boundPhone.length() == 11) {
            String targetBoundPhone = boundPhone.substring(0, 3) + "****" + boundPhone.substring(7, 11);
            cancelAccount.setText(getString(R.string.cancel_bound_account, targetBoundPhone));
        }
        findViewById(R.id.button_confirm_cancellation).setOnClickListener(this);
    }

    public void navigateToSmsVerify(String phoneNumber, boolean forgetPassword, boolean changePhone) {
        Postcard postcard = ARouter.getInstance().build("/login/register_sms_verify");
        postcard.withString("PHONE_NUMBER", phoneNumber).withBoolean("FORGET_PASSWORD", forgetPassword).withBoolean("INTENT_FROM_TOUR", false).withBoolean("INTENT_ACCOUNT_CANCEL", true).withBoolean("CHANGE_PHONE_NUMBER", changePhone);
        // With a stored countdown, the verify page gets the remaining seconds minus the time spent
        // away, e.g. 60 left and back 25 s later gives 35.
        if (this.leftTime == Integer.MAX_VALUE) {
            postcard.withInt("ENTER_LEFT_TIME", Integer.MAX_VALUE);
        } else {
            // subtract the seconds elapsed since the verify page was left
            this.leftTime -= (int) ((System.currentTimeMillis() - this.lastExitTime) / 1000);
            postcard.withInt("ENTER_LEFT_TIME", this.leftTime);
        }
        // Request code 67 must match the check in onActivityResult.
        postcard.navigation(this, 67);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 67) {
            DateTimeUtils.getInstance().setVerifyState(-1);
            // A result code of 0 discards the countdown. Any other result stores the page's
            // remaining time with the moment of return, for the next navigateToSmsVerify call.
            if (resultCode == 0) {
                this.leftTime = Integer.MAX_VALUE;
            } else {
                this.lastExitTime = System.currentTimeMillis();
                this.leftTime = data.getIntExtra("ENTER_LEFT_TIME", 0);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // checkFastClick() returning true means a repeated tap, which is ignored.
        if (!checkFastClick()) {
            if (view.getId() == R.id.button_confirm_cancellation) {
                YQConfirmDialog.newInstance().setListener(new YQConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(YQBaseDialogFragment baseDialogFragment) {
                        baseDialogFragment.dismiss();
                        YQAccountCancellationActivity.this.navigateToSmsVerify(UserSession.getInstance().getPhone(), false, false);
                    }

                    @Override
                    public void onCancel(YQBaseDialogFragment baseDialogFragment) {
                        baseDialogFragment.dismiss();
                    }
                }).setTitle(getString(R.string.confirm_cancel_account)).setContent(getString(R.string.cancel_user_content)).setNegativeText(R.string.cancel).setPositiveText(R.string.ok).setMargin(30).setOutCancel(false).showDialog(getSupportFragmentManager());
            }
        }
    }
}
