package com.zalravia.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalravia.R;

/**
 * Rounded progress bar. The percent is on a scale of 0 to 10 (callers pass a fraction times 10),
 * and the filled part is that many tenths of the width.
 */
public class YQPercentBar extends View {

    private static final float FULL = 10f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float percent;

    public YQPercentBar(Context context) {
        this(context, null);
    }

    public YQPercentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.color_f0f0f0));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.color_27c2b2));
    }

    public void setPercent(float percent) {
        // NaN (a mission with no levels) draws as empty.
        this.percent = Float.isNaN(percent) ? 0f : Math.max(0f, Math.min(FULL, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (percent > 0) {
            rect.right = getWidth() * percent / FULL;
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
