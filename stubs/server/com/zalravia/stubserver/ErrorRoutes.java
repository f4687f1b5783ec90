/*
 * Stands in for the app's API server (not available): the error library and random exercise
 * endpoints (YQMapFunctionApiService and YQUserApiService; the code names no paths, so each call
 * has one plain path named after it). Errors are computed from the answers MapRoutes keeps in
 * map_answers; export limits come from export_limit in seed-user.json.
 */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalravia.stubserver.StubServer.Failure;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An error is a question whose latest answer in a level is wrong and was not removed from the
 * library (a removed answer is marked removed; a later wrong answer is a new error). Exports
 * (error_exports) count against the daily and half-year limits and cost crystals; random
 * exercises (random_submits) draw from the levels of the user's random set (random_sets).
 */
final class ErrorRoutes {

    private static final long DAY = 24 * 60 * 60;

    private ErrorRoutes() {
    }

    static void register(StubServer s) {
        s.route("map_function/user_error_list", request -> {
            JsonObject map = MapRoutes.mapOf(s, request);
            List<JsonObject> errors = errors(s, map.get("id").getAsInt(), request);
            JsonArray groups = new JsonArray();
            for (JsonElement chapter : map.getAsJsonArray("chapter_data")) {
                JsonArray children = new JsonArray();
                int chapterCount = 0;
                for (JsonElement level : chapter.getAsJsonObject().getAsJsonArray("levels")) {
                    JsonArray logs = new JsonArray();
                    for (JsonObject error : errors) {
                        if (error.get("level_id").getAsInt() == level.getAsJsonObject().get("id").getAsInt()) {
                            logs.add(StubServer.obj("real_level_id", error.get("level_id"),
                                    "questions", Collections.singletonList(StubServer.obj("question_id", error.get("question_id")))));
                        }
                    }
                    chapterCount += logs.size();
                    children.add(StubServer.obj("id", level.getAsJsonObject().get("id"), "map_id", map.get("id"),
                            "name", StubServer.string(level.getAsJsonObject(), "name"), "count", logs.size(), "error_logs_list", logs));
                }
                groups.add(StubServer.obj("id", chapter.getAsJsonObject().get("id"), "map_id", map.get("id"),
                        "name", StubServer.string(chapter.getAsJsonObject(), "name"), "count", chapterCount, "data_child", children));
            }
            return StubServer.obj("data_group", groups);
        });

        s.route("map_function/today_error", request -> {
            int mapId = request.has("map_id") ? request.get("map_id").getAsInt() : 0;
            List<JsonObject> errors = errors(s, mapId, new JsonObject());
            errors.sort(Comparator.comparingLong(error -> error.get("time").getAsLong()));
            long dayStart = StubServer.now() - StubServer.now() % DAY;
            Set<Integer> all = new HashSet<>();
            Set<Integer> today = new LinkedHashSet<>();
            for (JsonObject error : errors) {
                all.add(error.get("question_id").getAsInt());
                if (error.get("time").getAsLong() >= dayStart) {
                    today.add(error.get("question_id").getAsInt());
                }
            }
            return StubServer.obj("total", all.size(), "today_count", today.size(), "sort_question_ids", today);
        });

        s.route("map_function/remove_user_errors", request -> {
            int removed = 0;
            for (JsonElement element : StubServer.array(request, "questions")) {
                JsonObject log = element.getAsJsonObject();
                for (JsonElement id : StubServer.array(log, "question_ids")) {
                    removed += remove(s, id.getAsInt(), StubServer.integer(log, "real_level_id"));
                }
            }
            return StubServer.obj("count", removed);
        });

        s.route("user/remove_error_questions", request -> {
            int removed = 0;
            for (JsonElement id : StubServer.array(request, "question_ids")) {
                removed += remove(s, id.getAsInt(), 0);
            }
            return StubServer.obj("count", removed);
        });

        s.route("user/error_knowledge_tree", request -> {
            JsonObject filter = request.deepCopy();
            if (request.has("favorite")) {
                filter.add("collection", request.get("favorite"));
            }
            List<JsonObject> errors = errors(s, 0, filter);
            Set<Integer> levelIds = new HashSet<>();
            JsonArray questions = new JsonArray();
            for (JsonObject error : errors) {
                levelIds.add(error.get("level_id").getAsInt());
                questions.add(StubServer.obj("question_id", error.get("question_id"), "knowledge_id", error.get("level_id"),
                        "error_time", error.get("time"), "is_favorite", MapRoutes.favorite(s, error.get("question_id").getAsInt()) != null ? 1 : 0));
            }
            JsonArray roots = new JsonArray();
            JsonArray knowledge = new JsonArray();
            for (JsonElement element : s.list("maps")) {
                JsonObject map = element.getAsJsonObject();
                boolean rootAdded = false;
                for (JsonElement chapter : map.getAsJsonArray("chapter_data")) {
                    JsonObject chapterObject = chapter.getAsJsonObject();
                    JsonObject chapterItem = null;
                    for (JsonElement level : chapterObject.getAsJsonArray("levels")) {
                        JsonObject levelObject = level.getAsJsonObject();
                        if (!levelIds.contains(levelObject.get("id").getAsInt())) {
                            continue;
                        }
                        if (!rootAdded) {
                            roots.add(StubServer.obj("id", map.get("id"), "name", StubServer.string(map, "name")));
                            rootAdded = true;
                        }
                        if (chapterItem == null) {
                            chapterItem = StubServer.obj("id", chapterObject.get("id"), "root_id", map.get("id"), "parent_id", 0,
                                    "name", StubServer.string(chapterObject, "name"), "level", 1, "count", 0, "error_questions", new JsonArray());
                            knowledge.add(chapterItem);
                        }
                        // each knowledge point carries its errors; a chapter those of its levels
                        JsonArray levelQuestions = new JsonArray();
                        for (JsonElement question : questions) {
                            if (question.getAsJsonObject().get("knowledge_id").getAsInt() == levelObject.get("id").getAsInt()) {
                                levelQuestions.add(question);
                                chapterItem.getAsJsonArray("error_questions").add(question);
                            }
                        }
                        chapterItem.addProperty("count", chapterItem.getAsJsonArray("error_questions").size());
                        knowledge.add(StubServer.obj("id", levelObject.get("id"), "root_id", map.get("id"),
                                "parent_id", chapterObject.get("id"), "name", StubServer.string(levelObject, "name"), "level", 2,
                                "count", levelQuestions.size(), "error_questions", levelQuestions));
                    }
                }
            }
            return StubServer.obj("error_questions", questions, "knowledge_root_list", roots, "knowledge_list", knowledge);
        });

        s.route("user/export_limit", request -> s.data().getAsJsonObject("export_limit"));

        s.route("user/check_export_limit", request -> {
            checkExport(s, StubServer.integer(request, "count"));
            return StubServer.obj("count", StubServer.integer(request, "count"));
        });

        s.route("user/export_error_questions", request -> {
            JsonArray ids = StubServer.array(request, "question_ids");
            checkExport(s, ids.size());
            JsonObject export = request.deepCopy();
            export.addProperty("user_id", s.userId());
            export.addProperty("count", ids.size());
            export.addProperty("crystals", ids.size() * limit(s, "crystals_per_question"));
            s.record("error_exports", export);
            return StubServer.obj("count", ids.size());
        });

        s.route("map_function/random_set", request -> randomSet(s, MapRoutes.mapOf(s, request).get("id").getAsInt()));

        s.route("map_function/update_question_limit", request -> {
            JsonObject set = randomSet(s, MapRoutes.mapOf(s, request).get("id").getAsInt());
            int limit = StubServer.integer(request, "limit");
            if (limit <= 0) {
                throw new Failure(400, "题目数量不正确");
            }
            set.addProperty("limit", limit);
            return StubServer.obj("question_limit", limit);
        });

        s.route("map_function/random_questions", request -> {
            JsonObject map = MapRoutes.mapOf(s, request);
            int mapId = map.get("id").getAsInt();
            JsonObject set = randomSet(s, mapId);
            int realLevelId = request.has("real_level_id") ? request.get("real_level_id").getAsInt() : 0;
            boolean allLevels = realLevelId == 0 && (set.get("part_knowledge").getAsInt() == 1
                    || set.getAsJsonArray("level_ids").size() == 0);
            List<Integer> pool = new ArrayList<>();
            for (JsonObject level : MapRoutes.levels(map)) {
                int levelId = level.get("id").getAsInt();
                if (realLevelId != 0 ? levelId == realLevelId : allLevels || set.getAsJsonArray("level_ids").contains(level.get("id"))) {
                    for (int id : MapRoutes.ids(level)) {
                        if (!pool.contains(id) && (!request.has("only_new_question") || request.get("only_new_question").getAsInt() != 1
                                || MapRoutes.latestAnswers(s, Collections.singletonList(id), 0).isEmpty())) {
                            pool.add(id);
                        }
                    }
                }
            }
            if (pool.isEmpty()) {
                throw new Failure(689, "题目数量不足");
            }
            if (request.has("mode") && request.get("mode").getAsInt() == 2) {
                Collections.shuffle(pool);
            }
            int limit = request.has("limit") && request.get("limit").getAsInt() > 0 ? request.get("limit").getAsInt() : pool.size();
            List<Integer> drawn = new ArrayList<>(pool.subList(0, Math.min(limit, pool.size())));
            JsonArray questions = new JsonArray();
            for (int id : drawn) {
                questions.add(MapRoutes.questionView(s, s.find("questions", "id", id)));
            }
            int submitId = s.nextId("random_submits", "submit_id");
            s.record("random_submits", StubServer.obj("submit_id", submitId, "user_id", s.userId(), "map_id", mapId,
                    "question_ids", drawn, "is_all_level", allLevels ? 1 : 0, "only_new_question", MapRoutes.number(request, "only_new_question")));
            return StubServer.obj("questions", questions, "submit_id", submitId);
        });

        s.route("map_function/random_history", request -> {
            List<JsonObject> logs = new ArrayList<>();
            for (JsonObject submit : submits(s, MapRoutes.mapOf(s, request).get("id").getAsInt())) {
                JsonObject log = submitLog(s, submit);
                if (log.get("answer_count").getAsInt() > 0) {
                    logs.add(0, log);
                }
            }
            return StubServer.obj("submit_logs", StubServer.page(logs, request));
        });

        s.route("map_function/random_today_log", request -> {
            long dayStart = StubServer.now() - StubServer.now() % DAY;
            int answered = 0;
            int correct = 0;
            for (JsonObject submit : submits(s, MapRoutes.mapOf(s, request).get("id").getAsInt())) {
                if (submit.get("time").getAsLong() >= dayStart) {
                    JsonObject log = submitLog(s, submit);
                    answered += log.get("answer_count").getAsInt();
                    correct += log.get("correct_count").getAsInt();
                }
            }
            return answered == 0 ? new JsonObject()
                    : StubServer.obj("today_log", StubServer.obj("answer_count", answered, "correct_rate", correct * 100 / answered));
        });

        s.route("map_function/random_statistics", request -> {
            JsonObject map = MapRoutes.mapOf(s, request);
            Set<Integer> all = new HashSet<>();
            for (JsonObject level : MapRoutes.levels(map)) {
                all.addAll(MapRoutes.ids(level));
            }
            Set<Integer> covered = new HashSet<>();
            for (JsonObject submit : submits(s, map.get("id").getAsInt())) {
                covered.addAll(randomAnswers(s, submit).keySet());
            }
            return StubServer.obj("covered_count", covered.size(), "rate", all.isEmpty() ? 0 : covered.size() * 100 / all.size());
        });

        s.route("map_function/random_submit_result", request -> {
            JsonObject submit = s.require("random_submits", "submit_id", StubServer.integer(request, "submit_id"), "no such submit");
            return StubServer.obj("show", submitLog(s, submit).get("answer_count").getAsInt() > 0);
        });
    }

