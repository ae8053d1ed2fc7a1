package com.vallelia.ble.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JsonUtils {
    private static Gson gson = new Gson();

    public static String toJson(Object data) {
        return gson.toJson(data);
    }

    /**
     * Returns a fixed-size list backed by the array; adding or removing throws.
     */
    public static <T> List<T> fromJsonArray(String json, Class<T[]> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        T[] arr = gson.fromJson(json, cls);
        List<T> tList = Arrays.asList(arr);
        return tList;
    }

    /**
     * Parses to JsonObjects first and then each to cls, which keeps the element type that erasure
     * would drop; a JSON "null" body gives null and the loop throws.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        Type listType = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjectList = gson.fromJson(json, listType);

        ArrayList<T> tList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjectList) {
            T t = gson.fromJson(jsonObject, cls);
            tList.add(t);
        }
        return tList;
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, cls);
    }
}
