/*
 * Dialog with no title whose content is only a plain progress spinner on a transparent window
 * background.
 */
package com.zalravia.base.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Spinner dialog shown while the answers of an exercise upload.
 */
public class YQUploadExerciseLoading extends Dialog {

    public YQUploadExerciseLoading(Context context) {
        super(context);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        // The window is checked for null before its background is changed.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
