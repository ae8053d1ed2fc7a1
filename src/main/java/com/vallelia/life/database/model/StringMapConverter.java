/*
 * Converts a string-to-string map to and from JSON object text for one column, using one shared
 * Gson; reads never return null.
 */
package com.vallelia.life.database.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores a string map as a JSON object; a missing or unreadable value reads back as an empty map.
 */
public class StringMapConverter implements PropertyConverter<Map<String, String>, String> {

    private static final Gson GSON = new Gson();

    @Override
    public Map<String, String> convertToEntityProperty(String databaseValue) {
        Map<String, String> map = null;
        // Only text that starts with "{" is parsed, so null, "" or "[]" fall through to a new
        // empty HashMap.
        if (databaseValue != null && databaseValue.startsWith("{")) {
            map = GSON.fromJson(databaseValue, new TypeToken<HashMap<String, String>>() {
            }.getType());
        }
        return map == null ? new HashMap<>() : map;
    }

    @Override
    public String convertToDatabaseValue(Map<String, String> entityProperty) {
        // A null map is stored as null, which reads back as an empty map, so null does not survive
        // a round trip.
        return entityProperty == null ? null : GSON.toJson(entityProperty);
    }
}
