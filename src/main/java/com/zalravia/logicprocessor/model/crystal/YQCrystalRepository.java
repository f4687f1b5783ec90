/*
 * Lazily created singleton that builds the Retrofit API once and turns each crystal call into a
 * request. The request's result or error reaches the caller's YQICourseCallback. Callers only
 * choose the method; the body and the subscription come from the static YQRequests helpers.
 */
package com.zalravia.logicprocessor.model.crystal;

import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;

import static com.zalravia.logicprocessor.model.YQRequests.body;
import static com.zalravia.logicprocessor.model.YQRequests.request;

/**
 * 水晶任务接口
 */
public class YQCrystalRepository {

    private static YQCrystalRepository INSTANCE;

    private final YQCrystalApiService apiService;

    private YQCrystalRepository() {
        apiService = YQRetrofitHelper.getInstance().create(YQCrystalApiService.class);
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static YQCrystalRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YQCrystalRepository();
        }
        return INSTANCE;
    }

    public void getTaskMy(YQICourseCallback<YQTaskMyModel> callback) {
        request(apiService.getTaskMy(body()), callback);
    }

    /**
     * 每日签到: 答签到后的钻石余额和签到活动
     */
    public void signIn(YQICourseCallback<YQSignInActivityListModel> callback) {
        request(apiService.signIn(body()), callback);
    }

    /**
     * 领取已完成任务的奖励: 答领取后的任务和钻石余额
     */
    public void receiveTask(int taskId, YQICourseCallback<YQTaskMyModel> callback) {
        // Sends the task id under the key task_id. This is the only parameter any call in this
        // class adds to the body; the other calls send an empty body().
        request(apiService.receiveTask(body("task_id", taskId)), callback);
    }
}
