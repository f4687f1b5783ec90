package com.zalravia.base.utils;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * Reads theme attributes of the current (day or night) theme. The themes map each attribute to a
 * resource, so callers use the result's resourceId.
 */
public class ThemeAttrResolver {

    private static final ThemeAttrResolver INSTANCE = new ThemeAttrResolver();

    private ThemeAttrResolver() {
    }

    public static ThemeAttrResolver getInstance() {
        return INSTANCE;
    }

    public TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value;
    }

    public TypedValue resolveAttr(Context context, int attr) {
        return resolve(context, attr);
    }

    public TypedValue resolveAttribute(Context context, int attr) {
        return resolve(context, attr);
    }

    public TypedValue getTypedValue(Context context, int attr) {
        return resolve(context, attr);
    }

    public TypedValue getThemeAttrValue(Context context, int attr) {
        return resolve(context, attr);
    }

    /** Sets the background of the activity's view to the attribute's drawable. */
    public void setViewBackground(Activity activity, int viewId, int attr) {
        activity.findViewById(viewId).setBackgroundResource(resolve(activity, attr).resourceId);
    }

    public void setImageAttr(Activity activity, ImageView imageView, int attr) {
        imageView.setImageResource(resolve(activity, attr).resourceId);
    }

    public void setImageByAttr(Activity activity, ImageView imageView, int attr) {
        setImageAttr(activity, imageView, attr);
    }

    /** The name of the theme in use: "night" or "day". */
    public String getThemeName() {
        return ThemeManager.getInstance().isNightMode() ? "night" : "day";
    }

    /** The name of the header colour attribute of the theme in use. */
    public String getHeaderColorAttr() {
        return "header_color_" + getThemeName();
    }
}
