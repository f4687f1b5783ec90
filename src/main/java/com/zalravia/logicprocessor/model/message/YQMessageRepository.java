/*
 * Talks to the remote message and advertising API through one shared Retrofit service and turns
 * JSON responses into models that are handed to callbacks. Every request follows the same path:
 * build a JSONObject, turn it into a RequestBody with YQRetrofitHelper, run it, then parse the raw
 * body on success or pass the RequestError on failure. Ad responses go through filterMetaAds or
 * filterMetaAdsTargets before Gson parsing, so callers never see entries whose link fails the
 * LinkFilter rule for the current user. The message methods share per-user preference keys:
 * userMessage moves the message cursor and the last-check time forward, and messageCheckNewMessage
 * reads that time back.
 */
package com.zalravia.logicprocessor.model.message;

import android.text.TextUtils;

import com.zalravia.base.model.UserManager;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.LinkFilter;
import com.zalravia.base.utils.PreferenceUtils;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.data.cache.AdExposureCache;
import com.zalravia.exercise.cache.ErrorLibraryChoiceManager;
import com.zalravia.data.cache.UnreadMessageCounter;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.YQBaseObserver;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息接口
 */
public class YQMessageRepository {

    /**
     * Created on the first getInstance call and cleared by reset, so the next getInstance builds a
     * new repository.
     */
    private static YQMessageRepository INSTANCE;

    /**
     * Built once in the constructor and reused by every request, so each instance holds exactly
     * one service proxy.
     */
    private YQMessageApiService apiService;

    private YQMessageRepository() {
        apiService = YQRetrofitHelper.getInstance().create(YQMessageApiService.class);
    }

