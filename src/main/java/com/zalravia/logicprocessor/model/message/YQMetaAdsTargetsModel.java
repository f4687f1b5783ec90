/*
 * Holds ads grouped by slot name, with SerializedName mapping the snake_case JSON keys onto the
 * fields. When a list is missing, its getter stores an empty list in the field and returns that
 * same list, so items a caller adds to it stay on the model. getMapCarouselAdsUrl builds a new
 * list of image addresses in carousel order, with a null entry for each ad that has no image
 * address.
 */
package com.zalravia.logicprocessor.model.message;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 按广告位名称分组的广告 (响应的 "ads" 对象)
 */
public class YQMetaAdsTargetsModel {
    @SerializedName("functional_domain_test")
    private ArrayList<YQAd> functionalDomainTest;

    private ArrayList<YQAd> news;

    @SerializedName("map_carousel")
    private ArrayList<YQAd> mapCarousel;

    public ArrayList<YQAd> getFunctionalDomainTest() {
        if (functionalDomainTest == null) {
            functionalDomainTest = new ArrayList<>();
        }
        return functionalDomainTest;
    }

    public ArrayList<YQAd> getNews() {
        if (news == null) {
            news = new ArrayList<>();
        }
        return news;
    }

    public ArrayList<YQAd> getMapCarousel() {
        if (mapCarousel == null) {
            mapCarousel = new ArrayList<>();
        }
        return mapCarousel;
    }

    /**
     * @return 题库首页轮播广告的图片地址, 与 getMapCarousel() 同序
     */
    public List<String> getMapCarouselAdsUrl() {
        List<String> urls = new ArrayList<>();
        for (YQAd ad : getMapCarousel()) {
            urls.add(ad.getImgUrl());
        }
        return urls;
    }
}