    /**
     * The user's errors, one per level and question ({question_id, level_id, time, wrong_times}),
     * in the map (all maps when 0), kept by the request's filters: since_time, difficulty (the
     * question's difficulty), collection 1 (favourites only) and repeat_wrong 1 (wrong more than
     * once).
     */
    private static List<JsonObject> errors(StubServer s, int mapId, JsonObject filter) {
        long since = MapRoutes.number(filter, "since_time");
        long difficulty = MapRoutes.number(filter, "difficulty");
        List<JsonObject> errors = new ArrayList<>();
        for (JsonElement element : s.list("maps")) {
            JsonObject map = element.getAsJsonObject();
            if (mapId != 0 && map.get("id").getAsInt() != mapId) {
                continue;
            }
            for (JsonObject level : MapRoutes.levels(map)) {
                int levelId = level.get("id").getAsInt();
                for (JsonObject answer : MapRoutes.latestAnswers(s, MapRoutes.ids(level), levelId).values()) {
                    int questionId = answer.get("question_id").getAsInt();
                    JsonObject question = s.find("questions", "id", questionId);
                    if (answer.get("correct").getAsInt() == 0 && !answer.has("removed")
                            && (since <= 0 || answer.get("time").getAsLong() >= since)
                            && (difficulty <= 0 || MapRoutes.number(question, "difficulty") == difficulty)
                            && (MapRoutes.number(filter, "collection") != 1 || MapRoutes.favorite(s, questionId) != null)
                            && (MapRoutes.number(filter, "repeat_wrong") != 1 || MapRoutes.number(answer, "wrong_times") > 1)) {
                        errors.add(StubServer.obj("question_id", questionId, "level_id", levelId, "time", answer.get("time"),
                                "wrong_times", MapRoutes.number(answer, "wrong_times")));
                    }
                }
            }
        }
        return errors;
    }

