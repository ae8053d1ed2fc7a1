package com.vallelia.life;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.watch.life";
    public static final String BUILD_TYPE = "live";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 226;
    public static final String VERSION_NAME = "2.3.5";
    public static final boolean AUTO_TEST_ENABLE = false;

    public static final boolean LOG_ENABLE = false;
    public static final boolean SAVE_LOG_ENABLE = true;
    public static final boolean INTERNAL_TEST_PACKAGE = false;

    public static final boolean HUAWEI_MARKET = false;

}
