/*
 * Offers six fixed question counts in a NumberPicker whose values are indexes 0 to 5, shown with
 * the matching labels. The starting count comes from the QUESTION_COUNT argument and preselects
 * its index. Confirm reports that starting count and the picked one.
 */
package com.zalravia.base.dialog;

import android.view.View;
import android.widget.NumberPicker;

import com.zalravia.R;

/**
 * Picks how many questions one round of random practice has, starting from QUESTION_COUNT; the
 * listener gets the old and the new number.
 */
public class YQNumberOfQuestionsDialog extends YQBaseDialogFragment implements View.OnClickListener {

    /**
     * COUNTS and LABELS run in parallel: picker value i shows LABELS[i] and stands for COUNTS[i].
     */
    private static final int[] COUNTS = {5, 10, 15, 20, 30, 50};
    private static final String[] LABELS = {"5", "10", "15", "20", "30", "50"};

    private NumberSelectListener listener;
    private NumberPicker picker;
    private int questionCount;

    public void setOnNumberSelectListener(NumberSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_number_of_questions;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        questionCount = getArguments() == null ? 0 : getArguments().getInt("QUESTION_COUNT");
        picker = holder.findViewById(R.id.number_picker);
        picker.setMinValue(0);
        picker.setMaxValue(COUNTS.length - 1);
        picker.setDisplayedValues(LABELS);
        // A count that is not in COUNTS, such as 0 when the arguments are missing, preselects no
        // entry here.
        for (int i = 0; i < COUNTS.length; i++) {
            if (COUNTS[i] == questionCount) {
                picker.setValue(i);
            }
        }
        holder.setOnClickListener(R.id.tv_confirm, this);
        holder.setOnClickListener(R.id.tv_cancel, this);
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        if (v.getId() == R.id.tv_confirm && listener != null) {
            // With QUESTION_COUNT 10 and the picker moved to index 3, the listener gets (10, 20).
            listener.onNumberSelected(questionCount, COUNTS[picker.getValue()]);
        }
    }
}
