/*
 * Framework DialogFragment whose seek bar steps through the SIZES table. It starts at the step
 * nearest the current font scale, passes the scale for every user move to the listener, and tells
 * the listener on any dismissal.
 */
package com.zalravia.base.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.zalravia.R;

/**
 * Font scale picker for the question text: five steps from small to extra large, starting at the
 * scale in use. Each step taken is reported at once.
 */
public class YQChangeTextSizeDialog extends DialogFragment {

    private static final float[] SIZES = {0.85f, 0.95f, 1.05f, 1.15f, 1.25f};

    private FontSizeListener listener;

    public void setListener(FontSizeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_change_text_size, container, false);
        SeekBar seekBar = view.findViewById(R.id.sb_text_size);
        // A max of 4 makes progress values 0 to 4 direct indexes into SIZES.
        seekBar.setMax(SIZES.length - 1);
        float current = getResources().getConfiguration().fontScale;
        // Picks the nearest step, and the strict comparison keeps the lower index on a tie. A font
        // scale of 1.3 lands on 1.25 (step 4), and 0.8 lands on 0.85 (step 0).
        int step = 0;
        for (int i = 0; i < SIZES.length; i++) {
            if (Math.abs(SIZES[i] - current) < Math.abs(SIZES[step] - current)) {
                step = i;
            }
        }
        seekBar.setProgress(step);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user moves are reported, so setting the start step and other code-driven
                // changes send nothing.
                if (fromUser && listener != null) {
                    listener.onSizeChanged(SIZES[progress]);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for the close button and for any other way the dialog goes away.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public interface FontSizeListener {
        void onSizeChanged(float currentSize);

        void onDismiss();
    }
}
