package com.zalravia.data.cache;

import com.zalravia.base.utils.PreferenceUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Ad exposures waiting to be sent in one batch, as {"batch_ads": [{ad_id, ad_version}...]}. */
public class AdExposureCache {

    private static final String KEY = "AD_EXPOSURE_BATCH";

    private static final AdExposureCache INSTANCE = new AdExposureCache();

    private AdExposureCache() {
    }

    public static AdExposureCache getInstance() {
        return INSTANCE;
    }

    /** The waiting batch (an empty one when none waits); null when the stored batch is unreadable. */
    public synchronized JSONObject getCachedAds() {
        String json = PreferenceUtils2.getInstance().getString(KEY, null);
        try {
            JSONObject cache = json == null ? new JSONObject() : new JSONObject(json);
            if (cache.optJSONArray("batch_ads") == null) {
                cache.put("batch_ads", new JSONArray());
            }
            return cache;
        } catch (JSONException e) {
            return null;
        }
    }

    public synchronized void clear() {
        PreferenceUtils2.getInstance().putString(KEY, null);
    }

    /** Adds these exposures to the waiting batch (a failed upload puts its batch back). */
    public synchronized void cacheAds(JSONArray ads) {
        JSONObject cache = getCachedAds();
        if (cache == null) {
            cache = new JSONObject();
        }
        JSONArray batch = cache.optJSONArray("batch_ads");
        if (batch == null) {
            batch = new JSONArray();
        }
        for (int i = 0; i < ads.length(); i++) {
            batch.put(ads.opt(i));
        }
        try {
            cache.put("batch_ads", batch);
        } catch (JSONException e) {
            return;
        }
        PreferenceUtils2.getInstance().putString(KEY, cache.toString());
    }

    public synchronized void addAd(int adId, int adVersion) {
        JSONObject ad = new JSONObject();
        try {
            ad.put("ad_id", adId);
            ad.put("ad_version", adVersion);
        } catch (JSONException e) {
            return;
        }
        cacheAds(new JSONArray().put(ad));
    }
}
