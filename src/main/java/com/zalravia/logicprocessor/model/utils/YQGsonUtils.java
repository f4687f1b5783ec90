package com.zalravia.logicprocessor.model.utils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Gson conversions between beans and JSON text or org.json values.
 */
public class YQGsonUtils {

    /** JSON keys are the snake_case of the bean fields, as the server writes them. */
    public static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(JSONObject json, Class<T> clazz) {
        return GSON.fromJson(json.toString(), clazz);
    }

    public static <T> List<T> fromJson(JSONArray json, Class<T> clazz) {
        return GSON.fromJson(json.toString(), TypeToken.getParameterized(List.class, clazz).getType());
    }
}
