/*
 * Serializable EventBus message carrying one picture's load status, using the constants below.
 */
package com.landelia.doulan.widget.activity.largepic;

import java.io.Serializable;

public class PicLoadEvent implements Serializable {
    public PicItem picItem;
    /**
     * Percent received, written only together with the LOADING status.
     */
    public int progress;
    public int status;
    public static final int READY = 1;
    public static final int EXCEPTION = 2;
    public static final int LOADING = 3;
}
