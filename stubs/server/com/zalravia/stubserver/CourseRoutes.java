/*
 * Stands in for the app's API server (not available): the course endpoints that the lesson,
 * course-show and buy-goods repositories and YQActivityRepository's course calls post to (the code
 * names no paths, so each call has one plain path named after it), with the extra seed data in seed-courses.json beside this file.
 * A lesson's notes (course_notes) are kept under its live id and the node of its recording (its start in
 * seconds of UTC+8: 28800 for the video SDK stand-in's recordings, which start at 0).
 * Prices are sent in fen; a lesson's own price is kept as the app counts it, in diamonds. Nothing is
 * ever paid but with the user's diamonds: any other order is kept unpaid unless a test sets its
 * "paid" flag.
 */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalravia.stubserver.StubServer.Failure;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CourseRoutes {

    private CourseRoutes() {
    }

    static void register(StubServer s) {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                CourseRoutes.class.getResourceAsStream("seed-courses.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (!s.data().has(entry.getKey())) {
                s.data().add(entry.getKey(), entry.getValue());
            }
        }

        s.route("course/course_query", request -> {
            JsonObject course = courseOf(s, request);
            // YQCourse.Status: 1 added by an order, 3 not added. A course with target_info (the segments,
            // subjects and provinces it is sold for) asks the buyer to pick them.
            return StubServer.obj("course_id", course.get("id"), "course_name", course.get("name"), "exam", course.get("exam"),
                    "status", bought(s, course) ? 1 : 3, "protocol_status", 0, "paid_amount", 0,
                    "progress", progress(s, course), "course_data", courseData(s, course),
                    "layout_target_info_visibility", course.has("target_info"));
        });

        // YQActivityRepository's course call: the course of a together (live) class.
        // A course among the together courses (seed-user.json); its timetable is one group (no
        // folders) of the course's lessons, and the free list keeps those free to everyone.
        s.route("activity/together_course_query", request -> {
            JsonObject course = courseOf(s, request);
            if (!s.list("together_course_ids").contains(course.get("id"))) {
                throw new Failure(404, "no such together course");
            }
            JsonObject data = courseData(s, course);
            JsonArray free = new JsonArray();
            for (JsonElement lesson : data.getAsJsonArray("lessons")) {
                if (lesson.getAsJsonObject().get("price").getAsInt() == 0 && price(course) == 0) {
                    free.add(lesson);
                }
            }
            JsonObject group = StubServer.obj("name", course.get("name"));
            JsonArray curriculum = new JsonArray();
            curriculum.add(StubServer.obj("group", group, "children", data.getAsJsonArray("lessons")));
            JsonArray justWatchFree = new JsonArray();
            if (free.size() > 0) {
                justWatchFree.add(StubServer.obj("group", group, "children", free));
            }
            return StubServer.obj("course_data", data, "progress", progress(s, course), "folder", false,
                    "curriculum_folder_list", curriculum, "just_watch_free_list", justWatchFree, "user_free_try_number", false);
        });

        s.route("course/one_level_data", request -> {
            List<JsonObject> categories = new ArrayList<>();
            for (JsonElement element : s.list("course_categories")) {
                JsonObject category = element.getAsJsonObject();
                if (StubServer.string(category, "first_kind").equals(StubServer.string(request, "first_kind"))
                        && StubServer.string(category, "exam").equals(StubServer.string(request, "exam"))
                        && StubServer.string(category, "test_type").equals(StubServer.string(request, "test_type"))) {
                    categories.add(category);
                }
            }
            categories.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
            return StubServer.obj("category_list", categories);
        });

        // The second-level categories of a first-level one, in their order, each with its courses.
        s.route("course/two_level_data", request -> {
            List<JsonObject> categories = new ArrayList<>();
            for (JsonElement element : s.list("course_second_categories")) {
                JsonObject category = element.getAsJsonObject();
                if (category.get("parent_id").getAsInt() == StubServer.integer(request, "category_id")) {
                    JsonObject copy = category.deepCopy();
                    JsonArray courses = new JsonArray();
                    for (JsonElement id : category.getAsJsonArray("course_ids")) {
                        courses.add(courseData(s, s.require("courses", "id", id.getAsInt(), "no such course")));
                    }
                    copy.add("courses", courses);
                    categories.add(copy);
                }
            }
            categories.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
            return StubServer.obj("category_list", categories);
        });

        s.route("course/hot_search_word", request -> {
            List<String> kinds = new ArrayList<>();
            for (JsonElement kind : StubServer.array(request, "kinds")) {
                kinds.add(kind.getAsString());
            }
            List<JsonObject> words = new ArrayList<>();
            for (JsonElement word : s.list("hot_search_words")) {
                if (kinds.contains(StubServer.string(word.getAsJsonObject(), "kind"))) {
                    words.add(word.getAsJsonObject());
                }
            }
            JsonArray names = new JsonArray();
            for (JsonObject word : words) {
                names.add(StubServer.obj("name", word.get("word")));
            }
            words.sort((a, b) -> b.get("hot").getAsInt() - a.get("hot").getAsInt());
            JsonArray hot = new JsonArray();
            for (JsonObject word : words) {
                hot.add(word.get("word"));
            }
            return StubServer.obj("words", names, "hot_words", hot);
        });

        s.route("course/user_offline_info", request -> {
            JsonObject course = courseOf(s, request);
            for (JsonElement student : s.list("offline_students")) {
                JsonObject object = student.getAsJsonObject();
                if (object.get("course_id").getAsInt() == course.get("id").getAsInt() && object.get("user_id").getAsInt() == s.userId()) {
                    return StubServer.obj("ground_user", object);
                }
            }
            return StubServer.obj("ground_user", new JsonObject());
        });

        s.route("course/shelf_query", request -> {
            JsonObject shelf = s.require("shelves", "id", StubServer.integer(request, "shelf_id"), "no such shelf").deepCopy();
            JsonArray courses = new JsonArray();
            for (JsonElement id : shelf.getAsJsonArray("course_ids")) {
                courses.add(courseData(s, s.require("courses", "id", id.getAsInt(), "no such course")));
            }
            shelf.add("courses", courses);
            return StubServer.obj("shelf", shelf);
        });

        s.route("lesson/immerse_exercise_level", request -> {
            JsonObject map = s.require("maps", "id", StubServer.integer(request, "map_id"), "no such map");
            int levelId = StubServer.integer(request, "real_level_id");
            JsonObject level = null;
            for (JsonElement chapter : map.getAsJsonArray("chapter_data")) {
                for (JsonElement candidate : chapter.getAsJsonObject().getAsJsonArray("levels")) {
                    if (candidate.getAsJsonObject().get("id").getAsInt() == levelId) {
                        level = candidate.getAsJsonObject();
                    }
                }
            }
            if (level == null) {
                throw new Failure(404, "no such level");
            }
            // Review 0 carries the answers kept for the level (exercise_answers records with map_id,
            // real_level_id, qid, answer, correct...); review 1 starts the level afresh.
            JsonArray progress = new JsonArray();
            if (StubServer.integer(request, "review") == 0) {
                for (JsonElement answer : s.list("exercise_answers")) {
                    JsonObject object = answer.getAsJsonObject();
                    if (object.get("map_id").getAsInt() == map.get("id").getAsInt() && object.get("real_level_id").getAsInt() == levelId) {
                        progress.add(object);
                    }
                }
            }
            return StubServer.obj("questions", questions(s, level.getAsJsonArray("question_ids")), "progress", progress);
        });

        s.route("lesson/homework_query", request -> {
            JsonObject homework = s.require("homeworks", "id", StubServer.integer(request, "homework_id"), "no such homework");
            JsonObject course = s.require("courses", "id", homework.get("course_id").getAsInt(), "no such course");
            JsonArray questions = questions(s, homework.getAsJsonArray("question_ids"));
            return StubServer.obj("course_name", course.get("name"), "start_time", homework.get("start_time"),
                    "end_time", homework.get("end_time"), "type_subjective", homework.get("type_subjective"),
                    "finished", s.count("homework_submits", "homework_id", homework.get("id").getAsInt()) > 0,
                    "length", questions.size(), "question", questions);
        });

        // The room of a lesson the user may watch: a free one, or one of a bought course, bought
        // itself (with diamonds) or added by a VIP privilege. Any other is refused.
        s.route("lesson/course_classroom", request -> {
            JsonObject course = courseOf(s, request);
            JsonObject lesson = lessonOf(course, StubServer.integer(request, "lesson_id"));
            long start = lesson.get("start_time").getAsLong();
            long end = start + lesson.get("duration").getAsLong();
            boolean mayWatch = price(course) == 0 && !lesson.has("price") || bought(s, course) || StubServer.marked(lesson, "bought_by", s.userId())
                    || StubServer.marked(lesson, "privilege_added_by", s.userId());
            if (!mayWatch) {
                throw new Failure(403, "请先购买课程");
            }
            return StubServer.obj("id", lesson.get("id"), "course_id", course.get("id"), "lesson_id", lesson.get("id"),
                    "live", StubServer.now() >= start && StubServer.now() < end, "no_play_lesson", StubServer.now() < start,
                    "live_id", "live-" + lesson.get("id").getAsInt(), "live_start_time", start, "client_code", "",
                    "scene", false, "enter_class_room", StubServer.obj("commented", StubServer.marked(lesson, "commented_by", s.userId()), "pdf_info_list", pdfs(s, lesson)),
                    "watch_progress", watchProgress(s, lesson.get("id").getAsInt()), "is_try_watch", 0, "note_enabled", hasNote(lesson),
                    "room_id", String.valueOf(lesson.get("id").getAsInt()));
        });

        // A finished lesson also counts among the course's finished lessons.
        s.route("lesson/upload_progress", request -> {
            JsonObject lesson = lessonOf(courseOf(s, request), StubServer.integer(request, "lesson_id"));
            s.record("lesson_progress", request.deepCopy());
            if (StubServer.integer(request, "finished") == 1) {
                s.record("lesson_watch_logs", StubServer.obj("lesson_id", lesson.get("id")));
            }
            return StubServer.obj("watch_progress", watchProgress(s, lesson.get("id").getAsInt()));
        });

        s.route("lesson/watch_record", request -> {
            JsonObject lesson = lessonOf(courseOf(s, request), StubServer.integer(request, "lesson_id"));
            s.record("lesson_watch_records", request.deepCopy());
            return StubServer.obj("watch_count", s.count("lesson_watch_records", "lesson_id", lesson.get("id").getAsInt()));
        });

        // A rating (1 to 5 stars and a text) of a lesson; the lesson is then commented for the user.
        s.route("lesson/lesson_rate", request -> {
            JsonObject lesson = lessonOf(courseOf(s, request), StubServer.integer(request, "lesson_id"));
            int stars = StubServer.integer(request, "stars");
            if (stars < 1 || stars > 5) {
                throw new Failure(400, "请选择星级");
            }
            s.record("lesson_rates", StubServer.obj("user_id", s.userId(), "course_id", request.get("course_id"),
                    "lesson_id", lesson.get("id"), "stars", stars, "text", StubServer.string(request, "text")));
            StubServer.mark(lesson, "commented_by", s.userId(), true);
            return StubServer.obj("commented", true);
        });

        s.route("lesson/course_notes", request -> {
            JsonArray notes = new JsonArray();
            for (JsonElement note : s.list("course_notes")) {
                JsonObject object = note.getAsJsonObject();
                if (StubServer.string(object, "lesson_key").equals(StubServer.string(request, "lesson_key"))
                        && object.get("node_id").getAsLong() == request.get("node_id").getAsLong()) {
                    notes.add(StubServer.obj("time", object.get("time"), "msg", object.get("msg")));
                }
            }
            return notes;
        });

        s.route("order/order_pay", request -> {
            JsonObject course = s.require("courses", "id", StubServer.integer(request, "id"), "no such course");
            int lessonId = request.has("lesson_id") ? request.get("lesson_id").getAsInt() : 0;
            JsonObject lesson = lessonId == 0 ? null : lessonOf(course, lessonId);
            if (bought(s, course) || (lesson != null && StubServer.marked(lesson, "bought_by", s.userId()))) {
                throw new Failure(400, "已购买");
            }
            boolean crystal = StubServer.array(request, "crystal_list").size() > 0;
            int amount = lesson != null && lesson.has("price") ? lesson.get("price").getAsInt() : price(course);
            // The user's diamonds (crystals) pay at once when they cover the amount.
            boolean paid = crystal && UserRoutes.crystals(s) >= amount;
            JsonObject order = s.record("orders", StubServer.obj("order_id", s.nextId("orders", "order_id"), "user_id", s.userId(),
                    "course_id", course.get("id"), "lesson_id", lessonId, "order_type", StubServer.integer(request, "order_type"),
                    "amount", amount, "pay_channel", crystal ? "crystal" : StubServer.string(request, "pay_channel"), "paid", paid));
            if (paid && lesson != null) {
                StubServer.mark(lesson, "bought_by", s.userId(), true);
            } else if (paid) {
                StubServer.mark(s.user(), "bought_courses", course.get("id").getAsInt(), true);
            }
            JsonObject answer = orderAnswer(order);
            if (crystal && !paid) {
                answer.addProperty("message", "钻石不足");
            } else if (!crystal) {
                answer.add("charge", StubServer.obj("id", "ch_" + order.get("order_id").getAsInt(), "order_no", order.get("order_id"),
                        "amount", order.get("amount"), "channel", order.get("pay_channel"), "currency", "cny"));
            }
            return answer;
        });

        s.route("order/order_query", request -> orderAnswer(s.require("orders", "order_id", StubServer.integer(request, "order_id"), "no such order")));

        s.route("order/add_lesson_by_vip", request -> {
            JsonObject lesson = lessonOf(courseOf(s, request), StubServer.integer(request, "lesson_id"));
            if (!s.user().getAsJsonArray("vip_ids").contains(request.get("vip_id"))) {
                throw new Failure(400, "未开通会员");
            }
            StubServer.mark(lesson, "privilege_added_by", s.userId(), true);
            return StubServer.obj("lesson_id", lesson.get("id"), "privilege_added", true);
        });
    }

    private static JsonObject courseOf(StubServer s, JsonObject request) throws Failure {
        return s.require("courses", "id", StubServer.integer(request, "course_id"), "no such course");
    }

    private static JsonObject lessonOf(JsonObject course, int lessonId) throws Failure {
        for (JsonElement lesson : course.getAsJsonArray("lessons")) {
            if (lesson.getAsJsonObject().get("id").getAsInt() == lessonId) {
                return lesson.getAsJsonObject();
            }
        }
        throw new Failure(404, "no such lesson");
    }

    /** The second the lesson was last left at, 0 when never uploaded. */
    private static int watchProgress(StubServer s, int lessonId) {
        int progress = 0;
        for (JsonElement record : s.list("lesson_progress")) {
            if (record.getAsJsonObject().get("lesson_id").getAsInt() == lessonId) {
                progress = record.getAsJsonObject().get("progress").getAsInt();
            }
        }
        return progress;
    }

    private static boolean bought(StubServer s, JsonObject course) {
        return StubServer.marked(s.user(), "bought_courses", course.get("id").getAsInt());
    }

    private static JsonObject progress(StubServer s, JsonObject course) {
        int finished = 0;
        for (JsonElement lesson : course.getAsJsonArray("lessons")) {
            finished += s.count("lesson_watch_logs", "lesson_id", lesson.getAsJsonObject().get("id").getAsInt()) > 0 ? 1 : 0;
        }
        JsonArray lessonProgress = new JsonArray();
        for (JsonElement lesson : course.getAsJsonArray("lessons")) {
            int lessonId = lesson.getAsJsonObject().get("id").getAsInt();
            lessonProgress.add(StubServer.obj("lesson_id", lessonId, "watch_progress", watchProgress(s, lessonId)));
        }
        return StubServer.obj("is_bought", bought(s, course) ? 1 : 0, "expiration", 0, "finished_lessons", finished,
                "lesson_progress", lessonProgress);
    }

    /** The item's price ("199.00" yuan) in fen. */
    static int price(JsonObject item) {
        return new BigDecimal(item.get("price").getAsString()).movePointRight(2).intValue();
    }

    private static JsonObject orderAnswer(JsonObject order) {
        boolean paid = order.get("paid").getAsBoolean();
        return StubServer.obj("order_id", order.get("order_id"), "paid", paid, "message", paid ? "" : "订单未支付");
    }

    /** The questions with the given ids, in that order. */
    private static JsonArray questions(StubServer s, JsonArray ids) throws Failure {
        JsonArray questions = new JsonArray();
        for (JsonElement id : ids) {
            questions.add(s.require("questions", "id", id.getAsInt(), "no such question"));
        }
        return questions;
    }

    /** A lesson with notes has its classroom's note tab. */
    private static boolean hasNote(JsonObject lesson) {
        return lesson.has("has_note") && lesson.get("has_note").getAsBoolean();
    }

    private static JsonArray pdfs(StubServer s, JsonObject lesson) {
        JsonArray pdfs = new JsonArray();
        for (JsonElement pdf : s.list("lesson_pdfs")) {
            if (pdf.getAsJsonObject().get("lesson_id").getAsInt() == lesson.get("id").getAsInt()) {
                JsonObject copy = pdf.getAsJsonObject().deepCopy();
                copy.addProperty("pdf_url", s.fileUrl(StubServer.string(copy, "pdf_url")));
                pdfs.add(copy);
            }
        }
        return pdfs;
    }

    /** A course as the app shows it: prices in fen, the user's flags, its lessons. */
    private static JsonObject courseData(StubServer s, JsonObject course) {
        boolean bought = bought(s, course);
        long endTime = 0;
        boolean live = false;
        JsonArray lessons = new JsonArray();
        for (JsonElement element : course.getAsJsonArray("lessons")) {
            JsonObject lesson = element.getAsJsonObject();
            long start = lesson.get("start_time").getAsLong();
            long end = start + lesson.get("duration").getAsLong();
            endTime = Math.max(endTime, end);
            live |= StubServer.now() >= start && StubServer.now() < end;
            lessons.add(StubServer.obj("id", lesson.get("id"), "name", lesson.get("name"), "course_id", course.get("id"),
                    "course_name", course.get("name"), "course_price", price(course), "start_time", start, "end_time", end,
                    "finished", StubServer.now() >= end, "price", lesson.has("price") ? lesson.get("price") : 0,
                    "bought", bought || StubServer.marked(lesson, "bought_by", s.userId()),
                    "privilege_added", StubServer.marked(lesson, "privilege_added_by", s.userId()),
                    "subscribe", StubServer.marked(lesson, "subscribed_by", s.userId()), "pdf_info_list", pdfs(s, lesson),
                    "commented", StubServer.marked(lesson, "commented_by", s.userId()),
                    "has_chapter", lesson.has("has_chapter") && lesson.get("has_chapter").getAsBoolean(), "together_ads", lesson.get("together_ads"),
                    "has_note", hasNote(lesson), "teacher_info", lesson.get("teacher_info"), "video_url", lesson.get("video_url")));
        }
        JsonArray testType = new JsonArray();
        testType.add(course.get("test_type"));
        return StubServer.obj("id", course.get("id"), "name", course.get("name"), "price", price(course),
                "current_price", price(course), "end_time", endTime, "live", live, "is_now_live", live ? 1 : 0,
                "subscribe", StubServer.marked(course, "subscribed_by", s.userId()), "exam", course.get("exam"),
                "test_type", testType, "lessons", lessons, "target_info", course.get("target_info"),
                "metadata", StubServer.obj("lesson_try_watch_recommend_object", new JsonArray()));
    }
}
