/*
 * Gives one shared entry point to the voucher endpoints. The API service comes from the shared
 * Retrofit helper. getVoucherMy puts page, page_size and type into the request body before the
 * shared request helper sends the call with the callback.
 */
package com.zalravia.logicprocessor.model.voucher;

import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;

import static com.zalravia.logicprocessor.model.YQRequests.body;
import static com.zalravia.logicprocessor.model.YQRequests.request;

/**
 * 优惠券接口
 */
public class YQVoucherRepository {

    private static YQVoucherRepository INSTANCE;

    private final YQVoucherApiService apiService;

    private YQVoucherRepository() {
        apiService = YQRetrofitHelper.getInstance().create(YQVoucherApiService.class);
    }

    /**
     * Creates the instance on the first call; later calls get that same instance and its API
     * service.
     */
    public static YQVoucherRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YQVoucherRepository();
        }
        return INSTANCE;
    }

    public void getVoucherMy(int page, int pageSize, String type, YQICourseCallback<YQVoucherMyModel> callback) {
        request(apiService.getVoucherMy(body("page", page, "page_size", pageSize, "type", type)), callback);
    }
}
