/*
 * Keeps the last values written to Google Fit in a private preferences file of its own, one key
 * per value, and hands them out together as a GoogleFitUpload. One shared instance serves all
 * callers. Each save opens the file again and writes one key with apply, so the write finishes in
 * the background.
 */
package com.vallelia.life.module.user.set.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallelia.common.IdoApp;

/**
 * What the Google Fit upload has written so far, kept in its own preferences file, so that an
 * unchanged height or weight is not written again.
 */
public class GoogleFitPreference {

    private static final String FILE_NAME = "google_fit";
    private static final GoogleFitPreference instance = new GoogleFitPreference();

    public static GoogleFitPreference getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return IdoApp.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public GoogleFitUpload googleFitUpload() {
        SharedPreferences sp = preferences();
        // A key that was never saved reads as 0, so before any upload every value in the snapshot
        // is 0.
        return new GoogleFitUpload(sp.getInt("step", 0), sp.getFloat("distance", 0), sp.getFloat("cal", 0),
                sp.getFloat("height", 0), sp.getFloat("weight", 0), sp.getLong("time", 0));
    }

    /**
     * Each save changes one key only; values saved one after another are separate edits.
     */
    public void saveGoogleFitTime(long time) {
        preferences().edit().putLong("time", time).apply();
    }

    public void saveGoogleFitStartTime(long startTime) {
        preferences().edit().putLong("start_time", startTime).apply();
    }

    public void saveGoogleFitStep(int step) {
        preferences().edit().putInt("step", step).apply();
    }

    public void saveGoogleFitDistance(float distance) {
        preferences().edit().putFloat("distance", distance).apply();
    }

    public void saveGoogleFitCal(float cal) {
        preferences().edit().putFloat("cal", cal).apply();
    }

    public void saveGoogleFitHeight(float height) {
        preferences().edit().putFloat("height", height).apply();
    }

    public void saveGoogleFitWeight(float weight) {
        preferences().edit().putFloat("weight", weight).apply();
    }
}