    /** Marks the user's answers of the question (in the level; any level when 0) removed; answers the count. */
    private static int remove(StubServer s, int questionId, int levelId) {
        int removed = 0;
        for (JsonElement element : s.list("map_answers")) {
            JsonObject answer = element.getAsJsonObject();
            if (answer.get("user_id").getAsInt() == s.userId() && answer.get("question_id").getAsInt() == questionId
                    && (levelId == 0 || answer.get("level_id").getAsInt() == levelId) && answer.get("correct").getAsInt() == 0
                    && !answer.has("removed")) {
                answer.addProperty("removed", true);
                removed++;
            }
        }
        return removed;
    }

    private static int limit(StubServer s, String key) {
        boolean vip = s.user().getAsJsonArray("vip_ids").size() > 0;
        return s.data().getAsJsonObject("export_limit").get(vip ? "vip_" + key : key).getAsInt();
    }

    /**
     * Fails with 801 when count more questions would pass the daily limit (message "1") or the
     * half-year limit ("2"), and with 609 when the user's crystals (earned by tasks, less what
     * exports cost) don't cover them.
     */
    private static void checkExport(StubServer s, int count) throws Failure {
        if (count <= 0) {
            throw new Failure(400, "请选择要导出的题目");
        }
        long dayStart = StubServer.now() - StubServer.now() % DAY;
        int today = 0;
        int halfYear = 0;
        for (JsonElement element : s.list("error_exports")) {
            JsonObject export = element.getAsJsonObject();
            if (export.get("user_id").getAsInt() == s.userId()) {
                long time = export.get("time").getAsLong();
                today += time >= dayStart ? export.get("count").getAsInt() : 0;
                halfYear += time >= StubServer.now() - 183 * DAY ? export.get("count").getAsInt() : 0;
            }
        }
        if (today + count > limit(s, "daily_export_limit")) {
            throw new Failure(801, "1");
        }
        if (halfYear + count > limit(s, "half_a_year_limit")) {
            throw new Failure(801, "2");
        }
        if (UserRoutes.crystals(s) < count * limit(s, "crystals_per_question")) {
            throw new Failure(609, "钻石不足");
        }
    }

