package com.vallelia.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON through one shared Gson.
 */
public class GsonUtil {

    /**
     * Gson instances are thread-safe, so one is shared by all callers.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Parses a JSON array into a list, through the array class of its elements (such as
     * int[][].class for a list of int[]); null or empty JSON gives an empty list.
     */
    public static <T> List<T> analysisJsonArrayToList(String json, Class<T[]> arrayClass) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        // The array class carries the element type, which a generic List<T> would lose to erasure.
        T[] array = GSON.fromJson(json, arrayClass);
        // The JSON text "null" yields a null array; the copy into an ArrayList makes the result
        // growable, unlike Arrays.asList.
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    /**
     * Parses a JSON array element by element into objects of the given class; null or empty JSON
     * gives an empty list.
     */
    public static <T> List<T> analysisJsonObjectToList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return list;
        }
        // getAsJsonArray throws when the JSON is not an array.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            // Each element is converted on its own; a JSON null element becomes a null entry.
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }
}
