/*
 * Stands in for the app's API server (not available): the ad and message endpoints that
 * YQMessageRepository posts to (YQMessageApiService; the code names no paths, so each call has
 * one plain path named after it).
 */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalravia.stubserver.StubServer.Failure;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(StubServer s) {
        s.route("message/meta_ads", request -> StubServer.obj("ads", ads(s, request, StubServer.string(request, "target"))));

        s.route("message/meta_ads_targets", request -> {
            JsonObject slots = new JsonObject();
            for (JsonElement target : StubServer.array(request, "target")) {
                slots.add(target.getAsString(), ads(s, request, target.getAsString()));
            }
            return StubServer.obj("ads", slots);
        });

        s.route("message/ad_exposure", request -> {
            JsonArray batch = StubServer.array(request, "batch_ads");
            for (JsonElement ad : batch) {
                s.record("ad_exposures", ad.getAsJsonObject().deepCopy());
            }
            return StubServer.obj("recorded", batch.size(), "total", s.list("ad_exposures").size());
        });

        s.route("message/ad_operate", request -> {
            String operation = StubServer.string(request, "operation");
            if (!operation.equals("open") && !operation.equals("close")) {
                throw new Failure(400, "unknown operation " + operation);
            }
            s.require("ads", "id", StubServer.integer(request, "ad_id"), "no such ad");
            s.record("ad_operations", request.deepCopy());
            return StubServer.obj("operation", operation);
        });

        s.route("message/ad_query_by_ids", request -> {
            Set<String> ids = new HashSet<>();
            for (JsonElement id : StubServer.array(request, "ad_ids")) {
                ids.add(id.getAsString());
            }
            JsonArray ads = new JsonArray();
            for (JsonElement ad : s.list("ads")) {
                if (ids.contains(ad.getAsJsonObject().get("id").getAsString()) && live(s, ad.getAsJsonObject())) {
                    ads.add(ad);
                }
            }
            return StubServer.obj("ads", ads);
        });

        s.route("message/check_new_message", request -> {
            long latest = request.has("latest_time") ? request.get("latest_time").getAsLong() : 0;
            int count = 0;
            for (JsonObject message : messages(s)) {
                if (message.get("time").getAsLong() > latest) {
                    count++;
                }
            }
            return StubServer.obj("message_count", count);
        });

        s.route("message/user_messages", request -> {
            int from = request.has("from_message_id") ? request.get("from_message_id").getAsInt() : 0;
            JsonArray result = new JsonArray();
            for (JsonObject message : messages(s)) {
                if (message.get("id").getAsInt() > from) {
                    JsonObject copy = message.deepCopy();
                    copy.addProperty("is_read", s.count("message_reads", "message_id", message.get("id").getAsInt()) > 0 ? 1 : 0);
                    result.add(copy);
                }
            }
            return StubServer.obj("messages", result);
        });

        s.route("message/user_delete_messages", request -> StubServer.obj("deleted", mark(s, request, "message_deletes")));

        s.route("message/user_read_message", request -> StubServer.obj("read", mark(s, request, "message_reads")));
    }

    /**
     * The live ads of a slot that suit the request: its exam target, provinces, courses and
     * segments where the ad is limited to some, the personalise flags for goods and register ads,
     * and not closed by the user last. Highest priority first.
     */
    private static JsonArray ads(StubServer s, JsonObject request, String target) {
        JsonObject personalise = request.has("personalise") ? request.getAsJsonObject("personalise") : new JsonObject();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : s.list("ads")) {
            JsonObject ad = element.getAsJsonObject();
            String tag = StubServer.string(ad, "tag");
            if (!target.equals(StubServer.string(ad, "target")) || !live(s, ad)
                    || !allows(ad, "exam_targets", single(StubServer.string(request, "exam_target")))
                    || !allows(ad, "province", StubServer.array(request, "province"))
                    || !allows(ad, "course", StubServer.array(request, "course"))
                    || !allows(ad, "segment", StubServer.array(request, "segment"))
                    || (!tag.isEmpty() && personalise.has(tag + "_tag") && !personalise.get(tag + "_tag").getAsBoolean())) {
                continue;
            }
            found.add(ad);
        }
        found.sort(Comparator.comparingInt((JsonObject ad) -> ad.get("priority").getAsInt()).reversed());
        JsonArray result = new JsonArray();
        found.forEach(result::add);
        return result;
    }

    /** Within its time window (0 = open) and not closed by the user in the last operation on it. */
    private static boolean live(StubServer s, JsonObject ad) {
        long now = StubServer.now();
        long start = ad.has("start_time") ? ad.get("start_time").getAsLong() : 0;
        long end = ad.has("end_time") ? ad.get("end_time").getAsLong() : 0;
        String last = "open";
        for (JsonElement operation : s.list("ad_operations")) {
            if (operation.getAsJsonObject().get("ad_id").getAsInt() == ad.get("id").getAsInt()) {
                last = operation.getAsJsonObject().get("operation").getAsString();
            }
        }
        return start <= now && (end == 0 || now <= end) && last.equals("open");
    }

    /** An ad without the list field suits everyone; with it, the request must name one of its values. */
    private static boolean allows(JsonObject ad, String field, JsonArray requested) {
        if (!ad.has(field)) {
            return true;
        }
        for (JsonElement value : requested) {
            if (ad.getAsJsonArray(field).contains(value)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray single(String value) {
        JsonArray array = new JsonArray();
        if (!value.isEmpty()) {
            array.add(value);
        }
        return array;
    }

    /** The user's messages not deleted, newest (highest id) first. */
    private static List<JsonObject> messages(StubServer s) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : s.list("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (s.count("message_deletes", "message_id", message.get("id").getAsInt()) == 0) {
                result.add(message);
            }
        }
        result.sort(Comparator.comparingInt((JsonObject message) -> message.get("id").getAsInt()).reversed());
        return result;
    }

    /** Records each of the request's message_ids that names a message not yet marked in key. */
    private static int mark(StubServer s, JsonObject request, String key) throws Failure {
        int marked = 0;
        for (JsonElement id : StubServer.array(request, "message_ids")) {
            int messageId = id.getAsInt();
            s.require("messages", "id", messageId, "no such message");
            if (s.count(key, "message_id", messageId) == 0) {
                s.record(key, StubServer.obj("message_id", messageId));
                marked++;
            }
        }
        return marked;
    }
}
