package com.zalravia.logicprocessor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.model.WorkTimeResponse;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.activitys.api.YQMockDetailsModel;
import com.zalravia.logicprocessor.model.commodity.YQCommodityQuery;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.privilege.YQVipGoodsModel;
import com.zalravia.logicprocessor.model.user.YQUserLogin;
import com.zalravia.logicprocessor.model.voucher.YQVoucher;
import com.zalravia.logicprocessor.model.voucher.YQVoucherMyModel;
import com.zalravia.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The rules the app's screens rely on, through the repositories as those screens call them.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoryRulesTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
    }

    /** Result of a call: the answer, or the failure. */
    private static class Result<T> implements YQICourseCallback<T>, YQResponseCallback {
        final AtomicReference<Object> value = new AtomicReference<>();

        @Override
        public void onSuccess(T response) {
            value.set(response);
        }

        @Override
        public void onSuccess() {
            value.set(Boolean.TRUE);
        }

        @Override
        public void onFailure(RequestError error) {
            value.set(error);
        }

        @SuppressWarnings("unchecked")
        <R> R get() throws InterruptedException {
            return (R) StandInServer.await(value);
        }
    }

    /** ShanYanLoginHelper saves the session the flash login answers, or shows the punish dialog on 686/687. */
    @Test
    public void flashLoginIssuesATokenUnlessTheAccountIsClosed() throws Exception {
        int sessions = server.data().has("sessions") ? server.data().getAsJsonArray("sessions").size() : 0;
        Result<YQUserLogin> first = new Result<>();
        Injection.provideUserRepository().userFlashLogin("sy-token", "device-r", first);
        YQUserLogin login = first.get();
        assertTrue(login.isFirstRegister());

        Result<YQUserLogin> again = new Result<>();
        Injection.provideUserRepository().userFlashLogin("sy-token", "device-r", again);
        assertFalse(again.<YQUserLogin>get().isFirstRegister());
        assertEquals(sessions + 2, server.data().getAsJsonArray("sessions").size());

        server.data().addProperty("account_status", "closed");
        Result<YQUserLogin> closed = new Result<>();
        Injection.provideUserRepository().userFlashLogin("sy-token", "device-r", closed);
        assertEquals(686, closed.<RequestError>get().getCode());
        server.data().addProperty("account_status", "normal");
    }

    /** The together page opens a mock directly when its details hold a single group. */
    @Test
    public void mockDetailsHoldTheAskedGroupOrAll() throws Exception {
        Result<YQMockDetailsModel> all = new Result<>();
        Injection.provideActivityRepository().getMockDetails(61, 0, all);
        assertEquals(2, all.<YQMockDetailsModel>get().getGroups().size());

        Result<YQMockDetailsModel> one = new Result<>();
        Injection.provideActivityRepository().getMockDetails(61, 612, one);
        assertEquals(1, one.<YQMockDetailsModel>get().getGroups().size());
    }

    /** The plan page offers the biggest live voucher for a map first; expired ones are gone. */
    @Test
    public void myVouchersForMapsAreLiveAndBiggestFirst() throws Exception {
        Result<YQVoucherMyModel> result = new Result<>();
        Injection.provideVoucherRepository().getVoucherMy(0, 0, "my", result);
        ArrayList<YQVoucher> vouchers = result.<YQVoucherMyModel>get().getSortVouchersByMap(7);
        assertEquals(2, vouchers.size());
        assertEquals(20, vouchers.get(0).getDeductValue());
        assertTrue(result.<YQVoucherMyModel>get().getSortVouchersByMap(1).isEmpty());
    }

    /** The explain page lists the goods of the VIP it shows, and a commodity opens with its details. */
    @Test
    public void vipGoodsAndCommodityAnswerTheAskedOne() throws Exception {
        Result<YQVipGoodsModel> goods = new Result<>();
        Injection.providePrivilegeRepository().getVipGoods(2, goods);
        assertEquals(3, goods.<YQVipGoodsModel>get().getVipGoods().get(0).getLength());
        assertEquals(1, goods.<YQVipGoodsModel>get().getVipGoods().size());

        Result<YQCommodityQuery> commodity = new Result<>();
        Injection.provideCommdityRepository().getCommodityQuery(71, commodity);
        assertNotNull(commodity.<YQCommodityQuery>get().getCommodity());
        Result<YQCommodityQuery> missing = new Result<>();
        Injection.provideCommdityRepository().getCommodityQuery(70, missing);
        assertEquals(404, missing.<RequestError>get().getCode());
    }

    /** The login page asks for an event token only while the session has none. */
    @Test
    public void eventTokenIsKeptInTheSession() throws Exception {
        Result<JSONObject> result = new Result<>();
        Injection.provideConfigRepository().getEventToken(result);
        assertEquals(result.<JSONObject>get().getString("dot_token"), UserSession.getInstance().getDotToken());
    }

    private boolean serviceOpen() throws Exception {
        Result<WorkTimeResponse> result = new Result<>();
        Injection.provideConfigRepository().getWorkTime(result);
        return result.<WorkTimeResponse>get().isWithinAllowedTime(false);
    }

    /** The help desk opens within the day's work hours, and not while a closure is on. */
    @Test
    public void serviceIsOpenInWorkHoursUnlessClosed() throws Exception {
        JsonObject seeded = server.data().getAsJsonObject("work_time").deepCopy();
        JsonArray slots = server.data().getAsJsonObject("work_time").getAsJsonArray("work_time_list");
        for (JsonElement slot : slots) {
            slot.getAsJsonObject().addProperty("work_start_time", 0);
            slot.getAsJsonObject().addProperty("work_end_time", 2 * 24 * 60 * 60);
        }
        assertTrue(serviceOpen());

        long now = System.currentTimeMillis() / 1000;
        slots.get(2).getAsJsonObject().addProperty("start_time", now - 60);
        slots.get(2).getAsJsonObject().addProperty("end_time", now + 60);
        assertFalse(serviceOpen());
        server.data().add("work_time", seeded);
    }

    /** Nothing is bought in the seed; only a test marks a course bought. */
    @Test
    public void courseIsOwnedOnlyOnceBought() throws Exception {
        Result<Boolean> unpaid = new Result<>();
        Injection.provideUserRepository().userCheckHaveCourse(31, unpaid);
        assertFalse(unpaid.<Boolean>get());

        JsonArray bought = server.data().getAsJsonObject("user").getAsJsonArray("bought_courses");
        bought.add(31);
        Result<Boolean> paid = new Result<>();
        Injection.provideUserRepository().userCheckHaveCourse(31, paid);
        assertTrue(paid.<Boolean>get());
        bought.remove(0);
    }
}
