/*
 * Holds a size and an existence flag, which the constructor sets to 0 and false.
 */
package com.landelia.doulan.module.versioncheck;

import java.io.Serializable;

import lib.util.StringUtil;

public class ApkSizeData implements Serializable{
    public int size;
    public boolean isexist;

    public ApkSizeData() {
        size = 0;

        isexist=false;
    }

    /**
     * Returns "unknown" unless size is positive. Otherwise it divides size by 1024 twice, formats
     * with "0.00" and appends "M", so 5242880 divides to 5.0.
     */
    public String getSizeMB() {
        String result = "unknown";
        if (size <= 0) {
            return result;
        }
        return StringUtil.formatNumber(((float) size / 1024f / 1024f), "0.00") + "M";
    }
}
