package com.zalravia.base.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner dialog shown while a page loads.
 */
public class LoadingView extends ProgressDialog {

    public LoadingView(Context context, int theme) {
        super(context, theme);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }
}
