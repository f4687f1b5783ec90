/*
 * Inflates a bar with a count text and a buy-now button into this LinearLayout. setTryInfo writes
 * the remaining free views into a formatted string, and a tap on buy-now is forwarded to the
 * listener if one has been set.
 */
package com.zalravia.lessonlist.lessonlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravia.R;

/**
 * The bar over a course video telling how many free views are left, with a buy-now button.
 */
public class YQUserTryCountView extends LinearLayout {

    public interface OnClickBuyNowListener {
        void onClickBuyNow();
    }

    private final TextView tryCountView;
    private OnClickBuyNowListener onClickBuyNowListener;

    public YQUserTryCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated layout to this view, so its children become this layout's children
        // and the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_user_try_count, this, true);
        tryCountView = findViewById(R.id.tv_try_count);
        findViewById(R.id.tv_buy_now).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener is set does nothing.
                if (onClickBuyNowListener != null) {
                    onClickBuyNowListener.onClickBuyNow();
                }
            }
        });
    }

    public void setTryInfo(int courseId, int tryCount, int type) {
        // Fills the course_try_count format with tryCount, so a count of 3 puts 3 into the
        // string's placeholder.
        tryCountView.setText(getContext().getString(R.string.course_try_count, tryCount));
    }

    /**
     * Replaces any earlier listener; passing null turns the button's action off.
     */
    public void setOnClickBuyNowListener(OnClickBuyNowListener onClickBuyNowListener) {
        this.onClickBuyNowListener = onClickBuyNowListener;
    }
}
