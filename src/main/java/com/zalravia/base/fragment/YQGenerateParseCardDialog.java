package com.zalravia.base.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog that generates an analysis card for a question; its host passes the callbacks.
 */
public class YQGenerateParseCardDialog extends DialogFragment {

    public interface ParseCardCallback {
        void onResult(boolean success, String msg, int difficulty, int star);
    }

    public interface ParseCardDismissCallback {
        void onDismiss();
    }
}
