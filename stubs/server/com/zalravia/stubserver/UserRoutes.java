/*
 * Stands in for the app's API server (not available): the user, config, activity, crystal (task),
 * commodity, privilege and voucher endpoints that YQUserRepository, YQConfigRepository,
 * YQActivityRepository, YQCrystalRepository, YQCommodityRepository, YQPrivilegeRepository and
 * YQVoucherRepository post to (the code names no paths, so each call has one plain path named
 * after it). Their seed data is seed-user.json beside this file.
 */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalravia.stubserver.StubServer.Failure;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class UserRoutes {

    private static final long DAY = 24 * 60 * 60;

    private UserRoutes() {
    }

    static void register(StubServer s) {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                UserRoutes.class.getResourceAsStream("seed-user.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (!s.data().has(entry.getKey())) {
                s.data().add(entry.getKey(), entry.getValue());
            }
        }
        registerUser(s);
        registerConfig(s);
        registerActivity(s);
        registerGoods(s);
    }

    // user/

    private static void registerUser(StubServer s) {
        s.route("user/user_flash_login", request -> {
            if (StubServer.string(request, "fly_token").isEmpty()) {
                throw new Failure(400, "missing fly_token");
            }
            String device = StubServer.string(request, "device_code");
            boolean register = !contains(s.list("login_devices"), device);
            if (register) {
                s.list("login_devices").add(device);
            }
            return login(s, register);
        });

        s.route("user/log_out", request -> {
            // The caller's session ends: its token now fails with 601.
            s.list("sessions").asList().removeIf(session -> StubServer.string(session.getAsJsonObject(), "token").equals(s.token()));
            if (!s.token().isEmpty()) {
                s.list("ended_sessions").add(s.token());
            }
            s.record("log_outs", new JsonObject());
            return new JsonObject();
        });

        s.route("user/device_get", request -> {
            String device = StubServer.string(request, "device_id");
            s.data().addProperty("last_device_id", device);
            return StubServer.obj("has_data", deviceData(s, device) != null);
        });

        s.route("user/user_receive_device_data", request -> {
            JsonObject deviceData = deviceData(s, StubServer.string(s.data(), "last_device_id"));
            if (deviceData == null) {
                throw new Failure(404, "no data on this device");
            }
            s.list("device_data").remove(deviceData);
            s.record("received_device_data", deviceData);
            return login(s, false);
        });

        s.route("user/user_share", request -> {
            s.record("user_shares", StubServer.obj("user_id", s.userId(), "channel", StubServer.string(request, "channel")));
            return StubServer.obj("shares", s.list("user_shares").size());
        });

        s.route("user/library_tabs", request -> {
            JsonArray tabs = new JsonArray();
            for (JsonElement tab : s.list("library_tabs")) {
                if (StubServer.string(tab.getAsJsonObject(), "target_type").equals(StubServer.string(request, "target_type"))) {
                    tabs.add(tab);
                }
            }
            return StubServer.obj("tabs", tabs);
        });

        s.route("user/check_my_pending", request -> {
            int unread = 0;
            for (JsonElement message : s.list("messages")) {
                int id = message.getAsJsonObject().get("id").getAsInt();
                if (s.count("message_reads", "message_id", id) == 0 && s.count("message_deletes", "message_id", id) == 0) {
                    unread++;
                }
            }
            int undone = 0;
            for (JsonElement task : s.list("tasks")) {
                if (!doneToday(s, task.getAsJsonObject())) {
                    undone++;
                }
            }
            int courses = s.user().getAsJsonArray("bought_courses").size();
            return StubServer.obj("task_count", undone, "sign_in", doneToday(s, taskOfType(s, "sign_in")),
                    "message_count", unread,
                    "show_status", StubServer.obj("show_pack", courses > 0, "lesson_on_live", false, "user_course_count", courses));
        });

        s.route("user/user_start_assess", request -> {
            JsonObject assess = assessFor(s, StubServer.string(request, "exam"), StubServer.string(request, "test_type"),
                    StubServer.string(request, "assess_id"));
            JsonObject taken = s.record("user_assesses", StubServer.obj("user_assess_id",
                    String.valueOf(s.list("user_assesses").size() + 1), "assess_id", assess.get("id").getAsInt(),
                    "exam", StubServer.string(assess, "exam"), "test_type", StubServer.string(assess, "test_type")));
            return StubServer.obj("user_assess_id", StubServer.string(taken, "user_assess_id"));
        });

        s.route("user/user_assess", request -> {
            JsonObject extend = s.user().getAsJsonObject("extend");
            JsonObject assess = assessFor(s, StubServer.string(extend, "exam"), StubServer.string(extend, "test_type"), "");
            JsonArray history = new JsonArray();
            JsonObject latest = null;
            for (JsonElement taken : s.list("user_assesses")) {
                if (taken.getAsJsonObject().get("assess_id").getAsInt() == assess.get("id").getAsInt()) {
                    latest = taken.getAsJsonObject();
                    history.add(StubServer.obj("id", StubServer.string(latest, "user_assess_id")));
                }
            }
            // Status as the mine tab reads it: 2 none taken yet, 3 taken and under evaluation, 5 a result.
            JsonObject answer = StubServer.obj("assess_id", assess.get("id").getAsInt(),
                    "to_detail_assess_id", assess.get("id").getAsInt(), "assess_status", latest == null ? 2 : 3,
                    "assess_history", history, "user_assess_id", latest == null ? "" : StubServer.string(latest, "user_assess_id"));
            if (latest != null) {
                answer.addProperty("assess_create_time", StubServer.string(latest, "time"));
                // A result once the assessment's answers are in (none of the user calls posts them).
                if (latest.has("correct_rate")) {
                    answer.addProperty("assess_status", 5);
                    answer.addProperty("assess_correct_rate", StubServer.string(latest, "correct_rate"));
                    answer.addProperty("assess_speed", StubServer.string(latest, "speed"));
                }
            }
            return answer;
        });

        s.route("user/user_assess_detail", request -> {
            JsonObject taken = null;
            for (JsonElement item : s.list("user_assesses")) {
                if (StubServer.string(item.getAsJsonObject(), "user_assess_id").equals(StubServer.string(request, "user_assess_id"))) {
                    taken = item.getAsJsonObject();
                }
            }
            if (taken == null) {
                return StubServer.obj("evaluation_status", 0);
            }
            return StubServer.obj("evaluation_status", 1, "user_assess_detail",
                    StubServer.obj("id", StubServer.string(taken, "user_assess_id"), "create_time", taken.get("time").getAsLong()));
        });

        s.route("user/user_survey_query", request -> StubServer.obj("has_survey",
                s.list("surveys").size() > s.list("survey_answers").size()));

        s.route("user/user_activity_jump_assess", request -> {
            // A pair with no assessment answers 666: the app then tries another pair.
            try {
                assessFor(s, StubServer.string(request, "exam"), StubServer.string(request, "test_type"), "");
            } catch (Failure missing) {
                throw new Failure(666, "没有该测评");
            }
            String latest = latestTaken(s, StubServer.string(request, "exam"), StubServer.string(request, "test_type"));
            return StubServer.obj("has_history", latest != null, "user_assess_id", latest == null ? "" : latest);
        });

        s.route("user/user_all_assess", request -> {
            JsonArray all = new JsonArray();
            for (JsonElement element : s.list("assess")) {
                JsonObject assess = element.getAsJsonObject();
                String exam = StubServer.string(assess, "exam");
                String testType = StubServer.string(assess, "test_type");
                all.add(StubServer.obj("exam", exam, "test_type", testType,
                        "has_history", latestTaken(s, exam, testType) != null, "has_check_history", false));
            }
            return StubServer.obj("all_assess", all);
        });

        s.route("user/special_configs_list", request -> {
            JsonArray configs = new JsonArray();
            for (JsonElement config : s.list("special_configs")) {
                if (config.getAsJsonObject().get("type").getAsInt() == StubServer.integer(request, "type")) {
                    configs.add(config);
                }
            }
            return StubServer.obj("special_configs_bean_list", configs);
        });

        // Nothing is bought unless a test marks it so.
        s.route("user/user_check_have_course", request -> StubServer.GSON.toJsonTree(
                s.user().getAsJsonArray("bought_courses").contains(StubServer.GSON.toJsonTree(StubServer.integer(request, "course_id")))));

        s.route("user/user_set_personal_info_log", request -> {
            for (JsonElement log : StubServer.array(request, "logs")) {
                s.record("personal_info_logs", log.getAsJsonObject().deepCopy());
            }
            return StubServer.obj("total", s.list("personal_info_logs").size());
        });

        // The profile or sign-in photo, uploaded first to storage: 664 when its content can't be used.
        s.route("user/upload_scene_photo", request -> StubServer.obj("photos", photo(s, request, "scene_photo")));

        s.route("user/user_update_photo", request -> StubServer.GSON.toJsonTree(photo(s, request, "photo_url")));

        s.route("user/service_agreement", request -> {
            s.user().addProperty("service_agreed", true);
            return new JsonObject();
        });

        s.route("user/exam_targets", request -> StubServer.obj("exam_targets", s.list("exam_targets")));

        s.route("user/user_save_extend", request -> {
            if (!s.user().has("extend")) {
                s.user().add("extend", new JsonObject());
            }
            s.user().getAsJsonObject("extend").addProperty(StubServer.string(request, "key"), StubServer.string(request, "value"));
            return s.user().getAsJsonObject("extend");
        });
    }

    /** Keeps the photo's address in the user's field; answers how many photos the user has set. */
    private static int photo(StubServer s, JsonObject request, String field) throws Failure {
        String url = StubServer.string(request, "photo_url");
        int size = request.has("photo_size") ? request.get("photo_size").getAsInt() : 0;
        if (url.isEmpty() || size <= 0 || size > 5 * 1024 * 1024) {
            throw new Failure(664, "照片内容不符合要求");
        }
        s.user().addProperty(field, url);
        s.record("photo_updates", StubServer.obj("field", field, "url", url));
        return s.list("photo_updates").size();
    }

    /** A new session for the seed user with their crystals, unless the account is closed (686) or punished (687). */
    private static JsonObject login(StubServer s, boolean register) throws Failure {
        String status = StubServer.string(s.data(), "account_status");
        if (status.equals("closed")) {
            throw new Failure(686, "账号已注销");
        }
        if (status.equals("punished")) {
            throw new Failure(687, "账号已被封禁");
        }
        JsonObject session = s.record("sessions", StubServer.obj("token", UUID.randomUUID().toString(),
                "dot_token", UUID.randomUUID().toString()));
        JsonObject user = s.user().deepCopy();
        user.addProperty("crystals", crystals(s));
        return StubServer.obj("token", StubServer.string(session, "token"), "dotToken", StubServer.string(session, "dot_token"),
                "is_register", register, "user", user);
    }

    /** What a visitor left on the device before logging in, or null. */
    private static JsonObject deviceData(StubServer s, String device) {
        for (JsonElement data : s.list("device_data")) {
            if (StubServer.string(data.getAsJsonObject(), "device_id").equals(device)) {
                return data.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean contains(JsonArray array, String value) {
        return array.contains(StubServer.GSON.toJsonTree(value));
    }

    /** The assessment with the given id, else the one for exam and test type, else 404. */
    private static JsonObject assessFor(StubServer s, String exam, String testType, String assessId) throws Failure {
        for (JsonElement element : s.list("assess")) {
            JsonObject assess = element.getAsJsonObject();
            if (assessId.isEmpty() ? StubServer.string(assess, "exam").equals(exam)
                    && StubServer.string(assess, "test_type").equals(testType)
                    : StubServer.string(assess, "id").equals(assessId)) {
                return assess;
            }
        }
        throw new Failure(404, "no such assessment");
    }

    private static String latestTaken(StubServer s, String exam, String testType) {
        String latest = null;
        for (JsonElement element : s.list("user_assesses")) {
            JsonObject taken = element.getAsJsonObject();
            if (StubServer.string(taken, "exam").equals(exam) && StubServer.string(taken, "test_type").equals(testType)) {
                latest = StubServer.string(taken, "user_assess_id");
            }
        }
        return latest;
    }

    // config/

    private static void registerConfig(StubServer s) {
        s.route("config/hx_user", request -> StubServer.obj("hx_user", hxUser(s, false)));

        s.route("config/reset_hx_user", request -> StubServer.obj("hx_user", hxUser(s, true)));

        // Work and break hours are seeded as seconds of the day and answered as today's times (the
        // app compares them with server_ts); start_time/end_time mark a closure in epoch seconds.
        s.route("config/work_time", request -> {
            JsonObject workTime = s.data().getAsJsonObject("work_time").deepCopy();
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            for (JsonElement slot : workTime.getAsJsonArray("work_time_list")) {
                for (String field : new String[]{"work_start_time", "work_end_time", "break_start", "break_end"}) {
                    slot.getAsJsonObject().addProperty(field, today + slot.getAsJsonObject().get(field).getAsLong());
                }
            }
            workTime.addProperty("server_ts", StubServer.now());
            return workTime;
        });

        s.route("config/meta_time", request -> StubServer.GSON.toJsonTree(StubServer.now()));

        // The settings and A/B groups handed out to the app, as the seed sets them.
        s.route("config/meta_configs", request -> s.data().getAsJsonObject("meta_configs"));

        // Asked before login too: each answer is a new token for the app's event reports.
        s.route("config/event_token", request -> StubServer.obj("dot_token",
                StubServer.string(s.record("event_tokens", StubServer.obj("dot_token", UUID.randomUUID().toString())), "dot_token")));

        s.route("config/user_feedback", request -> {
            if (StubServer.string(request, "content").trim().isEmpty()) {
                throw new Failure(400, "反馈内容不能为空");
            }
            s.record("feedbacks", request.deepCopy());
            return StubServer.obj("feedback_count", s.list("feedbacks").size());
        });

        s.route("config/submit_nps_product", request -> {
            int score = StubServer.integer(request, "score");
            if (score < 1 || score > 10) {
                throw new Failure(400, "score out of range");
            }
            s.record("nps_scores", StubServer.obj("nps_id", StubServer.integer(request, "nps_id"), "score", score));
            return StubServer.obj("count", s.count("nps_scores", "nps_id", StubServer.integer(request, "nps_id")));
        });
    }

    /** The user's chat account; a reset gives it a new password. */
    private static JsonObject hxUser(StubServer s, boolean reset) {
        if (reset || !s.user().has("hx_password")) {
            s.user().addProperty("hx_password", UUID.randomUUID().toString().substring(0, 8));
        }
        return StubServer.obj("hx_id", "u" + s.userId(), "hx_password", StubServer.string(s.user(), "hx_password"));
    }

    // activity/

    private static void registerActivity(StubServer s) {
        s.route("activity/activity_lists", request -> {
            JsonArray activities = new JsonArray();
            JsonArray mocks = new JsonArray();
            for (JsonObject activity : activities(s, request)) {
                (activity.get("mock").getAsBoolean() ? mocks : activities).add(activity);
            }
            JsonArray courses = new JsonArray();
            for (JsonElement id : s.list("together_course_ids")) {
                JsonObject course = s.find("courses", "id", id.getAsInt());
                if (course != null && StubServer.string(course, "exam").equals(StubServer.string(request, "exam"))) {
                    courses.add(courseData(s, course));
                }
            }
            return StubServer.obj("activity_list", activities, "mock_list", mocks, "course_list", courses);
        });

        s.route("activity/activity_home_lists", request -> {
            JsonArray mocks = new JsonArray();
            for (JsonObject activity : activities(s, request)) {
                if (activity.get("mock").getAsBoolean()
                        && activity.get("is_real").getAsInt() == StubServer.integer(request, "is_real")) {
                    mocks.add(activity);
                }
            }
            return StubServer.obj("mock_list", mocks);
        });

        s.route("activity/mock_details", request -> {
            JsonObject activity = s.require("activities", "id", StubServer.integer(request, "activity_id"), "no such activity");
            int groupId = StubServer.integer(request, "group_id");
            JsonArray groups = new JsonArray();
            for (JsonElement group : activity.getAsJsonArray("groups")) {
                if (groupId == 0 || group.getAsJsonObject().get("id").getAsInt() == groupId) {
                    groups.add(group);
                }
            }
            return StubServer.obj("id", activity.get("id").getAsInt(), "name", StubServer.string(activity, "name"), "groups", groups);
        });

        s.route("activity/mock_submit", request -> {
            JsonObject activity = s.require("activities", "id", StubServer.integer(request, "exam_id"), "no such activity");
            // An objective answer is scored against the key; a subjective one (a question without
            // selections) as the user marked and scored it.
            int correct = 0;
            double score = 0;
            JsonArray answers = StubServer.array(request, "answers");
            for (JsonElement answer : answers) {
                JsonObject row = answer.getAsJsonObject();
                JsonObject question = s.find("questions", "id", row.get("id").getAsLong());
                if (question == null) {
                    continue;
                }
                if (question.getAsJsonArray("selections").size() == 0) {
                    correct += MapRoutes.number(row, "correct") == 1 ? 1 : 0;
                    double given = row.has("user_score") ? row.get("user_score").getAsDouble() : 0;
                    score += Double.isNaN(given) ? 0 : given;
                } else if (StubServer.string(question.getAsJsonObject("answer"), "answer").equals(StubServer.string(row, "answer"))) {
                    correct++;
                    score += question.get("score").getAsDouble();
                }
            }
            JsonObject result = s.record("mock_submits", StubServer.obj("exam_id", activity.get("id").getAsInt(),
                    "group_id", StubServer.integer(request, "group_id"), "use_time", StubServer.integer(request, "use_time"),
                    "correct", correct, "score", score, "total", answers.size(),
                    "correct_rate", answers.size() == 0 ? 0 : correct * 100 / answers.size()));
            return result;
        });

        s.route("activity/activity_subscribe", request -> {
            JsonObject course = s.require("courses", "id", StubServer.integer(request, "course_id"), "no such course");
            boolean on = StubServer.integer(request, "is_subscribe") == 1;
            int lessonId = StubServer.integer(request, "lesson_id");
            if (lessonId == 0) {
                StubServer.mark(course, "subscribed_by", s.userId(), on);
            } else {
                for (JsonElement lesson : course.getAsJsonArray("lessons")) {
                    if (lesson.getAsJsonObject().get("id").getAsInt() == lessonId) {
                        StubServer.mark(lesson.getAsJsonObject(), "subscribed_by", s.userId(), on);
                    }
                }
            }
            return StubServer.GSON.toJsonTree(on);
        });

        // The together courses of the exam and test type with a lesson starting on the day (1
        // yesterday, 2 today, 3 tomorrow, local time), each marked live while a lesson is on.
        s.route("activity/free_live_list", request -> {
            long dayStart = java.time.LocalDate.now().plusDays(StubServer.integer(request, "day") - 2)
                    .atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
            JsonArray lives = new JsonArray();
            for (JsonElement id : s.list("together_course_ids")) {
                JsonObject course = s.require("courses", "id", id.getAsInt(), "no such course");
                if (!StubServer.string(course, "exam").equals(StubServer.string(request, "exam"))
                        || !StubServer.string(course, "test_type").equals(StubServer.string(request, "test_type"))) {
                    continue;
                }
                boolean onDay = false;
                boolean live = false;
                for (JsonElement element : course.getAsJsonArray("lessons")) {
                    JsonObject lesson = element.getAsJsonObject();
                    long start = lesson.has("start_time") ? lesson.get("start_time").getAsLong() : 0;
                    onDay |= start >= dayStart && start < dayStart + 86400;
                    live |= start <= StubServer.now() && StubServer.now() < start + lesson.get("duration").getAsLong();
                }
                if (onDay) {
                    JsonObject data = courseData(s, course);
                    data.addProperty("is_now_live", live ? 1 : 0);
                    data.addProperty("together_cover", StubServer.string(course, "cover"));
                    lives.add(StubServer.obj("course_data", data));
                }
            }
            return StubServer.obj("lives", lives);
        });
    }

    /** The activities for the request's exam and test type. */
    private static List<JsonObject> activities(StubServer s, JsonObject request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : s.list("activities")) {
            JsonObject activity = element.getAsJsonObject();
            if (StubServer.string(activity, "exam").equals(StubServer.string(request, "exam"))
                    && StubServer.string(activity, "test_type").equals(StubServer.string(request, "test_type"))) {
                found.add(activity);
            }
        }
        return found;
    }

    /** A course as YQCourseData reads it: price in fen and the user's subscription. */
    private static JsonObject courseData(StubServer s, JsonObject course) {
        JsonArray testTypes = new JsonArray();
        testTypes.add(StubServer.string(course, "test_type"));
        return StubServer.obj("id", course.get("id").getAsInt(), "name", StubServer.string(course, "name"),
                "exam", StubServer.string(course, "exam"), "test_type", testTypes,
                "price", CourseRoutes.price(course),
                "subscribe", StubServer.marked(course, "subscribed_by", s.userId()), "lessons", course.get("lessons"));
    }

    // crystal/, commodity/, privilege/, voucher/

    private static void registerGoods(StubServer s) {
        s.route("crystal/task_my", request -> taskMy(s));

        // Once a day: pays the sign-in task's crystals and the diamonds of the streak day's award,
        // and answers the balance with the streak and the total days signed in.
        s.route("crystal/sign_in", request -> {
            JsonObject task = taskOfType(s, "sign_in");
            if (doneToday(s, task)) {
                throw new Failure(400, "今天已签到");
            }
            JsonObject awards = s.data().getAsJsonObject("sign_in_awards");
            int streak = 1;
            Set<Long> signedDays = days(records(s, task));
            while (signedDays.contains(StubServer.now() / DAY - streak)) {
                streak++;
            }
            int paid = task.get("crystals").getAsInt();
            for (JsonElement element : awards.getAsJsonArray("consecutive_awards")) {
                JsonObject award = element.getAsJsonObject();
                if (award.get("day").getAsInt() == streak && award.get("object_type").getAsInt() == 4) {
                    paid += award.get("object_num").getAsInt();
                }
            }
            s.record("sign_ins", StubServer.obj("user_id", s.userId(), "crystals", paid));
            JsonArray lists = new JsonArray();
            lists.add(StubServer.obj("type", 1, "consecutive_day", streak, "consecutive_awards", awards.get("consecutive_awards")));
            lists.add(StubServer.obj("type", 2, "cumulative_day", signedDays.size() + 1,
                    "cumulative_awards", awards.get("cumulative_awards")));
            return StubServer.obj("crystals", crystals(s), "activity_lists", lists);
        });

        // A task done today pays its crystals once that day.
        s.route("crystal/task_receive", request -> {
            JsonObject task = s.require("tasks", "id", StubServer.integer(request, "task_id"), "no such task");
            if (status(s, task) != 1) {
                throw new Failure(400, "任务未完成或奖励已领取");
            }
            s.record("task_claims", StubServer.obj("user_id", s.userId(), "task_id", task.get("id").getAsInt(),
                    "crystals", task.get("crystals").getAsInt()));
            return taskMy(s);
        });

        s.route("commodity/commodity_query", request -> StubServer.obj("commodity",
                s.require("commodities", "id", StubServer.integer(request, "commodity_id"), "no such commodity")));

        s.route("privilege/vip_goods", request -> {
            JsonArray goods = new JsonArray();
            for (JsonElement item : s.list("vip_goods")) {
                if (item.getAsJsonObject().get("vip_id").getAsInt() == StubServer.integer(request, "vip_id")) {
                    goods.add(item);
                }
            }
            return StubServer.obj("vip_goods", goods);
        });

        // The user's unused, unexpired vouchers of the type; page_size 0 is all of them.
        s.route("voucher/voucher_my", request -> {
            List<JsonObject> vouchers = new ArrayList<>();
            for (JsonElement element : s.list("vouchers")) {
                JsonObject voucher = element.getAsJsonObject();
                if (StubServer.string(voucher, "type").equals(StubServer.string(request, "type"))
                        && !voucher.get("used").getAsBoolean() && voucher.get("end_time").getAsLong() > StubServer.now()) {
                    vouchers.add(voucher);
                }
            }
            JsonArray page = new JsonArray();
            if (StubServer.integer(request, "page_size") == 0) {
                vouchers.forEach(page::add);
            } else {
                page = StubServer.page(vouchers, request);
            }
            return StubServer.obj("vouchers", page);
        });
    }

    /** The user's tasks in their groups, each with its state, and the user's balance. */
    private static JsonObject taskMy(StubServer s) {
        JsonArray groups = new JsonArray();
        Map<String, JsonArray> byName = new LinkedHashMap<>();
        for (JsonElement element : s.list("tasks")) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            task.addProperty("status", status(s, element.getAsJsonObject()));
            byName.computeIfAbsent(StubServer.string(task, "group"), name -> {
                JsonObject group = StubServer.obj("name", name);
                group.add("tasks", new JsonArray());
                groups.add(group);
                return group.getAsJsonArray("tasks");
            }).add(task);
        }
        return StubServer.obj("crystals", crystals(s), "lottery_title", StubServer.string(s.data(), "lottery_title"),
                "task_groups", groups);
    }

    /** 0 to do, 1 done today and its crystals not yet received, 2 received (a sign-in pays at once). */
    private static int status(StubServer s, JsonObject task) {
        if (!doneToday(s, task)) {
            return 0;
        }
        if (StubServer.string(task, "type").equals("sign_in")) {
            return 2;
        }
        for (JsonElement claim : own(s, "task_claims")) {
            if (claim.getAsJsonObject().get("task_id").getAsInt() == task.get("id").getAsInt()
                    && claim.getAsJsonObject().get("time").getAsLong() / DAY == StubServer.now() / DAY) {
                return 2;
            }
        }
        return 1;
    }

    private static JsonObject taskOfType(StubServer s, String type) {
        for (JsonElement task : s.list("tasks")) {
            if (StubServer.string(task.getAsJsonObject(), "type").equals(type)) {
                return task.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** The user's crystals: the sign-ins' and the received tasks', less what the error exports and the orders paid with them cost. */
    static int crystals(StubServer s) {
        int crystals = 0;
        for (String key : new String[]{"sign_ins", "task_claims"}) {
            for (JsonElement record : own(s, key)) {
                crystals += record.getAsJsonObject().get("crystals").getAsInt();
            }
        }
        for (JsonElement export : own(s, "error_exports")) {
            crystals -= export.getAsJsonObject().get("crystals").getAsInt();
        }
        for (JsonElement order : own(s, "orders")) {
            JsonObject paid = order.getAsJsonObject();
            if (paid.get("paid").getAsBoolean() && StubServer.string(paid, "pay_channel").equals("crystal")) {
                crystals -= paid.get("amount").getAsInt();
            }
        }
        return crystals;
    }

    /** The user's own records of list key. */
    private static JsonArray own(StubServer s, String key) {
        return s.items(key, "user_id", s.userId());
    }

    /** What the user posted that completes a task: sign-ins, answers in the question bank, or shares. */
    private static JsonArray records(StubServer s, JsonObject task) {
        switch (StubServer.string(task, "type")) {
            case "sign_in":
                return own(s, "sign_ins");
            case "exercise":
                return own(s, "map_answers");
            case "share":
                return own(s, "user_shares");
            default:
                return new JsonArray();
        }
    }

    /** The days with records. */
    private static Set<Long> days(JsonArray records) {
        Set<Long> days = new HashSet<>();
        for (JsonElement record : records) {
            days.add(record.getAsJsonObject().get("time").getAsLong() / DAY);
        }
        return days;
    }

    private static boolean doneToday(StubServer s, JsonObject task) {
        long dayStart = StubServer.now() - StubServer.now() % DAY;
        for (JsonElement record : records(s, task)) {
            if (record.getAsJsonObject().has("time") && record.getAsJsonObject().get("time").getAsLong() >= dayStart) {
                return true;
            }
        }
        return false;
    }
}
