package com.zalravia.logicprocessor.model.pay;

import com.zalravia.extensible.request.RequestError;

/**
 * Result of placing an order: paid, not paid (with the reason), a request failure, or a charge
 * that the caller pays through Ping++ and hands back to the listener.
 */
public interface YQOrderPayListener {

    void onNetworkError(RequestError error);

    void onPaySuccessListener();

    void onPayFailListener(String message);

    void onPingPayListener(String orderInfo, YQPingPlusResponseListener callback);
}
