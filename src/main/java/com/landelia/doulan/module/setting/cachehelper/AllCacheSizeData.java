/*
 * Carries the formatted total size of all cache folders as an event.
 */
package com.landelia.doulan.module.setting.cachehelper;

import java.io.Serializable;

public class AllCacheSizeData implements Serializable {
    public String cacheSize;
}
