/*
 * Stores and reads single settings in the app's private SharedPreferences file. put picks the
 * typed setter from the runtime class of the value. get picks the typed getter from the runtime
 * class of the default, so the default given to get must have the same type the value was stored
 * with.
 */
package com.vallelia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallelia.common.IdoApp;

/**
 * The app's key-value settings; a value is read back with the type of its default.
 */
public class SPUtils {

    /**
     * Every setting lives in this one file; renaming it would leave all stored settings behind in
     * the old file.
     */
    public static final String FILE_NAME = "share_data";

    /**
     * Opens the preferences on each call through the application context; MODE_PRIVATE keeps the
     * file readable only by this app.
     */
    private static SharedPreferences prefs() {
        return IdoApp.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = prefs().edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, including null, is stored as text: put("k", 3.5d) stores "3.5", and
            // null stores "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        editor.apply();
    }

    /**
     * A key stored with one type and read with a default of another type makes SharedPreferences
     * throw ClassCastException.
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = prefs();
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or one of an unlisted type, reads the value as text with null as the
        // fallback, so get("k", 3.5d) returns "3.5" or null, never 3.5d.
        return sp.getString(key, null);
    }
}
