package com.zalravia.base.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's toasts: the look of its own toast (YQXToastUtils) and the plain toast used on
 * Android 7.1.
 */
public class ToastStyles {

    /** The app toast's look: light text on a dark rounded box, its text view android.R.id.message. */
    public static class ToastConfig {

        private static final ToastConfig INSTANCE = new ToastConfig();

        public static ToastConfig getInstance() {
            return INSTANCE;
        }

        public View getStyle(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            TextView textView = new TextView(context);
            textView.setId(android.R.id.message);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            int padding = (int) (12 * density);
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(8 * density);
            textView.setBackground(background);
            return textView;
        }
    }

    /** Android 7.1 (API 25) toasts: a new toast for each message. */
    public static class ToastWrapper {

        public void show(Context context, String message, int duration) {
            Toast.makeText(context, message, duration).show();
        }

        public void showWithGravity(Context context, String message, int duration, int gravity) {
            Toast toast = Toast.makeText(context, message, duration);
            toast.setGravity(gravity, 0, 0);
            toast.show();
        }
    }
}
