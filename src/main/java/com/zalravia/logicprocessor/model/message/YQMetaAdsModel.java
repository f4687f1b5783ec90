/*
 * Wraps the "ads" list of an ad-slot reply. getAds stores and returns an empty list when the field
 * is missing, so getAdsUrl and other callers never get null. An ad with a null image address adds
 * a null entry to the URL list.
 */
package com.zalravia.logicprocessor.model.message;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告位的广告列表 (响应的 "ads")
 */
public class YQMetaAdsModel {
    private List<YQAd> ads;

    public List<YQAd> getAds() {
        if (ads == null) {
            ads = new ArrayList<>();
        }
        return ads;
    }

    /**
     * @return 每条广告的图片地址, 与 getAds() 同序
     */
    public List<String> getAdsUrl() {
        List<String> urls = new ArrayList<>();
        for (YQAd ad : getAds()) {
            urls.add(ad.getImgUrl());
        }
        return urls;
    }
}