    /** The user's random set of the map, made with the defaults (10 questions from all levels) when asked first. */
    private static JsonObject randomSet(StubServer s, int mapId) {
        for (JsonElement element : s.list("random_sets")) {
            JsonObject set = element.getAsJsonObject();
            if (set.get("user_id").getAsInt() == s.userId() && set.get("map_id").getAsInt() == mapId) {
                return set;
            }
        }
        JsonObject set = StubServer.obj("user_id", s.userId(), "map_id", mapId, "limit", 10, "part_knowledge", 1,
                "only_new_question", 0, "real_level_id", 0, "level_ids", new JsonArray());
        s.list("random_sets").add(set);
        return set;
    }

    private static List<JsonObject> submits(StubServer s, int mapId) {
        List<JsonObject> submits = new ArrayList<>();
        for (JsonElement element : s.list("random_submits")) {
            JsonObject submit = element.getAsJsonObject();
            if (submit.get("user_id").getAsInt() == s.userId() && submit.get("map_id").getAsInt() == mapId) {
                submits.add(submit);
            }
        }
        return submits;
    }

    /** The latest "random" answers to the submit's questions given since it was drawn, by question. */
    private static Map<Integer, JsonObject> randomAnswers(StubServer s, JsonObject submit) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement id : submit.getAsJsonArray("question_ids")) {
            ids.add(id.getAsInt());
        }
        Map<Integer, JsonObject> answers = new LinkedHashMap<>();
        for (JsonElement element : s.list("map_answers")) {
            JsonObject answer = element.getAsJsonObject();
            if (answer.get("user_id").getAsInt() == s.userId() && ids.contains(answer.get("question_id").getAsInt())
                    && "random".equals(StubServer.string(answer, "type"))
                    && answer.get("time").getAsLong() >= submit.get("time").getAsLong()) {
                answers.put(answer.get("question_id").getAsInt(), answer);
            }
        }
        return answers;
    }

    /** A submit as SubmitLog reads it: the answered and correct counts, time spent and date. */
    private static JsonObject submitLog(StubServer s, JsonObject submit) {
        int correct = 0;
        long cost = 0;
        Map<Integer, JsonObject> answers = randomAnswers(s, submit);
        for (JsonObject answer : answers.values()) {
            correct += answer.get("correct").getAsInt();
            cost += MapRoutes.number(answer, "elapsed_time");
        }
        return StubServer.obj("submit_id", submit.get("submit_id"), "answer_count", answers.size(), "correct_count", correct,
                "sum_cost_time", cost, "is_all_level", submit.get("is_all_level"),
                "only_new_question", MapRoutes.number(submit, "only_new_question"),
                "date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(submit.get("time").getAsLong() * 1000)));
    }
}
