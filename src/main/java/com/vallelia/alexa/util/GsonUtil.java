/*
 * Wraps one shared Gson instance for converting objects to and from JSON text, and turns a JSON
 * array into a typed list.
 */
package com.vallelia.alexa.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON text of objects.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * The objects of a JSON array; JSON that is empty, null or not an array gives an empty list.
     */
    public static <T> List<T> analysisJsonObjectToList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return list;
        }
        // Input that is not valid JSON is not caught here, so the parser's exception reaches the
        // caller. Each array element is converted separately with the shared Gson.
        JsonElement parsed = JsonParser.parseString(json);
        if (!parsed.isJsonArray()) {
            return list;
        }
        for (JsonElement element : parsed.getAsJsonArray()) {
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }
}
