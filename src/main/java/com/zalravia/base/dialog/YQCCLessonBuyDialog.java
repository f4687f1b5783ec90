/*
 * Framework DialogFragment that fills its cost and validity lines from the arguments bundle and
 * wires the diamond and VIP buttons. On either tap it closes and passes the tapped view to the
 * listener, which tells the two apart by id.
 */
package com.zalravia.base.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravia.R;

/**
 * Buys one lesson: with diamonds (ARG_COST_COUNT) or by opening VIP. The lesson can be watched
 * until ARG_TIME (seconds, as the course's end time comes). The listener gets the tapped view.
 */
public class YQCCLessonBuyDialog extends DialogFragment implements View.OnClickListener {

    private OnSelectedListener listener;

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cc_lesson_buy, container, false);
        Bundle arguments = getArguments();
        // Without arguments both lines keep their layout text, and a missing key reads as 0.
        // ARG_TIME is multiplied by 1000 because DateFormat takes milliseconds, so 86400 becomes
        // 86400000.
        if (arguments != null) {
            ((TextView) view.findViewById(R.id.tv_cost)).setText(
                    getString(R.string.lesson_buy_cost, arguments.getInt("ARG_COST_COUNT")));
            ((TextView) view.findViewById(R.id.tv_time)).setText(getString(R.string.lesson_buy_valid_until,
                    DateFormat.format("yyyy-MM-dd", arguments.getLong("ARG_TIME") * 1000)));
        }
        view.findViewById(R.id.diamond_buy).setOnClickListener(this);
        view.findViewById(R.id.open_vip).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Closing comes first, so the listener runs after the dismissal is requested.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onSelected(v);
        }
    }

    public interface OnSelectedListener {
        void onSelected(View view);
    }
}
