package com.google.android.gms.fitness.data;

/**
 * Stand-in for the Google Fit library's SleepStages (see com.google.android.gms.fitness.Fitness):
 * the values of a sleep segment's type.
 */
public class SleepStages {

    /**
     * Google Fit also has SLEEP and OUT_OF_BED.
     */
    public static final int AWAKE = 1;
    public static final int SLEEP_LIGHT = 4;
    public static final int SLEEP_DEEP = 5;
    public static final int SLEEP_REM = 6;
}
