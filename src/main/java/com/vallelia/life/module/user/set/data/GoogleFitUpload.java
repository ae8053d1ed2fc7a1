/*
 * Holds an immutable snapshot of the values GoogleFitPreference read, one field per stored key;
 * nothing changes it after the constructor.
 */
package com.vallelia.life.module.user.set.data;

/**
 * What was last written to Google Fit (see {@link GoogleFitPreference}): the totals of steps,
 * distance and calories, the height and weight, and when.
 */
public class GoogleFitUpload {
    /**
     * 0 when nothing was stored, since GoogleFitPreference reads missing keys as 0.
     */
    private final int lastStepCount;
    private final float lastDistance;
    private final float lastCal;
    private final float height;
    private final float weight;
    /**
     * The stored "time" value as a long; 0 when it was never saved.
     */
    private final long time;

    public GoogleFitUpload(int lastStepCount, float lastDistance, float lastCal, float height, float weight, long time) {
        this.lastStepCount = lastStepCount;
        this.lastDistance = lastDistance;
        this.lastCal = lastCal;
        this.height = height;
        this.weight = weight;
        this.time = time;
    }

    public int getLastStepCount() {
        return lastStepCount;
    }

    public float getLastDistance() {
        return lastDistance;
    }

    public float getLastCal() {
        return lastCal;
    }

    public float getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public long getTime() {
        return time;
    }
}
