package com.vallelia.life.data;

public class Constant {
    public static final String KEY_IS_NOTICE_SCENE = "KEY_IS_NOTICE_SCENE";

    /**
     * These limits are not final, so they can be changed at runtime.
     */
    public static int MAX_FOLDER_COUNT = 10, MAX_MUSIC_FOLDER_NAME_LENGTH = 18, MAX_MUSIC_NAME_LENGTH = 41;
    /**
     * MAX_RATE and MIN_RATE are heart rate bounds in beats per minute.
     */
    public static final int MAX_RATE = 220;
    public static final int MIN_RATE = 100;

    /**
     * Heart rate zone ratios in descending order; each is read as a lower bound of a zone.
     */
    public static float RATIO_LIMINTT_HRESHOLD = 0.85f;
    public static float RATIO_ANAEROBIC_THRESHOLD = 0.75f;
    public static float RATIO_AEROBIC_THRESHOLD = 0.6f;
    public static float RATIO_BURNFAT_THRESHOLD = 0.5f;
    public static float RATIO_WARMUP_THRESHOLD = 0.1f;
    public static final String PREFIX_SPORT_HOME_RESOURCE = "icon_sport_type_home_detail_";
    public static final String PREFIX_MOTION_RESOURCE = "motion_";
    public static final int PAGE_SIZE = 15;

    public static class Delay {
        /**
         * Delays in milliseconds.
         */
        public static final long MESSAGE_NOTIFY_STATE = 2000;
        public static final long APP_NAME_LANGUAGE = 4000;
        public static final long QUICK_REPLY = 4000;
        public static final long CONTACT_TIME = 3500;
        public static final long MOTION_TYPES_100 = 3000;
        public static final long WORLD_TIME = 6000;
    }

}
