package com.vallelia.alexa;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.vallelia.alexa";
  public static final String LIBRARY_PACKAGE_NAME = "com.vallelia.alexa";
  public static final String BUILD_TYPE = "live";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.35";
}
