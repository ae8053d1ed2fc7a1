/*
 * Converts nested integer lists to and from JSON text, through one Gson instance shared by all
 * calls.
 */
package com.vallelia.life.database.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * Stores rows of integers as JSON text, for example [[1,120],[2,118]].
 */
public class IntegerListListConverter implements PropertyConverter<List<List<Integer>>, String> {

    private static final Gson GSON = new Gson();

    @Override
    public List<List<Integer>> convertToEntityProperty(String databaseValue) {
        // Both null and an empty string load as null, while "[]" loads as an empty list.
        if (databaseValue == null || databaseValue.isEmpty()) {
            return null;
        }
        // The anonymous TypeToken carries the full nested generic type to Gson, which it needs to
        // build a List<List<Integer>>.
        return GSON.fromJson(databaseValue, new TypeToken<List<List<Integer>>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<List<Integer>> entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty);
    }
}
