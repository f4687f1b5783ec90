/*
 * Stands in for the app's API server (not available): the light-learn video endpoints of
 * YQLightLearnApiService that the app calls (video/..., lesson/watch_time). Request fields: tab_id,
 * group_id, video_id, comment_id, and for comments type (1 = reply), target_id (the comment replied
 * to), content; answers for a video's questions; page (from 1) and page_size for lists.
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
        s.route("video/tab_list", request -> StubServer.obj("tabs", s.list("video_tabs")));

        s.route("video/video_group_list", request -> StubServer.obj("groups",
                s.items("video_groups", "tab_id", StubServer.integer(request, "tab_id"))));

        s.route("video/get_video_by_groupid", request -> {
            JsonObject group = s.require("video_groups", "id", StubServer.integer(request, "group_id"), "no such group");
            return StubServer.obj("videos", s.items("videos", "group_id", group.get("id").getAsInt()));
        });

        // The video with its handout and its practice questions, their answers included for the analysis,
        // and the user's latest answers to them (last_answer) once given.
        s.route("video/get_video_extra_info", request -> {
            JsonObject video = videoOf(s, request).deepCopy();
            JsonObject handout = video.getAsJsonObject("handout");
            handout.addProperty("url", s.fileUrl(StubServer.string(handout, "url")));
            for (JsonElement exercise : s.items("video_exercises", "video_id", video.get("id").getAsInt())) {
                if (exercise.getAsJsonObject().get("user_id").getAsInt() == s.userId()) {
                    video.add("last_answer", exercise.getAsJsonObject().get("answers"));
                }
            }
            return StubServer.obj("video_extra_info", video);
        });

        // The user's answers to a video's questions: the chosen keys, in the questions' order.
        s.route("video/submit_exercise", request -> {
            JsonObject video = videoOf(s, request);
            s.record("video_exercises", StubServer.obj("video_id", video.get("id"), "user_id", s.userId(),
                    "answers", StubServer.array(request, "answers")));
            return StubServer.obj("video_id", video.get("id"));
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

        // Only its author deletes a comment; its replies go with it.
        s.route("video/delete_comment", request -> {
            JsonObject comment = commentOf(s, request, "comment_id");
            if (comment.getAsJsonObject("user").get("id").getAsInt() != s.userId()) {
                throw new Failure(403, "只能删除自己的评论");
            }
            int id = comment.get("comment_id").getAsInt();
            JsonArray comments = s.list("comments");
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject item = comments.get(i).getAsJsonObject();
                if (item.get("comment_id").getAsInt() == id || item.get("reply_to").getAsInt() == id) {
                    comments.remove(i);
                }
            }
            return StubServer.obj("comment_id", id);
        });

        s.route("video/watch_log", request -> watchLog(s, request, "video_watch_logs", "video_id"));
        s.route("lesson/watch_time", request -> watchLog(s, request, "lesson_watch_logs", "lesson_id"));
    }

    private static JsonObject videoOf(StubServer s, JsonObject request) throws Failure {
        return s.require("videos", "id", StubServer.integer(request, "video_id"), "no such video");
    }

    /** The comment a request names; a missing one fails with 677 (comment deleted). */
    private static JsonObject commentOf(StubServer s, JsonObject request, String field) throws Failure {
        JsonObject comment = s.find("comments", "comment_id", StubServer.integer(request, field));
        if (comment == null) {
            throw new Failure(677, "评论已删除");
        }
        return comment;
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
}
