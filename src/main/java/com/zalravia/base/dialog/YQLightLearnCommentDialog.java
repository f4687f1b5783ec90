/*
 * Collects a comment in a full-width bottom dialog and hands it to the listener when send is
 * tapped. The submitting flag is set on send and cleared by the caller through
 * setSubmitting(false). While it is set, further sends are blocked and the send view is disabled.
 * The click handler never closes the dialog.
 */
package com.zalravia.base.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalravia.R;

/**
 * Bottom input for a comment on a light-learn video. Send hands the text to the listener and is
 * blocked until setSubmitting(false) reports that the request has ended.
 */
public class YQLightLearnCommentDialog extends YQBaseDialogFragment implements View.OnClickListener {

    private OnSubmitListener listener;
    private EditText contentEdit;
    private TextView sendView;
    private boolean submitting;

    public YQLightLearnCommentDialog setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    public void setSubmitting(boolean submitting) {
        this.submitting = submitting;
        // setSubmitting may be called before convertView has found the view; the flag is still
        // kept, and onClick checks it.
        if (sendView != null) {
            sendView.setEnabled(!submitting);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_light_learn_comment;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        setShowBottom(true);
        setFullWidth(true);
        contentEdit = holder.findViewById(R.id.ed_comment_content);
        sendView = holder.findViewById(R.id.tv_send);
        sendView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String content = contentEdit.getText().toString();
        // Text that is empty or only whitespace is not sent, but the listener receives the
        // untrimmed text.
        if (submitting || listener == null || TextUtils.isEmpty(content.trim())) {
            return;
        }
        // The flag is set before the listener runs, so any tap during or after onSubmit is ignored
        // until setSubmitting(false).
        setSubmitting(true);
        listener.onSubmit(content);
    }

    public interface OnSubmitListener {
        void onSubmit(String content);
    }
}
