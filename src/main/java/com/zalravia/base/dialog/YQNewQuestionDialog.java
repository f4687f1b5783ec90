package com.zalravia.base.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog announcing new questions on the mission map; the map screen only keeps a reference to
 * it.
 */
public class YQNewQuestionDialog extends DialogFragment {
}
