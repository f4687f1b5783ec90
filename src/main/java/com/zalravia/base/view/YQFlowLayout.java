/*
 * Single-choice tag group keeping a parallel list of tag strings whose index matches its child
 * views. setTags rebuilds every child from a copied list. setFilter picks from allTags by
 * substring and then calls setTags. Selection is stored as text, and refreshSelection marks each
 * child whose tag equals it. onMeasure and onLayout wrap rows by the same rule, so both agree on
 * the same width. The background must be set before setTags, because it is applied only when a tag
 * view is created. The key and the listener are read at tap time.
 */
package com.zalravia.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice tag group. Its tags are laid out left to right and wrap into a new row when a row
 * is full. A tap selects the tag and reports it with the group's key.
 */
public class YQFlowLayout extends ViewGroup {

    private static final int TAG_SPACING_DP = 8;
    private static final int TAG_PADDING_H_DP = 12;
    private static final int TAG_PADDING_V_DP = 6;

    /**
     * Pixel gap used both between tags in a row and between rows, fixed at construction from 8 dp.
     */
    private final int spacing;

    private final List<String> tags = new ArrayList<>();
    /**
     * setAllTags keeps the given list object, so later edits to it show on the next setFilter.
     */
    private List<String> allTags = new ArrayList<>();
    /**
     * Matched by text, so several tags with equal text are all shown as selected.
     */
    private String selectedValue;
    private String key;
    private TypedValue tagBackground;
    private OnTagItemClickListener onTagItemClickListener;

    public YQFlowLayout(Context context) {
        this(context, null);
    }

    public YQFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(TAG_SPACING_DP);
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    /**
     * Does not notify the listener; only a tap does. A value matching no tag leaves every tag
     * unselected.
     */
    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
        refreshSelection();
    }

    public void setTagBackground(TypedValue tagBackground) {
        this.tagBackground = tagBackground;
    }

    public void setOnTagItemClickListener(OnTagItemClickListener onTagItemClickListener) {
        this.onTagItemClickListener = onTagItemClickListener;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Shows these tags in place of the ones shown before.
     */
    public void setTags(List<String> tags) {
        // Copying keeps child index i tied to tags.get(i) even if the caller's list changes later;
        // null gives an empty group.
        this.tags.clear();
        if (tags != null) {
            this.tags.addAll(tags);
        }
        removeAllViews();
        for (String tag : this.tags) {
            addView(createTagView(tag));
        }
        refreshSelection();
    }

    /**
     * The full tag list that {@link #setFilter(String)} picks from.
     */
    public void setAllTags(List<String> allTags) {
        this.allTags = allTags == null ? new ArrayList<String>() : allTags;
    }

    /**
     * Shows the tags of the full list that contain the filter text. A selection that is not among
     * them is cleared. A null filter throws a NullPointerException.
     */
    public void setFilter(String filter) {
        List<String> filtered = new ArrayList<>();
        for (String tag : allTags) {
            // contains is case-sensitive, and an empty filter keeps every tag.
            if (tag.contains(filter)) {
                filtered.add(tag);
            }
        }
        if (selectedValue != null && !filtered.contains(selectedValue)) {
            selectedValue = null;
        }
        setTags(filtered);
    }

    private TextView createTagView(final String tag) {
        TextView tagView = new TextView(getContext());
        tagView.setText(tag);
        tagView.setGravity(Gravity.CENTER);
        tagView.setPadding(dp(TAG_PADDING_H_DP), dp(TAG_PADDING_V_DP), dp(TAG_PADDING_H_DP), dp(TAG_PADDING_V_DP));
        // A resourceId of 0 holds no resource, so the default background stays.
        if (tagBackground != null && tagBackground.resourceId != 0) {
            tagView.setBackgroundResource(tagBackground.resourceId);
        }
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects first, then reports the group key with the tag.
                setSelectedValue(tag);
                if (onTagItemClickListener != null) {
                    onTagItemClickListener.onTagItemClick(key, tag);
                }
            }
        });
        return tagView;
    }

    private void refreshSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are added one per tag, so index i matches tags.get(i); the size check keeps
            // get in range.
            child.setSelected(i < tags.size() && TextUtils.equals(tags.get(i), selectedValue));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width, maxWidth is never exceeded, so every tag goes on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // Wraps only when the row already holds a tag, so a tag wider than maxWidth sits alone
            // on its row. Example: maxWidth 300, spacing 16, widths 120, 120 and 80 give rowWidth
            // 256; 256+16+80=352>300, so 80 starts row two.
            if (rowWidth > 0 && rowWidth + spacing + childWidth > maxWidth) {
                // Wraps into a new row.
                height += rowHeight + spacing;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? spacing : 0) + childWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, rowWidth);
        }
        // Adds the last row, which the loop never closes; with no visible child the height stays
        // 0.
        height += rowHeight;
        // resolveSize uses an EXACTLY size as given and caps the content size at an AT_MOST size.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            // x already carries the trailing spacing, so this test equals the measure test
            // rowWidth + spacing + childWidth > maxWidth.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
            x += childWidth + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6 dp at density 1.75 gives 10.5 + 0.5, which is 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnTagItemClickListener {
        void onTagItemClick(String key, String tag);
    }
}
