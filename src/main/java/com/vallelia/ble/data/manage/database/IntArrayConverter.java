/*
 * Lets greenDAO keep an int[] property in a text column by converting it to and from JSON with
 * Gson; null maps to null in both directions.
 */
package com.vallelia.ble.data.manage.database;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores an int[] column as its JSON text.
 */
public class IntArrayConverter implements PropertyConverter<int[], String> {

    private static final Gson GSON = new Gson();

    @Override
    public int[] convertToEntityProperty(String databaseValue) {
        // Example: the column text [3,5,8] becomes new int[]{3, 5, 8}; text that is not a JSON int
        // array makes Gson throw.
        return databaseValue == null ? null : GSON.fromJson(databaseValue, int[].class);
    }

    @Override
    public String convertToDatabaseValue(int[] entityProperty) {
        // new int[]{3, 5, 8} is stored as the text [3,5,8].
        return entityProperty == null ? null : GSON.toJson(entityProperty);
    }
}
