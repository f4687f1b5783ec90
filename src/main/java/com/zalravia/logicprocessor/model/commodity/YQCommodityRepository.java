/*
 * One shared instance runs the commodity query. It builds its YQCommodityApiService on creation
 * and posts the commodity id, handing the parsed YQCommodityQuery to the caller's callback through
 * request.
 */
package com.zalravia.logicprocessor.model.commodity;

import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;

import static com.zalravia.logicprocessor.model.YQRequests.body;
import static com.zalravia.logicprocessor.model.YQRequests.request;

/**
 * 商品接口
 */
public class YQCommodityRepository {

    /**
     * Stays null until the first getInstance call; later calls reuse that instance.
     */
    private static YQCommodityRepository INSTANCE;

    private final YQCommodityApiService apiService;

    private YQCommodityRepository() {
        apiService = YQRetrofitHelper.getInstance().create(YQCommodityApiService.class);
    }

    public static YQCommodityRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YQCommodityRepository();
        }
        return INSTANCE;
    }

    public void getCommodityQuery(int commodityId, YQICourseCallback<YQCommodityQuery> callback) {
        // The id goes into the body under the key "commodity_id".
        request(apiService.getCommodityQuery(body("commodity_id", commodityId)), callback);
    }
}
