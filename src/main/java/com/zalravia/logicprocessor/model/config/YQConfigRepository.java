package com.zalravia.logicprocessor.model.config;

import com.zalravia.base.model.UserManager;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.model.WorkTimeResponse;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;

import org.json.JSONObject;

import static com.zalravia.logicprocessor.model.YQRequests.body;
import static com.zalravia.logicprocessor.model.YQRequests.json;
import static com.zalravia.logicprocessor.model.YQRequests.request;

/**
 * 配置接口
 */
public class YQConfigRepository {

    private static YQConfigRepository INSTANCE;

    private final YQConfigApiService apiService;

    private YQConfigRepository() {
        apiService = YQRetrofitHelper.getInstance().create(YQConfigApiService.class);
    }

    public static YQConfigRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YQConfigRepository();
        }
        return INSTANCE;
    }

    /**
     * The answer holds hx_user {hx_id, hx_password}.
     */
    public void getHxUser(YQICourseCallback<JSONObject> callback) {
        request(json(apiService.getHxUser(body())), callback);
    }

    public void getResetHxUser(YQICourseCallback<JSONObject> callback) {
        request(json(apiService.getResetHxUser(body())), callback);
    }

    public void getWorkTime(YQICourseCallback<WorkTimeResponse> callback) {
        request(apiService.getWorkTime(body()), callback);
    }

    /**
     * Server time in seconds.
     */
    public void metaTime(YQICourseCallback<Long> callback) {
        request(apiService.metaTime(body()), callback);
    }

    /**
     * Loads the settings and A/B groups the server hands out into UserManager; when the load fails,
     * those of the last load stay.
     */
    public void loadMetaConfigs() {
        request(json(apiService.getMetaConfigs(body())), UserManager.getInstance()::keep, error -> {
        });
    }

    /**
     * The event (dot) token is kept in the session before the caller hears of it, so callers that
     * find one stored don't ask again.
     */
    public void getEventToken(YQICourseCallback<JSONObject> callback) {
        request(json(apiService.getEventToken(body())).doOnNext(response ->
                UserSession.getInstance().setDotToken(response.optString("dot_token"))), callback);
    }

    public void userFeedback(String content, String osVersion, String deviceInfo, String platform,
                             YQResponseCallback callback) {
        request(apiService.userFeedback(body("content", content, "os_version", osVersion,
                "device_info", deviceInfo, "platform", platform)), callback);
    }

    public void submitNpsProduct(int npsId, int score, YQResponseCallback callback) {
        request(apiService.submitNpsProduct(body("nps_id", npsId, "score", score)), callback);
    }
}
