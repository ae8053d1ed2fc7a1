/*
 * Converts a List<Integer> to and from JSON text with one shared Gson instance, treating null and
 * empty text as a null list.
 */
package com.vallelia.life.database.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * Stores a list of integers as its JSON text, for example [1,2,3].
 */
public class ListConvert implements PropertyConverter<List<Integer>, String> {

    private static final Gson GSON = new Gson();

    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        // An empty column string gives null, while the text "[]" gives an empty list.
        if (databaseValue == null || databaseValue.isEmpty()) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic type List<Integer>, which type
        // erasure would otherwise lose.
        return GSON.fromJson(databaseValue, new TypeToken<List<Integer>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty);
    }
}
