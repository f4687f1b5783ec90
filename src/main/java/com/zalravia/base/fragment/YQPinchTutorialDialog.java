/*
 * Translucent, frameless overlay that shows the pinch hint layout until the user taps anywhere on
 * it.
 */
package com.zalravia.base.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalravia.R;

/**
 * Full-screen hint that two fingers zoom the content; any tap closes it.
 */
public class YQPinchTutorialDialog extends DialogFragment {

    public YQPinchTutorialDialog() {
        // The style is set in the constructor so it is in place before the dialog is created;
        // STYLE_NO_FRAME with a translucent theme lets the screen behind show through.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pinch_tutorial, container, false);
        view.setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
