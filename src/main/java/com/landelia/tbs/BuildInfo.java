/*
 * Fixed build metadata for this module, marking it as a non-debug release build with its
 * application id.
 */
package com.landelia.tbs;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.landelia.tbs";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
