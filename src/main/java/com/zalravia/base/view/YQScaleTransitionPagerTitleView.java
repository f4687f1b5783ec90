package com.zalravia.base.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title that grows to full size as its page comes in and shrinks to the minimum scale as it
 * goes, while its colour blends. The selected title is bold, a deselected one only when
 * deselectedBold is set; the listener hears the title text and index on each change.
 */
public class YQScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    public interface OnPagerTitleChangeListener {
        void onSelected(String text, int index);

        void onDeselected(String text, int index);
    }

    private float minScale = 0.75f;
    private boolean deselectedBold;
    private OnPagerTitleChangeListener onPagerTitleChangeListener;

    public YQScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public float getMinScale() {
        return minScale;
    }

    public void setDeselectedBold(boolean deselectedBold) {
        this.deselectedBold = deselectedBold;
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener onPagerTitleChangeListener) {
        this.onPagerTitleChangeListener = onPagerTitleChangeListener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onSelected(getText().toString(), index);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(deselectedBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onDeselected(getText().toString(), index);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        float scale = 1.0f + (minScale - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        float scale = minScale + (1.0f - minScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }
}
