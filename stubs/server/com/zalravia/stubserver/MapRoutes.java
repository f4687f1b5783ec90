/*
 * Stands in for the app's API server (not available): the map, question, favourite, practice and
 * question-scene endpoints that the mission repositories post to (YQMapsApiService,
 * YQMapLevelApiService, YQMapFunctionApiService, YQMapPracticeApiService,
 * YQQuestionSceneApiService; the code names no paths, so each call has one plain path named after
 * it). Maps and questions come from seed.json, the question bank plan's map with its questions,
 * exams, the user's maps and other users' answers and comments from seed-maps.json beside it.
 */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalravia.stubserver.StubServer.Failure;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The user's answers are kept in map_answers, one per level, practice type and question (the
 * latest), each scored against the question's key: objective answers must equal the key, a
 * subjective one (a question without selections) counts as the user marked it, with how often
 * the question was answered wrong there (wrong_times). Map progress, level stats and error counts
 * are computed from them.
 */
final class MapRoutes {

    private MapRoutes() {
    }

    static void register(StubServer s) {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                MapRoutes.class.getResourceAsStream("seed-maps.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            s.list(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
        }

        s.route("map/query", request -> mapView(s, mapOf(s, request)));

        s.route("map/refresh", request -> {
            int mapId = mapOf(s, request).get("id").getAsInt();
            return StubServer.obj("map_id", mapId, "error_count", errorCount(s, mapId));
        });

        s.route("map/clear_user_error_count", request -> {
            int mapId = mapOf(s, request).get("id").getAsInt();
            userMap(s, mapId, true).addProperty("error_seen_seq", lastSeq(s));
            return StubServer.obj("count", errorCount(s, mapId));
        });

        s.route("map/user_error_count", request -> StubServer.obj("count", errorCount(s, mapOf(s, request).get("id").getAsInt())));

        s.route("map/update_sort_time", request -> {
            JsonObject map = mapOf(s, request);
            JsonObject state = userMap(s, map.get("id").getAsInt(), true);
            state.addProperty("sort_time", StubServer.now());
            if (request.has("is_trial") && request.get("is_trial").getAsBoolean() && !bought(s, map)) {
                state.addProperty("trial", true);
            }
            return StubServer.obj("sort_time", state.get("sort_time"), "is_trial", trial(s, map) ? 1 : 0);
        });

        s.route("map/question_bank_progress", request -> {
            JsonObject map = mapOf(s, request);
            JsonArray progress = new JsonArray();
            for (JsonObject level : levels(map)) {
                List<Integer> ids = ids(level);
                int answered = latestAnswers(s, ids, level.get("id").getAsInt()).size();
                progress.add(StubServer.obj("real_level_id", level.get("id").getAsString(),
                        "status", answered == 0 ? 0 : answered < ids.size() ? 1 : 2));
            }
            return StubServer.obj("user_map", StubServer.obj("bought", bought(s, map)), "progress", progress);
        });

        s.route("map/recite_plan_progress", request ->
                StubServer.obj("user_map", StubServer.obj("bought", bought(s, mapOf(s, request)))));

        s.route("map/mine_user_maps", request -> {
            Set<Integer> types = new HashSet<>();
            for (JsonElement type : StubServer.array(request, "public_types")) {
                types.add(type.getAsInt());
            }
            List<JsonObject> states = new ArrayList<>();
            for (JsonElement state : s.list("user_maps")) {
                JsonObject map = s.find("maps", "id", state.getAsJsonObject().get("map_id").getAsInt());
                if (state.getAsJsonObject().get("user_id").getAsInt() == s.userId() && map != null
                        && (types.isEmpty() || types.contains(map.get("type").getAsInt()))) {
                    states.add(state.getAsJsonObject());
                }
            }
            states.sort(Comparator.<JsonObject>comparingLong(state -> number(state, "top_at"))
                    .thenComparingLong(state -> number(state, "sort_time")).reversed());
            JsonArray maps = new JsonArray();
            for (JsonObject state : states) {
                maps.add(mapView(s, s.find("maps", "id", state.get("map_id").getAsInt())));
            }
            return StubServer.obj("maps", maps);
        });

        s.route("map/user_set_top_time", request -> {
            JsonObject state = userMap(s, StubServer.integer(request, "profile_id"), false);
            if (state == null) {
                throw new Failure(404, "该题库不在你的计划中");
            }
            state.addProperty("top_at", Math.max(0, request.get("top_at").getAsLong()));
            return StubServer.obj("top_at", state.get("top_at"));
        });

        s.route("map/used", request -> {
            userMap(s, mapOf(s, request).get("id").getAsInt(), true).addProperty("used", true);
            return StubServer.obj("is_new", false);
        });

        s.route("map/delete_user_map", request -> {
            JsonObject state = userMap(s, mapOf(s, request).get("id").getAsInt(), false);
            if (state == null) {
                throw new Failure(404, "该题库不在你的计划中");
            }
            s.list("user_maps").remove(state);
            return StubServer.obj("deleted", true);
        });

        // Today's questions and study time (local day), and the number of days with any answer.
        s.route("map/today_study", request -> {
            long todayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
            int count = 0;
            long seconds = 0;
            Set<Long> days = new HashSet<>();
            for (JsonElement element : s.list("map_answers")) {
                JsonObject answer = element.getAsJsonObject();
                if (answer.get("user_id").getAsInt() != s.userId()) {
                    continue;
                }
                days.add(Math.floorDiv(number(answer, "time") - todayStart, 86400L));
                if (number(answer, "time") >= todayStart) {
                    count++;
                    seconds += number(answer, "elapsed_time");
                }
            }
            return StubServer.obj("question_count", count, "study_time", seconds, "study_days", days.size());
        });

        s.route("map_level/question_by_ids", request -> {
            JsonArray questions = new JsonArray();
            for (JsonElement id : StubServer.array(request, "question_ids")) {
                JsonObject question = s.find("questions", "id", id.getAsLong());
                if (question != null) {
                    questions.add(questionView(s, question));
                }
            }
            return StubServer.obj("questions", questions);
        });

        s.route("map_level/question_feedback", request -> {
            if (StubServer.string(request, "content").trim().isEmpty()) {
                throw new Failure(400, "反馈内容不能为空");
            }
            questionOf(s, request.get("question_id"));
            s.record("question_feedbacks", request.deepCopy());
            return StubServer.obj("count", s.count("question_feedbacks", "question_id", StubServer.integer(request, "question_id")));
        });

        s.route("map_level/question_level_query", request -> {
            JsonObject map = mapOf(s, request);
            Set<Integer> levelIds = new HashSet<>();
            for (JsonElement id : StubServer.array(request, "level_ids")) {
                levelIds.add(id.getAsInt());
            }
            String questionType = StubServer.string(request, "question_type");
            List<Integer> ids = new ArrayList<>();
            for (JsonObject level : levels(map)) {
                if (levelIds.isEmpty() || levelIds.contains(level.get("id").getAsInt())) {
                    for (int id : ids(level)) {
                        if (questionType.isEmpty() || questionType.equals(StubServer.string(s.find("questions", "id", id), "type"))) {
                            ids.add(id);
                        }
                    }
                }
            }
            if (request.has("mode") && request.get("mode").getAsInt() == 2) {
                Collections.shuffle(ids);
            }
            JsonArray questions = new JsonArray();
            for (int id : ids) {
                questions.add(questionView(s, s.find("questions", "id", id)));
            }
            int submitId = s.nextId("question_submits", "id");
            s.record("question_submits", StubServer.obj("id", submitId, "map_id", map.get("id"), "question_ids", ids));
            return StubServer.obj("questions", questions, "submit_id", submitId);
        });

        s.route("map_function/question_favorite_or_delete", request -> {
            JsonObject question = questionOf(s, request.get("question_id"));
            int questionId = question.get("id").getAsInt();
            JsonArray favorites = s.list("favorites");
            JsonObject old = favorite(s, questionId);
            if (old != null) {
                favorites.remove(old);
            }
            boolean on = request.get("is_favorite").getAsBoolean();
            if (on) {
                JsonObject favorite = request.deepCopy();
                favorite.addProperty("user_id", s.userId());
                favorite.addProperty("question_id", questionId);
                favorite.add("map_id", question.get("map_id"));
                s.record("favorites", favorite);
            }
            return StubServer.obj("is_favorite", on ? 1 : 0);
        });

        s.route("map_function/favorite_details", request -> {
            int mapId = mapOf(s, request).get("id").getAsInt();
            JsonArray favorites = new JsonArray();
            for (JsonElement element : s.list("favorites")) {
                JsonObject favorite = element.getAsJsonObject();
                if (favorite.get("user_id").getAsInt() == s.userId() && favorite.get("map_id").getAsInt() == mapId) {
                    favorites.add(StubServer.obj("question_id", favorite.get("question_id"), "time", favorite.get("time")));
                }
            }
            JsonArray latestFirst = new JsonArray();
            for (int i = favorites.size() - 1; i >= 0; i--) {
                latestFirst.add(favorites.get(i));
            }
            return StubServer.obj("favorites", latestFirst);
        });

        s.route("map_function/question_choose_answer", request -> {
            Map<String, JsonObject> chosen = new LinkedHashMap<>();
            for (JsonElement id : StubServer.array(request, "question_ids")) {
                for (JsonElement element : s.list("map_answers")) {
                    JsonObject answer = element.getAsJsonObject();
                    if (answer.get("question_id").getAsLong() == id.getAsLong()) {
                        String key = id.getAsLong() + "/" + StubServer.string(answer, "answer");
                        chosen.computeIfAbsent(key, k -> StubServer.obj("question_id", answer.get("question_id"),
                                "answer", StubServer.string(answer, "answer"), "correct", answer.get("correct"), "count", 0));
                        chosen.get(key).addProperty("count", chosen.get(key).get("count").getAsInt() + 1);
                    }
                }
            }
            List<JsonObject> answers = new ArrayList<>(chosen.values());
            answers.sort(Comparator.comparingInt((JsonObject answer) -> answer.get("count").getAsInt()).reversed());
            return StubServer.obj("choose_question_answer", answers);
        });

        s.route("map_function/parse_feedback", request -> feedback(s, request, "parse_feedbacks"));
        s.route("map_function/parse_feedback_exposure", request -> feedback(s, request, "parse_feedback_exposures"));
        s.route("map_function/question_exercise", request -> submit(s, request));

        s.route("map_function/exam_log", request -> {
            JsonObject exam = s.require("exams", "id", StubServer.integer(request, "exam_id"), "no such exam");
            JsonArray questions = new JsonArray();
            for (int id : ids(exam)) {
                questions.add(questionView(s, s.find("questions", "id", id)));
            }
            return StubServer.obj("questions", questions);
        });

        s.route("map_practice/user_exercise", request -> submit(s, request));

        // The map's practice counts: objective questions, those answered and those right, and
        // subjective questions with those answered (latest answer per level).
        s.route("map_practice/practice_stats", request -> {
            int[] counts = new int[5];
            for (JsonObject level : levels(mapOf(s, request))) {
                Map<Integer, JsonObject> latest = latestAnswers(s, ids(level), level.get("id").getAsInt());
                for (int id : ids(level)) {
                    int offset = subjective(s.find("questions", "id", id)) ? 3 : 0;
                    counts[offset]++;
                    if (latest.containsKey(id)) {
                        counts[offset + 1]++;
                        counts[2] += offset == 0 ? latest.get(id).get("correct").getAsInt() : 0;
                    }
                }
            }
            return StubServer.obj("total_count", counts[0], "finish_count", counts[1], "correct_count", counts[2],
                    "subjective_total_count", counts[3], "subjective_finish_count", counts[4]);
        });

        s.route("question_scene/comments", request -> {
            String scene = StubServer.string(request, "scene");
            int objectId = StubServer.integer(request, "object_id");
            int lastId = request.has("last_id") ? request.get("last_id").getAsInt() : 0;
            List<JsonObject> top = new ArrayList<>();
            for (JsonElement element : s.list("scene_comments")) {
                JsonObject comment = element.getAsJsonObject();
                if (StubServer.string(comment, "scene").equals(scene) && comment.get("object_id").getAsInt() == objectId
                        && comment.get("reply_to").getAsInt() == 0
                        && (lastId <= 0 || comment.get("comment_id").getAsInt() < lastId)) {
                    top.add(0, comment);
                }
            }
            JsonArray comments = new JsonArray();
            for (JsonElement comment : StubServer.page(top, request)) {
                comments.add(s.commentView("scene_comments", comment.getAsJsonObject()));
            }
            return StubServer.obj("comments", comments, "count", top.size());
        });

        s.route("question_scene/single_comment", request -> s.commentView("scene_comments", commentOf(s, StubServer.integer(request, "comment_id"))));

        s.route("question_scene/submit_comment", request -> {
            String content = StubServer.string(request, "content").trim();
            if (content.isEmpty()) {
                throw new Failure(400, "评论内容不能为空");
            }
            if (s.user().get("comment_banned").getAsBoolean()) {
                throw new Failure(690, "你已被禁止评论");
            }
            for (JsonElement word : s.list("forbidden_words")) {
                if (content.contains(word.getAsString())) {
                    return StubServer.obj("error_code", 6, "message", "评论含有违规内容，未能发布");
                }
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("comment_id", s.nextId("scene_comments", "comment_id"));
            comment.addProperty("scene", StubServer.string(request, "scene"));
            int targetId = request.has("comment_id") ? request.get("comment_id").getAsInt() : -1;
            if (targetId > 0) {
                JsonObject target = commentOf(s, targetId);
                comment.add("object_id", target.get("object_id"));
                comment.add("reply_to", target.get("comment_id"));
            } else {
                comment.addProperty("object_id", StubServer.integer(request, "object_id"));
                comment.addProperty("reply_to", 0);
            }
            comment.addProperty("comment", content);
            comment.add("images", request.has("images") ? request.getAsJsonArray("images") : new JsonArray());
            comment.add("user", StubServer.obj("id", s.userId(), "name", s.user().get("username"), "photo", s.user().get("photo_url")));
            comment.add("liked_by", new JsonArray());
            return StubServer.obj("error_code", 0, "comment", s.commentView("scene_comments", s.record("scene_comments", comment)));
        });

        s.route("question_scene/comment_rules", request -> StubServer.obj("rules", s.list("comment_rules")));

        s.route("question_scene/scene_submit", request -> submit(s, request));
    }

    static JsonObject mapOf(StubServer s, JsonObject request) throws Failure {
        return s.require("maps", "id", StubServer.integer(request, "map_id"), "no such map");
    }

    static JsonObject questionOf(StubServer s, JsonElement id) throws Failure {
        if (id == null) {
            throw new Failure(400, "missing question_id");
        }
        return s.require("questions", "id", id.getAsLong(), "no such question");
    }

    /** Nothing is bought unless a test puts the map in the user's bought_maps. */
    private static boolean bought(StubServer s, JsonObject map) {
        return s.user().getAsJsonArray("bought_maps").contains(map.get("id"));
    }

    private static boolean trial(StubServer s, JsonObject map) {
        JsonObject state = userMap(s, map.get("id").getAsInt(), false);
        return state != null && state.has("trial") && state.get("trial").getAsBoolean();
    }

    /** The user's record of a map in user_maps (the map is in the user's plan), made when asked. */
    static JsonObject userMap(StubServer s, int mapId, boolean create) {
        for (JsonElement element : s.list("user_maps")) {
            JsonObject state = element.getAsJsonObject();
            if (state.get("user_id").getAsInt() == s.userId() && state.get("map_id").getAsInt() == mapId) {
                return state;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject state = StubServer.obj("user_id", s.userId(), "map_id", mapId, "sort_time", StubServer.now(), "used", false);
        s.list("user_maps").add(state);
        return state;
    }

    static long number(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsLong() : 0;
    }

    static List<JsonObject> levels(JsonObject map) {
        List<JsonObject> levels = new ArrayList<>();
        for (JsonElement chapter : map.getAsJsonArray("chapter_data")) {
            for (JsonElement level : chapter.getAsJsonObject().getAsJsonArray("levels")) {
                levels.add(level.getAsJsonObject());
            }
        }
        return levels;
    }

    static List<Integer> ids(JsonObject holder) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement id : holder.getAsJsonArray("question_ids")) {
            ids.add(id.getAsInt());
        }
        return ids;
    }

    private static boolean subjective(JsonObject question) {
        return question.getAsJsonArray("selections").size() == 0;
    }

    /**
     * The user's latest answer to each of the questions, keyed by question id: in the given level
     * only, or anywhere when levelId is 0.
     */
    static Map<Integer, JsonObject> latestAnswers(StubServer s, List<Integer> questionIds, int levelId) {
        Map<Integer, JsonObject> latest = new LinkedHashMap<>();
        for (JsonElement element : s.list("map_answers")) {
            JsonObject answer = element.getAsJsonObject();
            int questionId = answer.get("question_id").getAsInt();
            if (answer.get("user_id").getAsInt() == s.userId() && questionIds.contains(questionId)
                    && (levelId == 0 || answer.get("level_id").getAsInt() == levelId)) {
                latest.put(questionId, answer);
            }
        }
        return latest;
    }

    private static long lastSeq(StubServer s) {
        return s.data().has("answer_seq") ? s.data().get("answer_seq").getAsLong() : 0;
    }

    /** The map's questions whose latest answer is wrong and came after the count was last cleared. */
    private static int errorCount(StubServer s, int mapId) {
        JsonObject state = userMap(s, mapId, false);
        long seen = state != null && state.has("error_seen_seq") ? state.get("error_seen_seq").getAsLong() : 0;
        List<Integer> ids = new ArrayList<>();
        for (JsonElement question : s.list("questions")) {
            if (question.getAsJsonObject().get("map_id").getAsInt() == mapId) {
                ids.add(question.getAsJsonObject().get("id").getAsInt());
            }
        }
        int count = 0;
        for (JsonObject answer : latestAnswers(s, ids, 0).values()) {
            if (answer.get("correct").getAsInt() == 0 && answer.get("seq").getAsLong() > seen) {
                count++;
            }
        }
        return count;
    }

    /**
     * Keeps the answers of each batch entry ({map_id, real_level_id, type, data, increment_data,
     * stats}) scored against the keys, and the practice's place; answers the scores of this batch.
     */
    private static JsonObject submit(StubServer s, JsonObject request) throws Failure {
        JsonArray batch = StubServer.array(request, "batch");
        if (batch.size() == 0) {
            throw new Failure(400, "missing batch");
        }
        int correct = 0;
        int wrong = 0;
        for (JsonElement element : batch) {
            JsonObject entry = element.getAsJsonObject();
            String type = StubServer.string(entry, "type");
            // data is the practice's whole answer list, increment_data its answers not sent yet
            // (data holds them too): one answer per question, the unsent one if there is one.
            Map<Integer, JsonObject> rows = new LinkedHashMap<>();
            Set<Integer> unsent = new HashSet<>();
            for (JsonElement row : StubServer.array(entry, "data")) {
                rows.put(questionOf(s, row.getAsJsonObject().get("id")).get("id").getAsInt(), row.getAsJsonObject());
            }
            for (JsonElement row : StubServer.array(entry, "increment_data")) {
                int questionId = questionOf(s, row.getAsJsonObject().get("id")).get("id").getAsInt();
                rows.put(questionId, row.getAsJsonObject());
                unsent.add(questionId);
            }
            for (JsonObject answer : rows.values()) {
                JsonObject question = questionOf(s, answer.get("id"));
                int questionId = question.get("id").getAsInt();
                int levelId = entry.has("real_level_id") ? entry.get("real_level_id").getAsInt() : levelOf(s, question);
                boolean right = subjective(question) ? answer.has("correct") && answer.get("correct").getAsInt() == 1
                        : normal(StubServer.string(answer, "answer")).equals(normal(question.getAsJsonObject("answer").get("answer").getAsString()));
                JsonArray answers = s.list("map_answers");
                long wrongTimes = right ? 0 : 1;
                for (int i = answers.size() - 1; i >= 0; i--) {
                    JsonObject old = answers.get(i).getAsJsonObject();
                    if (old.get("user_id").getAsInt() == s.userId() && old.get("question_id").getAsInt() == questionId
                            && old.get("level_id").getAsInt() == levelId && StubServer.string(old, "type").equals(type)) {
                        // a kept answer sent again (in data only) is not another wrong try
                        if (!unsent.contains(questionId) && StubServer.string(old, "answer").equals(StubServer.string(answer, "answer"))) {
                            wrongTimes = 0;
                        }
                        wrongTimes += number(old, "wrong_times");
                        answers.remove(i);
                    }
                }
                long seq = lastSeq(s) + 1;
                s.data().addProperty("answer_seq", seq);
                s.record("map_answers", StubServer.obj("user_id", s.userId(), "map_id", question.get("map_id"),
                        "level_id", levelId, "type", type, "question_id", questionId, "answer", StubServer.string(answer, "answer"),
                        "long_answer", StubServer.string(answer, "long_answer"), "elapsed_time", number(answer, "elapsed_time"),
                        "correct", right ? 1 : 0, "seq", seq, "wrong_times", wrongTimes));
                if (right) {
                    correct++;
                } else {
                    wrong++;
                }
            }
            JsonObject stats = entry.has("stats") ? entry.getAsJsonObject("stats") : new JsonObject();
            if (stats.has("currentIndex") && entry.has("real_level_id")) {
                JsonArray places = s.list("practice_places");
                for (int i = places.size() - 1; i >= 0; i--) {
                    JsonObject place = places.get(i).getAsJsonObject();
                    if (place.get("level_id").getAsInt() == entry.get("real_level_id").getAsInt()
                            && StubServer.string(place, "type").equals(type)) {
                        places.remove(i);
                    }
                }
                places.add(StubServer.obj("level_id", entry.get("real_level_id"), "type", type, "current_index", stats.get("currentIndex")));
            }
        }
        int total = correct + wrong;
        return StubServer.obj("correct_count", correct, "wrong_count", wrong, "correct_rate", total == 0 ? 0 : correct * 100 / total);
    }

    private static String normal(String answer) {
        return answer.replaceAll("\\s", "");
    }

    /** The first level of the question's map that holds it, 0 when none. */
    private static int levelOf(StubServer s, JsonObject question) {
        JsonObject map = s.find("maps", "id", question.get("map_id").getAsInt());
        for (JsonObject level : map == null ? new ArrayList<JsonObject>() : levels(map)) {
            if (ids(level).contains(question.get("id").getAsInt())) {
                return level.get("id").getAsInt();
            }
        }
        return 0;
    }

    /** A map as the app reads it: bought, trial and plan flags, progress, and each level's stats. */
    private static JsonObject mapView(StubServer s, JsonObject map) {
        JsonObject copy = map.deepCopy();
        int mapId = map.get("id").getAsInt();
        JsonObject state = userMap(s, mapId, false);
        boolean bought = bought(s, map);
        boolean trial = trial(s, map);
        copy.addProperty("bought", bought ? 1 : 0);
        copy.addProperty("is_trial", trial ? 1 : 0);
        copy.addProperty("add", state != null);
        copy.addProperty("is_new", state != null && !state.get("used").getAsBoolean());
        copy.addProperty("sort_time", state == null ? 0 : number(state, "sort_time"));
        copy.addProperty("exam_test_type", StubServer.string(map, "exam") + StubServer.string(map, "test_type"));
        int levelCount = 0;
        int finishedChapters = 0;
        int objectiveTotal = 0;
        int objectiveDone = 0;
        int objectiveCorrect = 0;
        for (JsonElement chapter : copy.getAsJsonArray("chapter_data")) {
            JsonObject chapterObject = chapter.getAsJsonObject();
            int chapterTotal = 0;
            int chapterDone = 0;
            for (JsonElement level : chapterObject.getAsJsonArray("levels")) {
                JsonObject levelObject = level.getAsJsonObject();
                List<Integer> ids = ids(levelObject);
                Map<Integer, JsonObject> latest = latestAnswers(s, ids, levelObject.get("id").getAsInt());
                levelObject.add("real_level_id", levelObject.get("id"));
                levelObject.addProperty("answered_count", latest.size());
                levelObject.addProperty("completed_status", latest.size() == ids.size() ? 1 : 0);
                levelObject.add("stats", levelStats(s, levelObject, ids));
                levelObject.remove("question_ids");
                for (int id : ids) {
                    if (!subjective(s.find("questions", "id", id))) {
                        objectiveTotal++;
                        if (latest.containsKey(id)) {
                            objectiveDone++;
                            objectiveCorrect += latest.get(id).get("correct").getAsInt();
                        }
                    }
                }
                levelCount++;
                chapterTotal += ids.size();
                chapterDone += latest.size();
            }
            chapterObject.add("real_chapter_id", chapterObject.get("id"));
            chapterObject.addProperty("unlock", true);
            chapterObject.addProperty("chapter_question_total_count", chapterTotal);
            chapterObject.addProperty("complete_question_count", chapterDone);
            finishedChapters += chapterTotal > 0 && chapterDone == chapterTotal ? 1 : 0;
        }
        copy.addProperty("level_count", levelCount);
        copy.addProperty("unlocked_level_count", levelCount);
        copy.addProperty("objective_practice_total_questions", objectiveTotal);
        copy.addProperty("objective_practice_total_done", objectiveDone);
        copy.addProperty("objective_practice_total_correct", objectiveCorrect);
        copy.addProperty("has_progress", objectiveDone > 0);
        copy.add("progress", StubServer.obj("is_bought", bought ? 1 : 0, "is_trial", trial ? 1 : 0,
                "finished_chapter_count", finishedChapters));
        return copy;
    }

    /**
     * Per question type of the level (its practice types), objective and subjective apart: the
     * number of its questions, right and wrong latest answers in the level (zero before any), and
     * the saved place.
     */
    private static JsonObject levelStats(StubServer s, JsonObject level, List<Integer> ids) {
        int levelId = level.get("id").getAsInt();
        Map<Integer, JsonObject> latest = latestAnswers(s, ids, levelId);
        Map<String, int[]> byType = new LinkedHashMap<>();
        Map<String, Boolean> subjectiveType = new LinkedHashMap<>();
        for (int id : ids) {
            JsonObject question = s.find("questions", "id", id);
            String type = StubServer.string(question, "type");
            subjectiveType.put(type, subjective(question));
            int[] counts = byType.computeIfAbsent(type, t -> new int[3]);
            counts[0]++;
            if (latest.containsKey(id)) {
                counts[latest.get(id).get("correct").getAsInt() == 1 ? 1 : 2]++;
            }
        }
        JsonArray objective = new JsonArray();
        JsonArray subjective = new JsonArray();
        for (Map.Entry<String, int[]> entry : byType.entrySet()) {
            long place = 0;
            for (JsonElement element : s.list("practice_places")) {
                JsonObject object = element.getAsJsonObject();
                if (object.get("level_id").getAsInt() == levelId && StubServer.string(object, "type").equals(entry.getKey())) {
                    place = object.get("current_index").getAsLong();
                }
            }
            int[] counts = entry.getValue();
            (subjectiveType.get(entry.getKey()) ? subjective : objective).add(StubServer.obj("type", entry.getKey(),
                    "count", counts[0], "correct", counts[1], "wrong", counts[2], "current_index", place));
        }
        return StubServer.obj("objective", objective, "subjective", subjective);
    }

    static JsonObject favorite(StubServer s, int questionId) {
        for (JsonElement element : s.list("favorites")) {
            JsonObject favorite = element.getAsJsonObject();
            if (favorite.get("user_id").getAsInt() == s.userId() && favorite.get("question_id").getAsInt() == questionId) {
                return favorite;
            }
        }
        return null;
    }

    /** A question with the user's latest answer and favourite flag; the key stays for the explanation. */
    static JsonObject questionView(StubServer s, JsonObject question) {
        JsonObject copy = question.deepCopy();
        int questionId = question.get("id").getAsInt();
        copy.addProperty("subjective", subjective(question));
        copy.addProperty("favorite", favorite(s, questionId) != null ? 1 : 0);
        JsonObject latest = latestAnswers(s, Collections.singletonList(questionId), 0).get(questionId);
        if (latest != null) {
            copy.add("user_answer", StubServer.obj("user_answer", latest.get("answer"), "correct", latest.get("correct"),
                    "elapsed_time", latest.get("elapsed_time"), "long_answer", latest.get("long_answer")));
            copy.add("correct", latest.get("correct"));
            copy.add("answer_time", latest.get("time"));
            copy.add("update_time", latest.get("time"));
        }
        return copy;
    }

    private static JsonObject feedback(StubServer s, JsonObject request, String key) throws Failure {
        int questionId = questionOf(s, request.get("question_id")).get("id").getAsInt();
        s.record(key, request.deepCopy());
        return StubServer.obj("count", s.count(key, "question_id", questionId));
    }

    /** The scene comment with this id; a missing one fails with 677 (comment deleted). */
    private static JsonObject commentOf(StubServer s, int commentId) throws Failure {
        JsonObject comment = s.find("scene_comments", "comment_id", commentId);
        if (comment == null) {
            throw new Failure(677, "评论已删除");
        }
        return comment;
    }
}
