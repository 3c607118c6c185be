package com.landelia.doulan;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.landelia.doulan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "doulanApp";
  public static final int VERSION_CODE = 104;
  public static final String VERSION_NAME = "2.7.4";
  public static final long BUILD_TIME = 1655199077979L;
}
