package com.zalravia.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravia.R;
import com.zalravia.base.video.player.LivePlayer;
import com.zalravia.extensible.video.model.JsBridgeMessage;

/**
 * The answer card a live lesson's teacher publishes: the viewer answers it and sends the answer
 * to the room; the result the teacher publishes afterwards replaces it. It lies across the video in
 * portrait and at its side in landscape.
 */
public class YQVideoAnswerSheetView extends LinearLayout {

    private final TextView titleView;
    private final Button submitView;
    private LivePlayer player;
    private JsBridgeMessage message;

    public YQVideoAnswerSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        submitView = new Button(context);
        submitView.setText(R.string.sure);
        submitView.setOnClickListener(v -> submit());
        addView(titleView);
        addView(submitView);
        setVisibility(GONE);
    }

    /** The room the card's answer goes to. */
    public void bind(Context context, LivePlayer player) {
        this.player = player;
    }

    public void showAnswerSheet(JsBridgeMessage message) {
        this.message = message;
        titleView.setText(R.string.question_choose_answer_title);
        submitView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void showAnswerResult(JsBridgeMessage message) {
        this.message = null;
        titleView.setText(R.string.submit_success_self_rate);
        submitView.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    public void setOrientationVertical(boolean vertical) {
        setGravity(vertical ? Gravity.CENTER_HORIZONTAL : Gravity.END);
    }

    private void submit() {
        if (player != null && message != null) {
            player.submitAnswer(message);
        }
        setVisibility(GONE);
    }
}
