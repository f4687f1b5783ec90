/*
 * Wraps YQPrivilegeApiService in a singleton that is created on the first getInstance call.
 */
package com.zalravia.logicprocessor.model.privilege;

import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;

import static com.zalravia.logicprocessor.model.YQRequests.body;
import static com.zalravia.logicprocessor.model.YQRequests.request;

/**
 * 特权接口
 */
public class YQPrivilegeRepository {

    private static YQPrivilegeRepository INSTANCE;

    private final YQPrivilegeApiService apiService;

    private YQPrivilegeRepository() {
        apiService = YQRetrofitHelper.getInstance().create(YQPrivilegeApiService.class);
    }

    public static YQPrivilegeRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YQPrivilegeRepository();
        }
        return INSTANCE;
    }

    public void getVipGoods(int vipId, YQICourseCallback<YQVipGoodsModel> callback) {
        // Builds a body holding only vip_id with YQRequests.body, then passes the resulting
        // Observable and the callback to YQRequests.request.
        request(apiService.getVipGoods(body("vip_id", vipId)), callback);
    }
}
