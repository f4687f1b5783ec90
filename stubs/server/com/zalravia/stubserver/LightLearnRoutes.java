/*
 * Stands in for the app's API server (not available): the light-learn video endpoints of
 * YQLightLearnApiService (video/..., lesson/watch_time). Request fields: video_id, group_id,
 * tab_id, comment_id, and for comments type (1 = reply), target_id (the comment replied to),
 * content; page (from 1) and page_size for lists; answers [{question_id, answer}] for exercises.
 */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalravia.stubserver.StubServer.Failure;

import java.util.ArrayList;
import java.util.List;

final class LightLearnRoutes {

    private LightLearnRoutes() {
    }

    static void register(StubServer s) {
        s.route("video/tab_list", request -> {
            JsonArray tabs = new JsonArray();
            for (JsonElement tab : s.list("video_tabs")) {
                JsonObject copy = tab.getAsJsonObject().deepCopy();
                copy.addProperty("group_count", s.count("video_groups", "tab_id", copy.get("id").getAsInt()));
                tabs.add(copy);
            }
            return StubServer.obj("tabs", tabs);
        });

        s.route("video/video_group_list", request -> {
            JsonArray groups = new JsonArray();
            for (JsonElement group : s.list("video_groups")) {
                if (!request.has("tab_id") || group.getAsJsonObject().get("tab_id").getAsInt() == request.get("tab_id").getAsInt()) {
                    groups.add(groupView(s, group.getAsJsonObject()));
                }
            }
            return StubServer.obj("groups", groups);
        });

        s.route("video/get_video_by_groupid", request -> {
            JsonObject group = groupOf(s, request);
            JsonArray videos = new JsonArray();
            for (JsonElement video : s.list("videos")) {
                if (video.getAsJsonObject().get("group_id").getAsInt() == group.get("id").getAsInt()) {
                    videos.add(videoView(s, video.getAsJsonObject()));
                }
            }
            return StubServer.obj("group", groupView(s, group), "videos", videos);
        });

        s.route("video/get_video_extra_info", request -> {
            JsonObject video = videoOf(s, request);
            JsonObject extra = videoView(s, video);
            extra.add("handout", video.get("handout"));
            JsonArray questions = new JsonArray();
            for (JsonElement question : video.getAsJsonArray("questions")) {
                JsonObject copy = question.getAsJsonObject().deepCopy();
                copy.remove("answer");
                questions.add(copy);
            }
            extra.add("questions", questions);
            JsonObject last = null;
            for (JsonElement exercise : s.list("video_exercises")) {
                if (exercise.getAsJsonObject().get("video_id").getAsInt() == video.get("id").getAsInt()) {
                    last = exercise.getAsJsonObject();
                }
            }
            extra.add("last_answer", last);
            return StubServer.obj("video_extra_info", extra);
        });

        s.route("video/comments", request -> {
            JsonObject video = videoOf(s, request);
            List<JsonObject> top = new ArrayList<>();
            for (JsonElement comment : s.list("comments")) {
                JsonObject object = comment.getAsJsonObject();
                if (object.get("object_id").getAsInt() == video.get("id").getAsInt() && object.get("reply_to").getAsInt() == 0) {
                    top.add(0, object);
                }
            }
            JsonArray comments = new JsonArray();
            for (JsonElement comment : StubServer.page(top, request)) {
                comments.add(s.commentView("comments", comment.getAsJsonObject()));
            }
            return StubServer.obj("comments", comments, "count", top.size());
        });

        s.route("video/single_comment", request -> s.commentView("comments", commentOf(s, request, "comment_id")));

        s.route("video/submit_comment", request -> {
            String content = StubServer.string(request, "content").trim();
            if (content.isEmpty()) {
                throw new Failure(400, "评论内容不能为空");
            }
            for (JsonElement word : s.list("forbidden_words")) {
                if (content.contains(word.getAsString())) {
                    throw new Failure(663, "评论含有违规内容");
                }
            }
            if (s.user().get("comment_banned").getAsBoolean()) {
                throw new Failure(690, "你已被禁止评论");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("comment_id", s.nextId("comments", "comment_id"));
            if (request.has("type") && request.get("type").getAsInt() == 1) {
                JsonObject target = commentOf(s, request, "target_id");
                comment.add("object_id", target.get("object_id"));
                comment.add("reply_to", target.get("comment_id"));
            } else {
                comment.add("object_id", videoOf(s, request).get("id"));
                comment.addProperty("reply_to", 0);
            }
            comment.addProperty("scene", "video");
            comment.addProperty("comment", content);
            comment.add("user", StubServer.obj("id", s.userId(), "name", s.user().get("username"), "photo", s.user().get("photo_url")));
            comment.add("liked_by", new JsonArray());
            return s.commentView("comments", s.record("comments", comment));
        });

        s.route("video/like_comment", request -> {
            JsonObject comment = commentOf(s, request, "comment_id");
            StubServer.mark(comment, "liked_by", s.userId(), !StubServer.marked(comment, "liked_by", s.userId()));
            return StubServer.obj("is_like", StubServer.marked(comment, "liked_by", s.userId()) ? 1 : 0,
                    "like_count", StubServer.marks(comment, "liked_by"));
        });

        s.route("video/add_like_video", request -> toggle(s, videoOf(s, request), "liked_by", true, "is_like", "like_count"));
        s.route("video/cancel_like_video", request -> toggle(s, videoOf(s, request), "liked_by", false, "is_like", "like_count"));
        s.route("video/add_collect_video", request -> toggle(s, videoOf(s, request), "collected_by", true, "is_collect", "collect_count"));
        s.route("video/cancel_collect_video", request -> toggle(s, videoOf(s, request), "collected_by", false, "is_collect", "collect_count"));
        s.route("video/add_follow_group", request -> toggle(s, groupOf(s, request), "followed_by", true, "is_follow", "follow_count"));
        s.route("video/cancel_follow_group", request -> toggle(s, groupOf(s, request), "followed_by", false, "is_follow", "follow_count"));

        s.route("video/submit_exercise", request -> {
            JsonObject video = videoOf(s, request);
            JsonArray results = new JsonArray();
            int correct = 0;
            for (JsonElement element : StubServer.array(request, "answers")) {
                JsonObject answer = element.getAsJsonObject();
                JsonObject question = null;
                for (JsonElement candidate : video.getAsJsonArray("questions")) {
                    if (candidate.getAsJsonObject().get("id").getAsInt() == StubServer.integer(answer, "question_id")) {
                        question = candidate.getAsJsonObject();
                    }
                }
                if (question == null) {
                    throw new Failure(404, "no such question");
                }
                boolean right = question.get("answer").getAsString().equals(StubServer.string(answer, "answer"));
                correct += right ? 1 : 0;
                results.add(StubServer.obj("question_id", question.get("id"), "answer", StubServer.string(answer, "answer"),
                        "correct", right ? 1 : 0, "correct_answer", question.get("answer")));
            }
            int total = results.size();
            return s.record("video_exercises", StubServer.obj("video_id", video.get("id"), "answers", results,
                    "correct_count", correct, "total", total, "correct_rate", total == 0 ? 0 : correct * 100 / total));
        });

        s.route("video/watch_log", request -> watchLog(s, request, "video_watch_logs", "video_id"));
        s.route("lesson/watch_time", request -> watchLog(s, request, "lesson_watch_logs", "lesson_id"));

        s.route("video/expect", request -> post(s, request, "video_expects"));
        s.route("video/submit_feedback", request -> post(s, request, "video_feedbacks"));
        s.route("video/active_log", request -> post(s, request, "video_active_logs"));

        s.route("video/submit_score", request -> {
            int score = StubServer.integer(request, "score");
            if (score < 1 || score > 5) {
                throw new Failure(400, "score must be 1 to 5");
            }
            JsonObject video = videoOf(s, request);
            s.record("video_scores", StubServer.obj("video_id", video.get("id"), "score", score));
            int count = 0;
            int sum = 0;
            for (JsonElement record : s.list("video_scores")) {
                if (record.getAsJsonObject().get("video_id").getAsInt() == video.get("id").getAsInt()) {
                    count++;
                    sum += record.getAsJsonObject().get("score").getAsInt();
                }
            }
            return StubServer.obj("score_count", count, "average_score", (double) sum / count);
        });
    }

    private static JsonObject videoOf(StubServer s, JsonObject request) throws Failure {
        return s.require("videos", "id", StubServer.integer(request, "video_id"), "no such video");
    }

    private static JsonObject groupOf(StubServer s, JsonObject request) throws Failure {
        return s.require("video_groups", "id", StubServer.integer(request, "group_id"), "no such group");
    }

    /** The comment a request names; a missing one fails with 677 (comment deleted). */
    private static JsonObject commentOf(StubServer s, JsonObject request, String field) throws Failure {
        JsonObject comment = s.find("comments", "comment_id", StubServer.integer(request, field));
        if (comment == null) {
            throw new Failure(677, "评论已删除");
        }
        return comment;
    }

    /** A video as the app lists it: the user's like and collect flags and its counts. */
    private static JsonObject videoView(StubServer s, JsonObject video) {
        JsonObject copy = video.deepCopy();
        copy.remove("handout");
        copy.remove("questions");
        copy.remove("liked_by");
        copy.remove("collected_by");
        copy.addProperty("is_like", StubServer.marked(video, "liked_by", s.userId()) ? 1 : 0);
        copy.addProperty("like_count", StubServer.marks(video, "liked_by"));
        copy.addProperty("is_collect", StubServer.marked(video, "collected_by", s.userId()) ? 1 : 0);
        copy.addProperty("comment_count", s.count("comments", "object_id", video.get("id").getAsInt()));
        copy.addProperty("watch_count", s.count("video_watch_logs", "video_id", video.get("id").getAsInt()));
        return copy;
    }

    /** A group as the app lists it: the user's follow flag and its counts. */
    private static JsonObject groupView(StubServer s, JsonObject group) {
        JsonObject copy = group.deepCopy();
        copy.remove("followed_by");
        copy.addProperty("is_follow", StubServer.marked(group, "followed_by", s.userId()) ? 1 : 0);
        copy.addProperty("follow_count", StubServer.marks(group, "followed_by"));
        copy.addProperty("video_count", s.count("videos", "group_id", group.get("id").getAsInt()));
        return copy;
    }

    private static JsonObject toggle(StubServer s, JsonObject item, String field, boolean on, String flag, String count) {
        StubServer.mark(item, field, s.userId(), on);
        return StubServer.obj(flag, on ? 1 : 0, count, StubServer.marks(item, field));
    }

    /** Keeps a watch log and answers how many the same video or lesson has. */
    private static JsonObject watchLog(StubServer s, JsonObject request, String key, String idField) {
        JsonObject log = s.record(key, request.deepCopy());
        int count = 0;
        for (JsonElement record : s.list(key)) {
            if (StubServer.string(record.getAsJsonObject(), idField).equals(StubServer.string(log, idField))) {
                count++;
            }
        }
        return StubServer.obj("watch_count", count);
    }

    /** Keeps a posted record about a video and answers how many the video has. */
    private static JsonObject post(StubServer s, JsonObject request, String key) throws Failure {
        JsonObject video = videoOf(s, request);
        s.record(key, request.deepCopy());
        return StubServer.obj("count", s.count(key, "video_id", video.get("id").getAsInt()));
    }
}
