/*
 * Inflates one tutorial layout into a frameless translucent dialog whose root view closes it when
 * tapped.
 */
package com.zalravia.mock.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalravia.R;

/**
 * Full-screen hint shown the first time a mock exam opens; any tap closes it.
 */
public class YQExamTutorialDialog extends DialogFragment {

    public YQExamTutorialDialog() {
        // The style is set in the constructor so it is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exam_tutorial, container, false);
        // The allowing-state-loss variant still closes the dialog after the host's state is saved,
        // where a plain dismiss would throw.
        view.setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
