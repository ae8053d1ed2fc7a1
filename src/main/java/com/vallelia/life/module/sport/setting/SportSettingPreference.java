/*
 * Holds the name of the sport settings' private preferences file and can wipe that whole file.
 */
package com.vallelia.life.module.sport.setting;

import android.content.Context;

import com.vallelia.common.IdoApp;

/**
 * The user's sport settings (voice prompts, auto pause...), kept in their own preferences file.
 */
public class SportSettingPreference {

    private static final String FILE_NAME = "sport_setting";

    /**
     * Forgets every sport setting, as at logout.
     */
    public static void clear() {
        // apply empties the in-memory preferences at once and writes the file in the background.
        IdoApp.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
