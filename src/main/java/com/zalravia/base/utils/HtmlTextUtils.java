package com.zalravia.base.utils;

import android.net.Uri;
import android.text.Html;
import android.text.Spanned;

import com.zalravia.base.ServerUrls;
import com.zalravia.base.model.UserSession;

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

    /** The share page of an exam's result; finished marks a result of an exam already handed in. */
    public String buildExamShareUrl(int examId, boolean finished) {
        return ServerUrls.getQbwebBaseUrl() + "exam/share?exam_id=" + examId + "&finished=" + (finished ? 1 : 0);
    }

    /** The session's token, for pages that ask for it (17_add_token=1). */
    public String appendToken(String url) {
        return url + (url.contains("?") ? "&" : "?") + "token=" + Uri.encode(UserSession.getInstance().getToken());
    }

    /** The app's parameters after a query the URL already has. */
    public String appendQueryParams(String url) {
        return url + "&" + appParams();
    }

    /** The app's parameters as the URL's first query. */
    public String appendFirstQueryParams(String url) {
        return url + "?" + appParams();
    }

    /** Tells the page that the app hides its title bar (17_hidden_navigation=1). */
    public String appendHiddenNavigation(String url) {
        return url + "&hidden_navigation=1";
    }

    /** The user's exam and test type with the app's platform and versions, as the survey page takes them. */
    private String appParams() {
        return "exam=" + Uri.encode(UserSession.getInstance().getExam())
                + "&test_type=" + Uri.encode(UserSession.getInstance().getTestType())
                + "&platform=android&api_version=" + 34
                + "&app_version=" + DeviceInfoUtils.getAppVersion();
    }
}
