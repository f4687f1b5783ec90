/*
 * Export-limit notice. The setters store the limits, the membership flag and the message, and
 * convertView reads them when the view is built, so they must be set before showing. Both buttons
 * close the dialog; the open-VIP button, hidden for members, then calls the listener.
 */
package com.zalravia.base.dialog;

import android.view.View;

import com.zalravia.R;

/**
 * The export limit is reached: shows the server's message and the daily and half-year limits for
 * members and others; non-members are offered to open VIP.
 */
public class YQErrorQuestionExportDialog extends YQBaseDialogFragment implements View.OnClickListener {

    private int dailyExportLimit;
    private int vipDailyExportLimit;
    private int halfYearLimit;
    private int vipHalfYearLimit;
    /**
     * Only decides whether the open-VIP button shows.
     */
    private boolean vip;
    private String limitMessage;
    private OnOpenVipListener listener;

    public void setDailyExportLimit(int dailyExportLimit) {
        this.dailyExportLimit = dailyExportLimit;
    }

    public void setVipDailyExportLimit(int vipDailyExportLimit) {
        this.vipDailyExportLimit = vipDailyExportLimit;
    }

    public void setHalfYearLimit(int halfYearLimit) {
        this.halfYearLimit = halfYearLimit;
    }

    public void setVipHalfYearLimit(int vipHalfYearLimit) {
        this.vipHalfYearLimit = vipHalfYearLimit;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setLimitMessage(String limitMessage) {
        this.limitMessage = limitMessage;
    }

    public void setOnOpenVipListener(OnOpenVipListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_error_question_export;
    }

    /**
     * Messages other than 1 and 2 are shown unchanged, so a null message leaves the content line
     * empty.
     */
    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        // the limit passed: "1" the daily one, "2" the half-year one (the server's 801 message)
        holder.setText(R.id.tv_content, "1".equals(limitMessage) ? getString(R.string.export_daily_limit)
                : "2".equals(limitMessage) ? getString(R.string.export_half_year_limit) : limitMessage);
        // The four counts fill the limit line in the order daily, member daily, half-year, member
        // half-year.
        holder.setText(R.id.tv_limit, getString(R.string.export_limits, dailyExportLimit, vipDailyExportLimit,
                halfYearLimit, vipHalfYearLimit));
        // Members see no open-VIP button, so only non-members can reach onOpenVip.
        holder.setVisible(R.id.tv_open_vip, !vip);
        holder.setOnClickListener(R.id.tv_open_vip, this);
        holder.setOnClickListener(R.id.tv_know, this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog first; the know button does nothing else.
        dismissAllowingStateLoss();
        if (v.getId() == R.id.tv_open_vip && listener != null) {
            listener.onOpenVip();
        }
    }

    public interface OnOpenVipListener {
        void onOpenVip();
    }
}
