/*
 * Clips the image to a path with rounded top corners, rebuilt on each draw from the view's current
 * size, before the normal image drawing runs.
 */
package com.zalravia.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view with rounded top corners, for card covers whose bottom joins the card's text.
 */
public class YQSemiCircleImageView extends AppCompatImageView {

    private static final float RADIUS_DP = 8f;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public YQSemiCircleImageView(Context context) {
        this(context, null);
    }

    public YQSemiCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is in dp, turned into pixels once: at density 2 it is 16 px.
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        // Resetting stops each draw from adding another rectangle to the old path.
        clipPath.reset();
        // Top-left and top-right corners rounded, bottom corners square.
        clipPath.addRoundRect(bounds, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        // save/restore keeps the clip to this draw only, so it does not carry over to later
        // drawing on the canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
