/*
 * Sets the status bar's colour, icon style and layout through the activity's window flags and the
 * decor view's system UI flags. The style methods and setTransparent OR in or mask out single
 * bits, so other flags already set stay as they are. After setTransparent lays content under the
 * bar, addTopPadding or addTopMargin push a view down by the status bar height. Each alias only
 * forwards to its counterpart.
 */
package com.zalravia.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar's colour and icon style. Night style has light icons on a dark bar, day style
 * dark icons on a light bar.
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // A translucent status flag would override the colour, and the window draws the colour
        // only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }

    public static void setNightStyle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Clearing the light-status-bar bit gives light icons.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setLightStatusBar(Activity activity) {
        setNightStyle(activity);
    }

    public static void setDayStyle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Setting the light-status-bar bit gives dark icons.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setDarkStatusBar(Activity activity) {
        setDayStyle(activity);
    }

    /** Content is laid out under a transparent status bar. */
    public static void setTransparent(Activity activity) {
        setColor(activity, Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        // LAYOUT_FULLSCREEN draws content under the bar, and LAYOUT_STABLE keeps the layout insets
        // the same when bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private static int statusBarHeight(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is not found, so the height is 0 and callers
        // change nothing.
        return id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Moves the view's content below the status bar. */
    public static void addTopPadding(View view) {
        // The height is added to the current padding, so each call adds it again: 10 px padding
        // with a 72 px bar gives 82, then 154.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight(view),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Moves the view below the status bar. */
    public static void addTopMargin(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Params without margins, or null params, leave the view unchanged.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += statusBarHeight(view);
            view.setLayoutParams(params);
        }
    }
}
