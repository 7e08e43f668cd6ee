package com.torridex.driving.driver;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torridex.driving.driver";
  public static final String BUILD_TYPE = "release";
  public static final String FILEPROVIDER = "com.torridex.driving.driver.fileProvider";
  public static final String FLAVOR = "driver";
  public static final int VERSION_CODE = 10206;
  public static final String VERSION_NAME = "1.2.6";
}
