package com.vallelia.alexa.util;

import com.google.gson.Gson;

/**
 * JSON text of objects.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
