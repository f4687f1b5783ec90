/*
 * Sends one stored batch of practice answers through the same setUserExercise call that a live
 * practice uses. It reports the outcome through SetUserExerciseCallback: loaded on success, not
 * available with the RequestError on failure.
 */
package com.zalravia.logicprocessor.model.batch;

import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.YQBaseObserver;
import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.mission.YQMapPracticeDataSource;
import com.zalravia.logicprocessor.model.mission.api.YQMapPracticeApiService;

import org.json.JSONObject;

import okhttp3.ResponseBody;

/**
 * Sends practice answers kept on the device (PracticeRecorder's {"batch": [...]}) as the practice
 * would have sent them.
 */
public class YQProcessPendingDataModel {

    public void processPendingExerciseSingle(JSONObject pendingBatch, YQMapPracticeDataSource.SetUserExerciseCallback callback) {
        YQRetrofitHelper helper = YQRetrofitHelper.getInstance();
        // The stored JSON is sent unchanged as the body. A new YQMapPracticeApiService is created
        // on each call, and execute runs the request with the observer below.
        helper.execute(helper.create(YQMapPracticeApiService.class).setUserExercise(helper.formatRequestBody(pendingBatch)),
                new YQBaseObserver<ResponseBody>() {
                    @Override
                    protected void onSuccess(ResponseBody responseBody) {
                        // The response body is not read; any success counts as loaded.
                        callback.onSetUserExerciseLoaded();
                    }

                    @Override
                    protected void onFailure(RequestError error) {
                        callback.onDataNotAvailable(error);
                    }
                });
    }
}
