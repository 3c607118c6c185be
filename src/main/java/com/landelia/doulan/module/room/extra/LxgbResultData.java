/*
 * Serializable holder of one flag, isLxgbOn, false until set.
 */
package com.landelia.doulan.module.room.extra;

import java.io.Serializable;

public class LxgbResultData implements Serializable {

    public boolean isLxgbOn;
}
