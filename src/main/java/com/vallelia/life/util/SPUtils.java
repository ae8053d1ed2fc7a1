/*
 * Keeps typed app settings in one private SharedPreferences file, with put choosing the typed
 * setter from the runtime class of the value and get choosing the typed getter from the runtime
 * class of the default. Both must use matching types for the same key.
 */
package com.vallelia.life.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallelia.common.IdoApp;

/**
 * The app's SharedPreferences: one file, values kept under the caller's key with the type of the
 * value handed in.
 */
public class SPUtils {

    /**
     * Every method reads and writes this one file, so renaming it leaves values saved under the
     * old name unreachable.
     */
    public static final String FILE_NAME = "share_data";

    public static SharedPreferences getSharedPreferences() {
        return IdoApp.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Boolean, Float or Long under its type; any other value is stored
     * as its toString(), and null removes the key.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            // Doubles are narrowed to float, so 1.23456789 is read back as about 1.2345679.
            editor.putFloat(key, ((Double) value).floatValue());
        } else {
            editor.putString(key, value.toString());
        }
        // apply() returns before the disk write, but the new value is visible to later get calls
        // at once.
        editor.apply();
    }

    /**
     * Reads the value under key with the type of defaultObject, which is returned when the key is
     * missing (a null default reads a String).
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = getSharedPreferences();
        // A null default falls into the String branch and yields null when the key is missing.
        if (defaultObject == null || defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            // If the key holds another type, such as a String, getInt throws ClassCastException
            // instead of returning the default.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Double) {
            // This matches put, which stores Doubles as float, and widens the stored float back to
            // double.
            return (double) sp.getFloat(key, ((Double) defaultObject).floatValue());
        }
        // Other default types read the toString() text that put stored, so the result is a String,
        // not the default's type.
        return sp.getString(key, defaultObject.toString());
    }

    public static void remove(String key) {
        getSharedPreferences().edit().remove(key).apply();
    }

    public static boolean contains(String key) {
        return getSharedPreferences().contains(key);
    }
}
