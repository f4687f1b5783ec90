package com.zalravia.base.view.discussview;

/**
 * Shares a comment as a card.
 */
public class YQCommentsShareDialog {

    public interface ShareResultListener {
        void onResult(boolean success, String msg, int platformId, int shareType);
    }

    public interface ShareDismissListener {
        void onDismiss();
    }
}
