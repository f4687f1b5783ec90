package com.zalravia.base.utils;

import android.net.Uri;
import android.text.Html;
import android.text.Spanned;

import java.util.HashMap;
import java.util.Map;

/** HTML text for views, and the query parameters of page URLs. */
public class HtmlTextUtils {

    private static final HtmlTextUtils INSTANCE = new HtmlTextUtils();

    private HtmlTextUtils() {
    }

    public static HtmlTextUtils getInstance() {
        return INSTANCE;
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** The URL's query parameters (empty for no URL or no query). */
    public Map<String, String> parseParams(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return params;
        }
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
