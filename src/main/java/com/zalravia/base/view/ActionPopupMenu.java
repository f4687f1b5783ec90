/*
 * Builds a vertical list of three text items in a themed PopupWindow and drops it below the anchor
 * given at construction. Each item's tap goes through addItem's wrapper, which dismisses the menu
 * before it calls the listener.
 */
package com.zalravia.base.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalravia.R;

/**
 * The "manage" menu of the error questions, dropped below its anchor: export records, export and
 * remove. A tap on an item closes the menu and tells the listener.
 */
public class ActionPopupMenu extends PopupWindow {

    public interface OnActionListener {
        void onExportRecordClick();

        void onExportClick();

        void onRemoveClick();
    }

    private final View anchor;
    private OnActionListener listener;

    public ActionPopupMenu(Activity activity, View anchor) {
        super(activity);
        this.anchor = anchor;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TypedValue background = new TypedValue();
        // Resolves the theme attribute to a colour resource, so the background follows the current
        // theme.
        activity.getTheme().resolveAttribute(R.attr.color_ffffff_7c7c7c, background, true);
        content.setBackgroundColor(ContextCompat.getColor(activity, background.resourceId));
        // These lambdas read the listener when the item is tapped, not when the menu is built. A
        // listener set after construction still hears taps, and addItem guards the null case.
        addItem(content, R.string.error_export_record, v -> listener.onExportRecordClick());
        addItem(content, R.string.error_export, v -> listener.onExportClick());
        addItem(content, R.string.error_question_remove, v -> listener.onRemoveClick());
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so a tap outside the menu or the back key closes it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void addItem(LinearLayout content, int textId, View.OnClickListener onClick) {
        TextView item = new TextView(content.getContext());
        // 12 dp in pixels. At density 2.0 that is 24 px on each side.
        int padding = (int) (12 * content.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setText(textId);
        item.setOnClickListener(v -> {
            // Dismisses first, so the menu is already gone when the listener opens a dialog or the
            // next screen.
            dismiss();
            if (listener != null) {
                onClick.onClick(v);
            }
        });
        content.addView(item);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void show() {
        showAsDropDown(anchor);
    }
}
