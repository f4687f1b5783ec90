/*
 * Lets the user pick PDF or Word for an export. All three buttons share one click handler, which
 * closes the dialog and reports the chosen format code to the listener set through the chained
 * setter.
 */
package com.zalravia.base.dialog;

import android.view.View;

import com.zalravia.R;

/**
 * Picks the file format of an error question export: FORMAT_PDF or FORMAT_WORD.
 */
public class YQExportFormatDialog extends YQBaseDialogFragment implements View.OnClickListener {

    public static final int FORMAT_PDF = 1;
    public static final int FORMAT_WORD = 2;

    private OnFormatSelectedListener listener;

    public static YQExportFormatDialog newInstance() {
        return new YQExportFormatDialog();
    }

    public YQExportFormatDialog setOnFormatSelectedListener(OnFormatSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_export_format;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        holder.setOnClickListener(R.id.tv_pdf, this);
        holder.setOnClickListener(R.id.tv_word, this);
        holder.setOnClickListener(R.id.tv_cancel, this);
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        // Cancel, or a missing listener, only closes the dialog; any other click reaches the
        // listener.
        if (listener == null || v.getId() == R.id.tv_cancel) {
            return;
        }
        // Only tv_pdf maps to FORMAT_PDF (1); every other remaining click, here tv_word, gives
        // FORMAT_WORD (2).
        listener.onFormatSelected(v.getId() == R.id.tv_pdf ? FORMAT_PDF : FORMAT_WORD);
    }

    public interface OnFormatSelectedListener {
        void onFormatSelected(int format);
    }
}
