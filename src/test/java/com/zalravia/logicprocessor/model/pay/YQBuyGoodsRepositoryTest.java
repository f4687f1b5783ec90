package com.zalravia.logicprocessor.model.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * YQVideoCurriculumFragment's single-lesson order: it is paid through Ping++ with the charge the
 * server gives, and comes back unpaid (onPayFailListener with the server's message), since nothing
 * is ever paid here.
 */
@RunWith(RobolectricTestRunner.class)
public class YQBuyGoodsRepositoryTest {

    @Test
    public void lessonOrderGetsAChargeAndStaysUnpaid() throws Exception {
        StandInServer.get();
        YQSubmitOrder order = new YQSubmitOrder();
        order.setId(31);
        order.setLessonId(311);
        order.setCurrentPrice(19900);
        order.setPayChannel("alipay");
        order.setOrderType(10);
        AtomicReference<String> charge = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        Injection.provideBuyGoodsRespoitory().getOrderPay(order, new YQOrderPayListener() {
            @Override
            public void onNetworkError(RequestError error) {
                failure.set("network: " + error.getMessage());
            }

            @Override
            public void onPaySuccessListener() {
                failure.set("paid");
            }

            @Override
            public void onPayFailListener(String message) {
                failure.set(message);
            }

            @Override
            public void onPingPayListener(String orderInfo, YQPingPlusResponseListener callback) {
                charge.set(orderInfo);
                callback.onPingPlusCallback(null);
            }
        });
        StandInServer.await(() -> failure.get() != null);
        assertNotNull(charge.get());
        assertEquals("订单未支付", failure.get());
    }
}
