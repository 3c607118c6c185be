/*
 * Download progress in whole percent, posted by AppUpdateChecker as one reused object.
 */
package com.landelia.doulan.module.versioncheck;

import java.io.Serializable;

public class ApkLoadStatus implements Serializable {
    public int progress;
}
