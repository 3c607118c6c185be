/*
 * Fixed build constants for the commonbase module: release build type, debugging off, package name
 * and version.
 */
package com.landelia.commonbase;

public final class CommonbaseBuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.landelia.commonbase";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
