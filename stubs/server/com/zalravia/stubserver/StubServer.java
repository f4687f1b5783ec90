/*
 * Stands in for the app's API server (not available): a plain JDK HTTP server on loopback that
 * serves the endpoints the app posts to, from the seed data in seed.json beside this file, keeps
 * what the app posts, and computes its answers from its data and the request. The files the seed
 * names (handouts) lie in files/ beside it; the server serves them and gives their URLs under its own.
 */
package com.zalravia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every endpoint is a POST of a JSON object to a path under the root. A success answers 200 with
 * the payload itself; a failure answers 400 (404 for an unknown path) with {"code", "message"},
 * the shape YQBaseObserver reads. While data has "maintain_until" (epoch seconds) in the future,
 * every request fails with 999 and the message {"expect_maintain_time": that end, in epoch seconds}.
 */
public class StubServer {

    /** One endpoint: reads the request and the server's data, answers a payload or fails. */
    interface Route {
        JsonElement handle(JsonObject request) throws Failure;
    }

    /** A failure answer with the app's error code. */
    static class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Route> routes = new HashMap<>();

    private final JsonObject data;

    private HttpServer http;

    /** The session token of the request being served (its "token" header), or "". */
    private String token = "";

    public StubServer() {
        InputStream seed = StubServer.class.getResourceAsStream("seed.json");
        if (seed == null) {
            throw new IllegalStateException("seed.json is not on the class path");
        }
        data = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        MessageRoutes.register(this);
        LightLearnRoutes.register(this);
        MapRoutes.register(this);
        ErrorRoutes.register(this);
        CourseRoutes.register(this);
        UserRoutes.register(this);
    }

    /** Starts a server on loopback; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.createContext("/files/", server::serveFile);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in API server on " + server.getUrl() + " (port " + server.getPort() + ")");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app (YQRetrofitHelper's zalravia.api.url). */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The URL this server serves a file of the seed at, from its path (files/...); no file stays "". */
    String fileUrl(String path) {
        return path.isEmpty() ? "" : getUrl() + path;
    }

    /** The live data: the seed plus what was posted. A test may change it (e.g. mark something bought). */
    public JsonObject data() {
        return data;
    }

