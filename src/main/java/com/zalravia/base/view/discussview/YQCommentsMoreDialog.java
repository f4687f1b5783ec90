/*
 * A bottom, full-width menu that routes each tapped item to one method of the action listener.
 * Each tap first dismisses the menu, then calls at most one listener method. With no listener set,
 * a tap only closes the menu.
 */
package com.zalravia.base.view.discussview;

import android.view.View;

import com.zalravia.R;
import com.zalravia.base.dialog.YQBaseDialogFragment;

/**
 * The "more" menu of a comment: report, copy, share or delete it. A choice closes the menu before
 * the listener hears it.
 */
public class YQCommentsMoreDialog extends YQBaseDialogFragment implements View.OnClickListener {

    public interface OnMoreActionListener {
        void onDelete();

        void onReport();

        void onShare();

        void onCopy();

        void onCancel();
    }

    private OnMoreActionListener listener;

    /**
     * Returns this so the listener can be set in the same chain that creates the menu.
     */
    public YQCommentsMoreDialog setOnMoreActionListener(OnMoreActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comments_more;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        // These settings make the menu a full-width sheet at the bottom of the screen.
        setShowBottom(true);
        setFullWidth(true);
        holder.setOnClickListener(R.id.tv_more_report, this);
        holder.setOnClickListener(R.id.tv_more_copy, this);
        holder.setOnClickListener(R.id.tv_more_share, this);
        holder.setOnClickListener(R.id.tv_more_delete, this);
        holder.setOnClickListener(R.id.tv_more_cancel, this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the menu is gone whichever item is tapped, even when no listener
        // is set.
        dismiss();
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_more_report) {
            listener.onReport();
        } else if (id == R.id.tv_more_copy) {
            listener.onCopy();
        } else if (id == R.id.tv_more_share) {
            listener.onShare();
        } else if (id == R.id.tv_more_delete) {
            listener.onDelete();
        } else {
            listener.onCancel();
        }
    }
}
