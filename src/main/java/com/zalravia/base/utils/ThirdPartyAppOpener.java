package com.zalravia.base.utils;

import android.content.Intent;
import android.net.Uri;

import com.zalravia.base.YQBaseApplication;

/**
 * Opens a shop's own app (platform "jd", "tmall", "pinduoduo"...) on the item or page of the given
 * type and id; throws when the app is not installed.
 */
public class ThirdPartyAppOpener {

    public ThirdPartyAppOpener(String platform, String type, String id) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(platform + "://" + type + "?id=" + Uri.encode(id)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        YQBaseApplication.getContext().startActivity(intent);
    }
}