    public void stop() {
        http.stop(0);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            long maintainUntil = data.has("maintain_until") ? data.get("maintain_until").getAsLong() : 0;
            Route route = routes.get(exchange.getRequestURI().getPath().substring(1));
            if (maintainUntil > now()) {
                throw new Failure(999, GSON.toJson(obj("expect_maintain_time", maintainUntil)));
            }
            if (route == null) {
                status = 404;
                throw new Failure(404, "no such endpoint: " + exchange.getRequestURI().getPath());
            }
            token = exchange.getRequestHeaders().getFirst("token") == null ? "" : exchange.getRequestHeaders().getFirst("token");
            checkSession();
            answer = route.handle(request);
        } catch (Failure failure) {
            status = status == 200 ? 400 : status;
            answer = obj("code", failure.code, "message", failure.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = obj("code", 400, "message", "bad request: " + e);
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A GET of files/NAME answers the file shipped beside the seed, 404 when there is none. */
    private void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try (InputStream file = StubServer.class.getResourceAsStream(path)) {
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] bytes = file.readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", URLConnection.guessContentTypeFromName(path));
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /**
     * A session this server issued fails once it was logged out (601, the login is no longer
     * valid) or a later login replaced it (684, logged in on another device). A token it never
     * issued passes: a session from before the server started.
     */
    private void checkSession() throws Failure {
        if (list("ended_sessions").contains(GSON.toJsonTree(token))) {
            throw new Failure(601, "登录信息已失效");
        }
        JsonArray sessions = list("sessions");
        for (int i = 0; i < sessions.size() - 1; i++) {
            if (string(sessions.get(i).getAsJsonObject(), "token").equals(token)) {
                throw new Failure(684, "账号已在其他设备登录");
            }
        }
    }

    // Helpers for the routes.

    String token() {
        return token;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    JsonObject user() {
        return data.getAsJsonObject("user");
    }

    int userId() {
        return user().get("id").getAsInt();
    }

    /** The list under key, created empty when the seed has none (posted records). */
    JsonArray list(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** The item of list key whose field equals value, or null. */
    JsonObject find(String key, String field, long value) {
        for (JsonElement item : list(key)) {
            JsonObject object = item.getAsJsonObject();
            if (object.has(field) && object.get(field).getAsLong() == value) {
                return object;
            }
        }
        return null;
    }

    /** Like find, but a missing item fails with code 404 and the message. */
    JsonObject require(String key, String field, long value, String message) throws Failure {
        JsonObject object = find(key, field, value);
        if (object == null) {
            throw new Failure(404, message);
        }
        return object;
    }

    /** One more than the largest value of field in list key. */
    int nextId(String key, String field) {
        int max = 0;
        for (JsonElement item : list(key)) {
            max = Math.max(max, item.getAsJsonObject().get(field).getAsInt());
        }
        return max + 1;
    }

    /** Appends a record of what the app posted, stamped with the time. */
    JsonObject record(String key, JsonObject record) {
        record.addProperty("time", now());
        list(key).add(record);
        return record;
    }

    /** The records of list key whose field equals value. */
    JsonArray items(String key, String field, long value) {
        JsonArray items = new JsonArray();
        for (JsonElement item : list(key)) {
            JsonObject object = item.getAsJsonObject();
            if (object.has(field) && object.get(field).getAsLong() == value) {
                items.add(object);
            }
        }
        return items;
    }

    /** Number of records in list key whose field equals value. */
    int count(String key, String field, long value) {
        return items(key, field, value).size();
    }

    /** A comment of list key as the app reads it: the user's like, the counts, its replies oldest first. */
    JsonObject commentView(String key, JsonObject comment) {
        JsonObject copy = comment.deepCopy();
        copy.remove("liked_by");
        copy.addProperty("is_like", marked(comment, "liked_by", userId()) ? 1 : 0);
        copy.addProperty("like_count", marks(comment, "liked_by"));
        copy.addProperty("course_id", 0);
        JsonArray replys = new JsonArray();
        for (JsonElement reply : list(key)) {
            if (reply.getAsJsonObject().get("reply_to").getAsInt() == comment.get("comment_id").getAsInt()) {
                replys.add(commentView(key, reply.getAsJsonObject()));
            }
        }
        copy.add("replys", replys);
        copy.addProperty("reply_count", replys.size());
        return copy;
    }

    /** Adds the user's id to (on) or removes it from (off) the id list field of an item. */
    static void mark(JsonObject item, String field, int userId, boolean on) {
        if (!item.has(field)) {
            item.add(field, new JsonArray());
        }
        JsonArray ids = item.getAsJsonArray(field);
        ids.remove(GSON.toJsonTree(userId));
        if (on) {
            ids.add(userId);
        }
    }

    /** Whether the id list field of an item holds the user's id. */
    static boolean marked(JsonObject item, String field, int userId) {
        return item.has(field) && item.getAsJsonArray(field).contains(GSON.toJsonTree(userId));
    }

    /** Size of the id list field of an item. */
    static int marks(JsonObject item, String field) {
        return item.has(field) ? item.getAsJsonArray(field).size() : 0;
    }

    /** The request's page (page from 1, page_size, default 20) of items. */
    static JsonArray page(List<JsonObject> items, JsonObject request) {
        int pageSize = request.has("page_size") ? Math.max(1, request.get("page_size").getAsInt()) : 20;
        int page = request.has("page") ? Math.max(1, request.get("page").getAsInt()) : 1;
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(items.size(), page * pageSize); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    /** Builds an object from key, value pairs. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return object;
    }

    static int integer(JsonObject request, String key) throws Failure {
        if (!request.has(key) || request.get(key).isJsonNull()) {
            throw new Failure(400, "missing " + key);
        }
        return request.get(key).getAsInt();
    }

    static String string(JsonObject request, String key) {
        return request.has(key) && !request.get(key).isJsonNull() ? request.get(key).getAsString() : "";
    }

    static JsonArray array(JsonObject request, String key) {
        return request.has(key) && request.get(key).isJsonArray() ? request.getAsJsonArray(key) : new JsonArray();
    }
}
