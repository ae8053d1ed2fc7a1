/*
 * Stores one token string in a private preferences file, reading it with an empty default and
 * writing it asynchronously. clear empties the whole file through the app context, so it needs no
 * Context argument.
 */
package com.vallelia.life.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallelia.common.IdoApp;

/**
 * Keeps the signed-in user's token, which every request to the server carries.
 */
public class AuthorizationPreference {

    private static final String FILE_NAME = "authorization";
    private static final String KEY_TOKEN = "token";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        // Gives an empty string both for a null context and when nothing was saved, so this never
        // returns null.
        return context == null ? "" : prefs(context).getString(KEY_TOKEN, "");
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }

    public static void clear() {
        prefs(IdoApp.getAppContext()).edit().clear().apply();
    }
}
