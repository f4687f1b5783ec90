/*
 * Draws a rounded grey track across the padded width and a rounded fill in the theme's accent
 * colour for the clamped percent. When text is on, it writes the whole percent in white,
 * right-aligned just inside the fill's rounded end. Each setter stores its value and redraws.
 */
package com.zalravia.base.view.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal progress line (0 to 100) that can show its whole percent, like "35%", inside the
 * filled part at its right end.
 */
public class YQLineNumberProgressView extends View {

    private static final int TRACK_COLOR = Color.rgb(235, 235, 235);

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private double progress;
    private boolean textShow = true;

    public YQLineNumberProgressView(Context context) {
        this(context, null);
    }

    public YQLineNumberProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(TRACK_COLOR);
        TypedValue accent = new TypedValue();
        // The accent is used only if it resolves to a plain colour value; if it does not resolve,
        // or resolves to another kind of value, the fixed blue is used.
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        progressPaint.setColor(found && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && accent.type <= TypedValue.TYPE_LAST_COLOR_INT ? accent.data : Color.rgb(51, 136, 255));
        textPaint.setColor(Color.WHITE);
        // Right alignment lets onDraw place the text by its right edge, so it ends inside the fill
        // however wide it is.
        textPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setTextShow(boolean textShow) {
        this.textShow = textShow;
        invalidate();
    }

    /**
     * @param progress percent, kept within 0 to 100
     */
    public void setProgress(double progress) {
        // Clamped, so 150 draws as 100 and -5 draws as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A radius of half the height makes both ends of the track and the fill fully round.
        float radius = height / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // For example, a 200 px wide line at 35 percent fills 70 px.
        float reached = (float) (width * progress / 100);
        // At 0 percent only the track is drawn, with no fill and no text.
        if (reached <= 0) {
            return;
        }
        rect.right = getPaddingLeft() + reached;
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
        if (textShow) {
            // The text is 70 percent of the line's height, so it fits inside the bar.
            textPaint.setTextSize(height * 0.7f);
            // The percent is floored, so 35.9 shows as "35%".
            String text = (int) Math.floor(progress) + "%";
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent plus descent puts the middle of
            // the text on the bar's centre line.
            float baseline = rect.centerY() - (metrics.ascent + metrics.descent) / 2f;
            // The text ends one radius before the fill's right edge, so it clears the rounded end;
            // on a very short fill it can start left of the fill.
            canvas.drawText(text, rect.right - radius, baseline, textPaint);
        }
    }
}
