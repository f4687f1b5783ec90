/*
 * Orange text bar that shows the course name in a free-try string and, on a tap, hands control to
 * the callback.
 */
package com.zalravia.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zalravia.R;
import com.zalravia.logicprocessor.model.activitys.YQTogetherCourseQuery;

/**
 * The free-try bar of a VIP course: its lessons can be tried, and a tap offers the VIP that opens
 * them all.
 */
public class YQVipFreeLessonTryView extends AppCompatTextView implements View.OnClickListener {

    /**
     * While no callback is set, taps do nothing.
     */
    private CallBack callBack;

    public interface CallBack {
        void onOpenVipClick();
    }

    public YQVipFreeLessonTryView(Context context) {
        this(context, null);
    }

    public YQVipFreeLessonTryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(12);
        setTextColor(ContextCompat.getColor(context, R.color.color_f5a623));
        // The view is its own click listener, so the whole bar can be tapped.
        setOnClickListener(this);
    }

    public void setFreeTryData(YQTogetherCourseQuery courseQuery) {
        // The course name fills the format string; courseQuery and its course data must not be
        // null.
        setText(getContext().getString(R.string.vip_free_lesson_try, courseQuery.getCourseData().getName()));
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        if (callBack != null) {
            callBack.onOpenVipClick();
        }
    }
}