    /**
     * Lazy singleton: the first call builds the instance and later calls return the same one until
     * reset() sets it back to null.
     */
    public static YQMessageRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YQMessageRepository();
        }
        return INSTANCE;
    }

    /**
     * Replaces the top-level "ads" array of a response with a copy that holds only the entries
     * whose "link" passes LinkFilter, and returns the same JSONObject it was given. For example,
     * if "ads" is [A, B, C] and only B's link is blocked under the current rule, "ads" becomes [A,
     * C].
     */
    private JSONObject filterMetaAds(JSONObject jsonObject) {
        try {
            JSONArray array = jsonObject.optJSONArray("ads");
            // A missing, non-array or empty "ads" value leaves the response as it came, so Gson
            // still sees whatever the server sent.
            if (array == null || array.length() == 0) {
                return jsonObject;
            }

            JSONArray filterArray = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);

                // Read again for each element, so the rule follows the session's phone state at
                // the time of filtering: users without a phone number get the
                // isBlockedWithoutPhone check, others get isBlockedWithPhone.
                boolean userPhoneEmpty = UserSession.getInstance().isPhoneEmpty();

                // 按用户状态选用不同的链接过滤规则
                if (userPhoneEmpty) {
                    if (!LinkFilter.isBlockedWithoutPhone(object.optString("link"))) {
                        filterArray.put(object);
                    }
                } else {
                    if (!LinkFilter.isBlockedWithPhone(object.optString("link"))) {
                        filterArray.put(object);
                    }
                }
            }
            // Overwrites the original array in place; the response object passed in is changed and
            // is also the return value.
            jsonObject.put("ads", filterArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Used for multi-slot responses where "ads" is an object keyed by ad slot. Each of the nine
     * slot names checked below is filtered with getFilterAdsArray; keys that are absent or not
     * arrays, and any slot not named here, stay unfiltered.
     */
    private JSONObject filterMetaAdsTargets(JSONObject jsonObject) {
        try {
            JSONObject metaAds = jsonObject.optJSONObject("ads");
            // A response whose "ads" is missing or not an object is returned unchanged.
            if (metaAds == null) {
                return jsonObject;
            }

            // The has() check and the null check are both needed: a key can be present while
            // holding a non-array value, and then optJSONArray gives null and the slot is left as
            // it is.
            if (metaAds.has("main")) {
                JSONArray array = metaAds.optJSONArray("main");
                if (array != null) {
                    metaAds.put("main", getFilterAdsArray(array));
                }
            }

            if (metaAds.has("splash_screen")) {
                JSONArray array = metaAds.optJSONArray("splash_screen");
                if (array != null) {
                    metaAds.put("splash_screen", getFilterAdsArray(array));
                }
            }

            if (metaAds.has("home_float_icon")) {
                JSONArray array = metaAds.optJSONArray("home_float_icon");
                if (array != null) {
                    metaAds.put("home_float_icon", getFilterAdsArray(array));
                }
            }

            if (metaAds.has("question_comment")) {
                JSONArray array = metaAds.optJSONArray("question_comment");
                if (array != null) {
                    metaAds.put("question_comment", getFilterAdsArray(array));
                }
            }

            if (metaAds.has("functional_domain")) {
                JSONArray array = metaAds.optJSONArray("functional_domain");
                if (array != null) {
                    metaAds.put("functional_domain", getFilterAdsArray(array));
                }
            }

            if (metaAds.has("map_carousel")) {
                JSONArray array = metaAds.optJSONArray("map_carousel");
                if (array != null) {
                    metaAds.put("map_carousel", getFilterAdsArray(array));
                }
            }

            if (metaAds.has("news")) {
                JSONArray array = metaAds.optJSONArray("news");
                if (array != null) {
                    metaAds.put("news", getFilterAdsArray(array));
                }
            }

            if (metaAds.has("functional_domain_test")) {
                JSONArray array = metaAds.optJSONArray("functional_domain_test");
                if (array != null) {
                    metaAds.put("functional_domain_test", getFilterAdsArray(array));
                }
            }

            if (metaAds.has("activity_domain")) {
                JSONArray array = metaAds.optJSONArray("activity_domain");
                if (array != null) {
                    metaAds.put("activity_domain", getFilterAdsArray(array));
                }
            }

            // metaAds was changed in place above, so this put stores the same object again. Any
            // exception in the block is only logged and the object is returned partly filtered.
            jsonObject.put("ads", metaAds);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds a new array with the entries whose "link" passes the same phone-dependent LinkFilter
     * rule as filterMetaAds, keeping their order; the input array is not changed.
     */
    private JSONArray getFilterAdsArray(JSONArray array) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);

            boolean userPhoneEmpty = UserSession.getInstance().isPhoneEmpty();

            // 按用户状态选用不同的链接过滤规则
            if (userPhoneEmpty) {
                if (!LinkFilter.isBlockedWithoutPhone(object.optString("link"))) {
                    jsonArray.put(object);
                }
            } else {
                if (!LinkFilter.isBlockedWithPhone(object.optString("link"))) {
                    jsonArray.put(object);
                }
            }
        }
        return jsonArray;
    }

    /**
     * 获取广告列表
     */
    public void metaAds(String target, YQICourseCallback<YQMetaAdsModel> callback) {
        // Requests the ads for one target. The body holds "target" and a "personalise" object
        // whose goods_tag and register_tag flags come from preferences and default to true when
        // they were never stored.
        JSONObject jsonObject = new JSONObject();
        JSONObject personalise = new JSONObject();
        try {
            jsonObject.put("target", target);
            // 关于个性化的标识
            personalise.put("goods_tag", PreferenceUtils.getInstance().getBoolean("PREFERENCE_GOODS_TAG",
                    true));
            personalise.put("register_tag", PreferenceUtils.getInstance().getBoolean("PREFERENCE_REGISTER_TAG",
                    true));
            jsonObject.put("personalise", personalise);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A JSONException while building the body is only logged, so the request is still sent
        // with whatever fields were already set.
        RequestBody body = YQRetrofitHelper.getInstance().formatRequestBody(jsonObject);
        YQRetrofitHelper.getInstance().execute(apiService.getMetaAds(body), new YQBaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(RequestError error) {
                callback.onFailure(error);
            }

            @Override
            protected void onSuccess(ResponseBody responseBody) {
                try {
                    // string() reads the whole response body; any read, JSON or Gson error in this
                    // block ends up in callback.onFailure with a generic RequestError instead of
                    // onSuccess.
                    String bodyJson = responseBody.string();
                    JSONObject object = new JSONObject(bodyJson);
                    // Filtering happens on the raw JSON before Gson runs, so blocked links never
                    // reach YQMetaAdsModel.
                    YQMetaAdsModel metaAdsModel = YQGsonUtils.fromJson(filterMetaAds(object), YQMetaAdsModel.class);
                    callback.onSuccess(metaAdsModel);

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure(new RequestError("数据异常"));
                }
            }
        });
    }

    /**
     * 获取广告列表
     */
    public void metaAds(String target, String examTarget, YQICourseCallback<YQMetaAdsModel> callback) {
        // Passes an empty province, which the three-argument overload treats as "no province
        // filter" and leaves out of the request.
        metaAds(target, examTarget, "", callback);
    }

    /**
     * 获取广告列表
     */
    public void metaAds(String target, String examTarget, String province, YQICourseCallback<YQMetaAdsModel>
            callback) {
        // Same request and response handling as the single-target overload, with "exam_target"
        // always added and "province" sent as a one-element array only when the province is
        // non-empty.
        JSONObject jsonObject = new JSONObject();
        JSONObject personalise = new JSONObject();
        try {
            jsonObject.put("target", target);
            jsonObject.put("exam_target", examTarget);
            // TextUtils.isEmpty covers both null and "", so either one leaves the "province" key
            // out of the request.
            if (!TextUtils.isEmpty(province)) {
                JSONArray provinceArray = new JSONArray();
                provinceArray.put(province);
                jsonObject.put("province", provinceArray);
            }

            // 关于个性化的标识
            personalise.put("goods_tag", PreferenceUtils.getInstance().getBoolean("PREFERENCE_GOODS_TAG",
                    true));
            personalise.put("register_tag", PreferenceUtils.getInstance().getBoolean("PREFERENCE_REGISTER_TAG",
                    true));
            jsonObject.put("personalise", personalise);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = YQRetrofitHelper.getInstance().formatRequestBody(jsonObject);
        YQRetrofitHelper.getInstance().execute(apiService.getMetaAds(body), new YQBaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(RequestError error) {
                callback.onFailure(error);
            }

            @Override
            protected void onSuccess(ResponseBody responseBody) {
                try {
                    String bodyJson = responseBody.string();
                    JSONObject object = new JSONObject(bodyJson);
                    YQMetaAdsModel metaAdsModel = YQGsonUtils.fromJson(filterMetaAds(object), YQMetaAdsModel.class);
                    callback.onSuccess(metaAdsModel);

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure(new RequestError("数据异常"));
                }
            }
        });
    }

    /**
     * 获取广告列表
     */
    public void metaAds(String target, String examTarget, List<String> provinces, List<String> courses,
                        List<String> segments,
                        YQICourseCallback<YQMetaAdsModel> callback) {
        // The most general ad query: list filters are serialized to JSON with Gson and then parsed
        // back into JSONArrays so they can sit inside the org.json request.
        JSONObject jsonObject = new JSONObject();
        JSONObject personalise = new JSONObject();
        try {
            jsonObject.put("target", target);
            // Unlike the three-argument overload, an empty or null exam target leaves
            // "exam_target" out instead of sending it.
            if (!TextUtils.isEmpty(examTarget)) {
                jsonObject.put("exam_target", examTarget);
            }

            // Only a null list is left out; an empty list is still sent as "province": [], and the
            // same holds for courses and segments below.
            if (provinces != null) {
                JSONArray provinceArray = new JSONArray(YQGsonUtils.toJson(provinces));
                jsonObject.put("province", provinceArray);
            }

            if (courses != null) {
                JSONArray courseArray = new JSONArray(YQGsonUtils.toJson(courses));
                jsonObject.put("course", courseArray);
            }

            if (segments != null) {
                JSONArray segmentArray = new JSONArray(YQGsonUtils.toJson(segments));
                jsonObject.put("segment", segmentArray);
            }

            // 关于个性化的标识
            personalise.put("goods_tag", PreferenceUtils.getInstance().getBoolean("PREFERENCE_GOODS_TAG",
                    true));
            personalise.put("register_tag", PreferenceUtils.getInstance().getBoolean("PREFERENCE_REGISTER_TAG",
                    true));
            jsonObject.put("personalise", personalise);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = YQRetrofitHelper.getInstance().formatRequestBody(jsonObject);
        YQRetrofitHelper.getInstance().execute(apiService.getMetaAds(body), new YQBaseObserver<ResponseBody>() {
            @Override
            protected void onFailure(RequestError error) {
                callback.onFailure(error);
            }

            @Override
            protected void onSuccess(ResponseBody responseBody) {
                try {
                    String bodyJson = responseBody.string();
                    JSONObject object = new JSONObject(bodyJson);
                    YQMetaAdsModel metaAdsModel = YQGsonUtils.fromJson(filterMetaAds(object), YQMetaAdsModel.class);
                    callback.onSuccess(metaAdsModel);

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure(new RequestError("数据异常"));
                }
            }
        });
    }

    /**
     * 获取多个位置的广告列表
     */
    public void getMetaAdsTarget(List<String> targets, String exam_target, YQICourseCallback<YQMetaAdsTargetsModel>
            callback) {
        // A null or empty target list returns at once without a request, and the callback is not
        // called in that case.
        if (targets == null || targets.size() == 0) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JSONObject personalise = new JSONObject();
        try {
            JSONArray targetAry = new JSONArray();
            for (int i = 0; i < targets.size(); i++) {
                targetAry.put(targets.get(i));
            }
            jsonObject.put("target", targetAry);
            if (!TextUtils.isEmpty(exam_target)) {
                jsonObject.put("exam_target", exam_target);
            }

            // 关于个性化的标识
            personalise.put("goods_tag", PreferenceUtils.getInstance().getBoolean("PREFERENCE_GOODS_TAG",
                    true));
            personalise.put("register_tag", PreferenceUtils.getInstance().getBoolean("PREFERENCE_REGISTER_TAG",
                    true));
            jsonObject.put("personalise", personalise);
            // Building the body and starting the request sit inside the try, so a JSONException
            // while writing the request reports a failure through the callback instead of being
            // only logged.
            RequestBody body = YQRetrofitHelper.getInstance().formatRequestBody(jsonObject);

            YQRetrofitHelper.getInstance().execute(apiService.getMetaAdsTargets(body), new YQBaseObserver<ResponseBody>
                    () {

                @Override
                protected void onFailure(RequestError error) {
                    callback.onFailure(error);
                }

                @Override
                protected void onSuccess(ResponseBody responseBody) {
                    try {
                        String bodyJson = responseBody.string();
                        JSONObject object = new JSONObject(bodyJson);
                        // A response with no "ads" key counts as success with an empty model, not
                        // as an error.
                        if (!object.has("ads")) {
                            callback.onSuccess(new YQMetaAdsTargetsModel());
                            return;
                        }
                        // getJSONObject throws if "ads" is present but not an object; that
                        // exception is caught below and reported as a data failure.
                        YQMetaAdsTargetsModel metaAdsModel = YQGsonUtils.fromJson(filterMetaAdsTargets(object)
                                .getJSONObject("ads"), YQMetaAdsTargetsModel.class);
                        callback.onSuccess(metaAdsModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailure(new RequestError("数据异常"));
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(new RequestError("数据异常"));
        }
    }

    /**
     * 获取首页闪屏和首页悬浮图标
     */
    public void getHomeSplashScreenFloatIconAds(YQICourseCallback<YQMetaAdsTargetsModel> callback) {
        // Asks for two slots in one request with no exam target; the result model is keyed by
        // slot, as filtered by filterMetaAdsTargets.
        List<String> ads = new ArrayList<>();
        ads.add("splash_screen");
        ads.add("home_float_icon");
        getMetaAdsTarget(ads, "", callback);
    }


    /**
     * 获取首页主页元广告
     */
    public void getHomeMainMetaAds(YQICourseCallback<YQMetaAdsTargetsModel> callback) {
        // Single-slot request for "main" with no exam target.
        List<String> ads = new ArrayList<>();
        ads.add("main");
        getMetaAdsTarget(ads, "", callback);
    }

    /**
     * 获取题目评论区的元广告
     */
    public void getQuestionComment(YQICourseCallback<YQMetaAdsTargetsModel> callback) {
        List<String> ads = new ArrayList<>();
        ads.add("question_comment");
        // The exam target is the plain string join of the session's exam and test type, for
        // example "A" and "B" give "AB".
        String examTarget = UserSession.getInstance().getExam() + UserSession.getInstance().getTestType();
        getMetaAdsTarget(ads, examTarget, callback);
    }

    /**
     * 广告曝光
     */
    public void adExposure(JSONObject object) {
        // Sends a single exposure record at once, wrapped as a one-element "batch_ads" array, with
        // no callback and no caching.
        JSONObject resultObject = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            array.put(object);
            resultObject.put("batch_ads", array);
            RequestBody body = YQRetrofitHelper.getInstance().formatRequestBody(resultObject);
            YQRetrofitHelper.getInstance().execute(apiService.adExposure(body));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告曝光
     */
    public void adExposure(int ad_id, int ad_version) {
        // Collects exposure records and sends them in batches. The new record is added to the
        // cached "batch_ads" array; once the array is long enough, the whole batch is sent and the
        // cache is cleared, otherwise the record is only added to the cache.
        JSONObject object = new JSONObject();
        JSONObject adObject = new JSONObject();
        try {
            adObject.put("ad_id", ad_id);
            adObject.put("ad_version", ad_version);

            // When the cache has nothing to return, the method stops here and the new record is
            // neither sent nor cached.
            final JSONObject cacheObject = AdExposureCache.getInstance().getCachedAds();
            if (cacheObject == null) {
                return;
            }

            // array is the cached list with the new record added; it is the batch that gets sent
            // and, on failure, cached again.
            final JSONArray array = cacheObject.optJSONArray("batch_ads");
            array.put(adObject);

            // The threshold is one below the configured batch size: with a size of 10, a cached
            // array of 8 entries plus the new one gives 9, which is sent, while 7 plus one gives
            // 8, which is only cached.
            if (array.length() >= UserManager.getInstance().getAdExposureBatchSize() - 1) {
                // The cache is cleared before the request starts, so records that arrive while
                // this batch is in flight begin a new cache instead of being sent twice.
                AdExposureCache.getInstance().clear();
                object.put("batch_ads", array);

                RequestBody body = YQRetrofitHelper.getInstance().formatRequestBody(object);
                YQRetrofitHelper.getInstance().execute(apiService.adExposure(body), new YQBaseObserver<ResponseBody>() {
                    // On failure the full batch, new record included, is written back to the cache
                    // so it goes out with a later batch; success needs no action because the cache
                    // was already cleared.
                    @Override
                    protected void onFailure(RequestError error) {
                        // 曝光请求失败缓存新的json数组
                        AdExposureCache.getInstance().cacheAds(array);
                    }

                    @Override
                    protected void onSuccess(ResponseBody ignored) {

                    }
                });

            } else {
                // Below the threshold only the cache changes and no request is sent.
                AdExposureCache.getInstance().addAd(ad_id, ad_version);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告操作
     */
    public void adOperate(int ad_id, int ad_version, boolean open) {
        // Reports an open or close action on one ad as fire-and-forget; the boolean maps to the
        // string "open" for true and "close" for false.
        JSONObject object = new JSONObject();
        try {
            object.put("ad_id", ad_id);
            object.put("ad_version", ad_version);
            object.put("operation", open ? "open" : "close");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is sent even if building the JSON failed, carrying whatever fields had been
        // set.
        RequestBody body = YQRetrofitHelper.getInstance().formatRequestBody(object);
        YQRetrofitHelper.getInstance().execute(apiService.adOperate(body));
    }

    /**
     * 根据广告ID查询广告
     */
    public void getAdQueryByIds(final int mapId, final List<String> ids, final YQICourseCallback<YQMetaAdsModel>
            callback) {
        // No request is made when offline or when the id list is null or empty, and the callback
        // is not called in those cases.
        if (!NetworkUtils.isConnected() || ids == null || ids.size() <= 0) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray array = new JSONArray();
            for (String id : ids) {
                array.put(id);
            }
            jsonObject.put("ad_ids", array);
            RequestBody body = YQRetrofitHelper.getInstance().formatRequestBody(jsonObject);
            YQRetrofitHelper.getInstance().execute(apiService.getAdQueryByIds(body), new YQBaseObserver
                    <ResponseBody>() {
                @Override
                protected void onFailure(RequestError error) {
                    callback.onFailure(error);
                }

                @Override
                protected void onSuccess(ResponseBody responseBody) {
                    try {
                        String bodyJson = responseBody.string();
                        JSONObject object = new JSONObject(bodyJson);
                        if (!object.has("ads")) {
                            callback.onSuccess(new YQMetaAdsModel());
                            return;
                        }

                        // The filtered ads are stored before the model is built, so the saved copy
                        // under mapId holds the same entries the caller receives.
                        JSONObject filterObject = filterMetaAds(object);
                        JSONArray adsArray = filterObject.optJSONArray("ads");
                        if (adsArray != null) {
                            // Stored as the array's JSON text keyed by mapId; a response whose
                            // "ads" is not an array skips this save but still goes to Gson below.
                            ErrorLibraryChoiceManager.getInstance().saveAds(mapId, adsArray.toString());
                        }
                        YQMetaAdsModel metaAdsModel = YQGsonUtils.fromJson(filterObject, YQMetaAdsModel.class);
                        callback.onSuccess(metaAdsModel);

                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailure(new RequestError("数据异常"));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户检查新消息
     */
    public void messageCheckNewMessage(final YQICourseCallback<Integer> callback) {
        // The last-check time is read from a per-user key; when that key is missing it falls back
        // to the shared key without a user id, and then to 0, which sends "latest_time": 0.
        long lastCheckTimestamp = PreferenceUtils2.getInstance().getLong("PREFERENCE_LAST_CHECK_NOTICE_" + UserSession.getInstance
                ().getUserId(), PreferenceUtils2.getInstance().getLong("PREFERENCE_LAST_CHECK_NOTICE", 0L));
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("latest_time", lastCheckTimestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = YQRetrofitHelper.getInstance().formatRequestBody(jsonObject);
        YQRetrofitHelper.getInstance().execute(apiService.getMessageCheckNewMessage(body), new YQBaseObserver
                <ResponseBody>() {

            @Override
            protected void onFailure(RequestError error) {
                callback.onFailure(error);
            }

            @Override
            protected void onSuccess(ResponseBody responseBody) {
                // parsed tracks whether the count was read, so the callback gets exactly one
                // onSuccess: 0 from the finally block on an IO or JSON error, or the parsed count
                // below.
                int messageCount = 0;
                boolean parsed = false;
                try {
                    String json = responseBody.string();
                    JSONObject object = new JSONObject(json);
                    messageCount = object.optInt("message_count");
                    parsed = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // 解析失败时按无新消息回调
                    if (!parsed) {
                        callback.onSuccess(0);
                    }
                }
                // Only reached on a good parse; a missing "message_count" key still gives 0
                // through optInt.
                if (parsed) {
                    callback.onSuccess(messageCount);
                }
            }
        });
    }

    /**
     * 拉取用户消息
     */
    public void userMessage(final YQResponseCallback callback) {

        JSONObject jsonObject = new JSONObject();

        // The cursor is stored per user id, so switching users starts from that user's own last
        // message id.
        int fromId = PreferenceUtils2.getInstance().getInt("NOTICE_FROM_MESSAGE_ID_" + UserSession
                .getInstance().getUserId());

        try {
            jsonObject.put("from_message_id", fromId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = YQRetrofitHelper.getInstance().formatRequestBody(jsonObject);
        YQRetrofitHelper.getInstance().execute(apiService.getUserMessages(body), new
                YQBaseObserver<YQUserMessagesModel>() {

                    @Override
                    protected void onFailure(RequestError error) {
                        callback.onFailure(error);
                    }

                    @Override
                    protected void onSuccess(YQUserMessagesModel userMessagesModel) {
                        ArrayList<YQUserMessagesModel.Message>
                                messageList = userMessagesModel.getMessages();

                        UnreadMessageCounter messageCounter = new UnreadMessageCounter();
                        if (messageList != null && !messageList.isEmpty()) {
                            // The id of the first message in the list becomes the next
                            // "from_message_id"; an empty or null list leaves the cursor where it
                            // was.
                            PreferenceUtils2.getInstance().putInt("NOTICE_FROM_MESSAGE_ID_" +
                                    UserSession.getInstance().getUserId(), messageList.get(0)
                                    .getId());
                            messageCounter.addMessages(messageList);
                        }

                        // 重置检查时间
                        PreferenceUtils2.getInstance().putLong("PREFERENCE_LAST_CHECK_NOTICE_" + UserSession
                                .getInstance().getUserId(), DateTimeUtils.getInstance().getServerTimeSeconds());

                        // The last-check time is reset on every successful fetch, even when no
                        // messages came back, so the next messageCheckNewMessage counts only newer
                        // messages.
                        callback.onSuccess();

                    }
                });
    }

    /**
     * 删除消息
     */
    public void userDeleteMessage(ArrayList<Integer> ids, final YQResponseCallback callback) {
        // A null list or null element throws inside the try and is only logged; the request is
        // then still sent, without "message_ids", and the callback reports its outcome.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (Integer id : ids) {
                array.put(id.intValue());
            }
            jsonObject.put("message_ids", array);

        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = YQRetrofitHelper.getInstance().formatRequestBody(jsonObject);
        YQRetrofitHelper.getInstance().execute(apiService.userDeleteMessages(body), new YQBaseObserver<ResponseBody>
                () {
            @Override
            protected void onFailure(RequestError error) {
                callback.onFailure(error);
            }

            @Override
            protected void onSuccess(ResponseBody userMessagesModel) {
                callback.onSuccess();
            }
        });
    }

    /**
     * 消息已经读
     */
    public void userReadMessage(ArrayList<Integer> ids, final YQResponseCallback callback) {
        // Same body shape and null handling as userDeleteMessage, sent to the read endpoint; the
        // response body is ignored and success is reported without data.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (Integer id : ids) {
                array.put(id.intValue());
            }
            jsonObject.put("message_ids", array);

        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = YQRetrofitHelper.getInstance().formatRequestBody(jsonObject);
        YQRetrofitHelper.getInstance().execute(apiService.getUserReadMessage(body), new YQBaseObserver<ResponseBody>
                () {
            @Override
            protected void onFailure(RequestError error) {
                callback.onFailure(error);
            }

            @Override
            protected void onSuccess(ResponseBody userMessagesModel) {
                callback.onSuccess();
            }
        });
    }

    /**
     * Only drops the static reference; the next getInstance call builds a new repository and
     * service, while requests already started keep running on the old one.
     */
    public void reset() {
        INSTANCE = null;
    }
}
