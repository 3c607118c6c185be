package com.landelia.doulan.module.setting.cachehelper;

import java.io.Serializable;

/**
 * Carries the formatted remaining size of roomDir as an event.
 */
public class LuxCacheSizeData implements Serializable {
    public String cacheSize;
}
