package com.zalravia.base.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.zalravia.base.model.UserSession;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Text with part of it, the characters [start, end), scaled and/or coloured. A TypedValue colour
 * is a resolved theme attribute whose resourceId names a colour resource.
 */
public class SpanUtils {

    private static final SpanUtils INSTANCE = new SpanUtils();

    private SpanUtils() {
    }

    public static SpanUtils getInstance() {
        return INSTANCE;
    }

    /** The query naming the user, added to the page path of a WeChat mini program the app opens. */
    public String getUserQuery() {
        return "?user_id=" + UserSession.getInstance().getUserId();
    }

    /** Digits only (at least one). */
    public static boolean isNumber(String text) {
        return text != null && text.matches("[0-9]+");
    }

    public Spanned buildSizeSpan(Context context, String text, int start, int end, float scale) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(scale), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public CharSequence setSizeSpan(Context context, String text, int start, int end, float scale) {
        return buildSizeSpan(context, text, start, end, scale);
    }

    public Spanned spanPartScale(Context context, String text, int start, int end, float scale) {
        return buildSizeSpan(context, text, start, end, scale);
    }

    public CharSequence getColoredSpan(Context context, String text, int colorRes, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public Spanned buildColorSpan(Context context, String text, int start, int end, TypedValue color) {
        return (Spanned) getColoredSpan(context, text, color.resourceId, start, end);
    }

    /** Scaled and coloured. */
    public CharSequence createSizeSpan(Context context, String text, int start, int end, float scale,
                                       TypedValue color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(scale), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color.resourceId)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public CharSequence buildRankSpan(Context context, String text, int start, int end, float scale,
                                      TypedValue color) {
        return createSizeSpan(context, text, start, end, scale, color);
    }

    /** Seconds up to a minute as the plain number, longer as minutes:seconds. */
    public String formatDuration(long seconds) {
        if (seconds <= 60) {
            return String.valueOf(seconds);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** Remaining seconds as hh:mm:ss. */
    public String formatTime(long remainingSeconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", remainingSeconds / 3600,
                remainingSeconds % 3600 / 60, remainingSeconds % 60);
    }

    /** The text's MD5 digest in hex: equal texts give equal keys. */
    public String toKey(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder();
            for (byte b : digest) {
                key.append(String.format(Locale.US, "%02x", b));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(text);
        }
    }
}
