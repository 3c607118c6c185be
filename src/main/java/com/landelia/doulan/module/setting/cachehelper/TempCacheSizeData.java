package com.landelia.doulan.module.setting.cachehelper;

import java.io.Serializable;

/**
 * Carries the formatted size of tempDir plus roomTempDir as an event.
 */
public class TempCacheSizeData implements Serializable {
    public String cacheSize;
}
