/*
 * Stands in for the app's API server (not available): the learning-card exchange endpoints of
 * YQCardExchangeApiService (card/exchange with {code}, card/logs with {page, page_size}).
 */
package com.zalravia.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalravia.stubserver.StubServer.Failure;

import java.util.ArrayList;
import java.util.List;

final class CardRoutes {

    private CardRoutes() {
    }

    /**
     * A card exchanges once for the course it names, which the user then owns. The seed has no
     * cards: only a test adds one to exchange_cards ({code, course_id}).
     */
    static void register(StubServer s) {
        s.route("card/exchange", request -> {
            String code = StubServer.string(request, "code");
            JsonObject card = null;
            for (JsonElement element : s.list("exchange_cards")) {
                if (StubServer.string(element.getAsJsonObject(), "code").equals(code)) {
                    card = element.getAsJsonObject();
                }
            }
            if (card == null) {
                throw new Failure(400, "兑换码无效");
            }
            if (card.has("used_time")) {
                throw new Failure(400, "兑换码已使用");
            }
            JsonObject course = s.require("courses", "id", card.get("course_id").getAsInt(), "no such course");
            card.addProperty("used_time", StubServer.now());
            StubServer.mark(s.user(), "bought_courses", course.get("id").getAsInt(), true);
            return s.record("card_logs", StubServer.obj("code", code, "course_id", course.get("id"), "course_name", course.get("name")));
        });

        s.route("card/logs", request -> {
            List<JsonObject> logs = new ArrayList<>();
            for (JsonElement log : s.list("card_logs")) {
                logs.add(0, log.getAsJsonObject());
            }
            return StubServer.obj("logs", StubServer.page(logs, request), "count", logs.size());
        });
    }
}
