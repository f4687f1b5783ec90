package com.zalravia.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zalravia.R;
import com.zalravia.logicprocessor.model.activitys.YQTogetherCourseQuery;

/**
 * Bar telling users who still have free tries of the course that its lessons can be tried.
 */
public class YQFreeLessonTryView extends AppCompatTextView {

    public YQFreeLessonTryView(Context context) {
        this(context, null);
    }

    public YQFreeLessonTryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(12);
        setTextColor(ContextCompat.getColor(context, R.color.color_27c2b2));
    }

    public void setFreeTryData(YQTogetherCourseQuery courseQuery) {
        setText(getContext().getString(R.string.free_lesson_try, courseQuery.getCourseData().getName()));
    }
}
