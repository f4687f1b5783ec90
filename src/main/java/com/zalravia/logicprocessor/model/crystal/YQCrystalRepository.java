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

    public static YQCrystalRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YQCrystalRepository();
        }
        return INSTANCE;
    }

    public void getTaskMy(YQICourseCallback<YQTaskMyModel> callback) {
        request(apiService.getTaskMy(body()), callback);
    }
}
