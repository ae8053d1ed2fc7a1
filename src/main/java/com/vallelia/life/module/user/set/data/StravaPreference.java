/*
 * Clears the user's Strava preferences file as a whole, every key in it, using apply so the file
 * is rewritten in the background.
 */
package com.vallelia.life.module.user.set.data;

import android.content.Context;

import com.vallelia.common.IdoApp;

/**
 * The Strava link of the user (its tokens), kept in its own preferences file.
 */
public class StravaPreference {

    private static final String FILE_NAME = "strava";

    /**
     * Forgets the Strava link, as at logout.
     */
    public static void clear() {
        IdoApp.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
