/*
 * Sends orders and the VIP lesson request through a singleton that holds one Retrofit service.
 * getOrderPay posts the order as JSON, and OrderObserver reports paid, failed, or a charge the
 * caller must pay. On a charge, the listener gets a callback that posts order_id to the query
 * endpoint. A second OrderObserver, marked as not first, reads the query answer, so a further
 * charge counts as a failure and no loop can start.
 */
package com.zalravia.logicprocessor.model.pay;

import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.YQBaseObserver;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.YQRetrofitHelper;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import static com.zalravia.logicprocessor.model.YQRequests.request;

/**
 * 购买接口. An order is placed with the server, which answers whether it is paid; an order paid
 * through Ping++ comes back as a charge for the caller to pay, and after Ping++ returns, the
 * server is asked again whether the order is paid.
 */
public class YQBuyGoodsRepository {

    private static YQBuyGoodsRepository INSTANCE;

    private YQBuyGoodsApiService apiService;

    private YQBuyGoodsRepository() {
        apiService = YQRetrofitHelper.getInstance().create(YQBuyGoodsApiService.class);
    }

    public static YQBuyGoodsRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YQBuyGoodsRepository();
        }
        return INSTANCE;
    }

    /**
     * 下单并支付
     */
    public void getOrderPay(YQSubmitOrder order, YQOrderPayListener listener) {
        YQRetrofitHelper.getInstance().execute(apiService.getOrderPay(YQRetrofitHelper.getInstance().formatRequestBody(toJson(order))),
                new OrderObserver(listener, true));
    }

    /**
     * 会员添加课节
     */
    public void addLessonByVip(int courseId, int lessonId, int vipId, YQResponseCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("course_id", courseId);
            jsonObject.put("lesson_id", lessonId);
            jsonObject.put("vip_id", vipId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failed put is only printed, and the request still goes out with the keys added before
        // the failure.
        request(apiService.addLessonByVip(YQRetrofitHelper.getInstance().formatRequestBody(jsonObject)), callback);
    }

    /**
     * Converts the order to an org.json object by going through the Gson string; a parse failure
     * yields an empty JSONObject, so an empty body is posted.
     */
    private static JSONObject toJson(YQSubmitOrder order) {
        try {
            return new JSONObject(YQGsonUtils.toJson(order));
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Reads an order answer {order_id, paid, message, charge}: paid, a charge to pay through
     * Ping++ (only on the first answer), or not paid with the server's message.
     */
    private class OrderObserver extends YQBaseObserver<ResponseBody> {

        private final YQOrderPayListener listener;

        /**
         * True for the pay answer and false for the query answer; only the first answer may start
         * a charge.
         */
        private final boolean firstAnswer;

        OrderObserver(YQOrderPayListener listener, boolean firstAnswer) {
            this.listener = listener;
            this.firstAnswer = firstAnswer;
        }

        @Override
        protected void onSuccess(ResponseBody responseBody) {
            JSONObject answer;
            try {
                // string() consumes the body, so it is read once; a read or JSON failure is
                // reported to the listener as a network error.
                answer = new JSONObject(responseBody.string());
            } catch (Exception e) {
                e.printStackTrace();
                listener.onNetworkError(new RequestError("数据异常"));
                return;
            }
            // paid takes precedence: an answer with paid true is a success even if it also carries
            // a charge.
            if (answer.optBoolean("paid")) {
                listener.onPaySuccessListener();
            } else if (firstAnswer && answer.optJSONObject("charge") != null) {
                // optInt gives 0 when order_id is absent; the value is captured by the lambda, so
                // the later query uses this answer's id.
                int orderId = answer.optInt("order_id");
                // The Intent passed to the callback is not read; calling the callback only starts
                // the order query.
                listener.onPingPayListener(answer.optJSONObject("charge").toString(), data -> {
                    JSONObject query = new JSONObject();
                    try {
                        query.put("order_id", orderId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    YQRetrofitHelper.getInstance().execute(apiService.getOrderQuery(YQRetrofitHelper.getInstance().formatRequestBody(query)),
                            new OrderObserver(listener, false));
                });
            } else {
                // Covers a not-paid answer without a charge, and any not-paid answer to the query.
                listener.onPayFailListener(answer.optString("message"));
            }
        }

        @Override
        protected void onFailure(RequestError error) {
            // Transport failures of both the pay request and the query request arrive here.
            listener.onNetworkError(error);
        }
    }
}
