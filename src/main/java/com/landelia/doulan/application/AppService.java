/*
 * Holds the server-supplied configuration and a per-run teenager-mode flag as static state read
 * across the app; both start over when the process restarts.
 */
package com.landelia.doulan.application;

import android.app.Application;

import com.landelia.doulan.pojo.config.ConfigCache;
import com.landelia.doulan.pojo.config.ConfigData;

/**
 * The app-wide configuration the server hands out (WeChat ids, agreement links, share addresses ...).
 */
public class AppService {

    /** The config in use; null until initConfig has run or a fresh one was fetched. */
    public static ConfigData configData;

    /** Set after the teenager-mode password was entered, so the check is not asked again this run. */
    public static boolean skipTeenagerCheck;

    /** Loads the config saved by the last start. */
    public static void initConfig(Application application) {
        // Replaces whatever configData held, so calling it after a fresh fetch brings back the
        // saved copy.
        configData = ConfigCache.getCache(application);
    }
}
