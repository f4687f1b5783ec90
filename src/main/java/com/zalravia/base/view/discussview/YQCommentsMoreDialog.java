package com.zalravia.base.view.discussview;

/**
 * The "more" menu of a comment: report, copy, share or delete it.
 */
public class YQCommentsMoreDialog {

    public interface OnMoreActionListener {
        void onDelete();

        void onReport();

        void onShare();

        void onCopy();

        void onCancel();
    }
}
