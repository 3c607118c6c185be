/*
 * Serializable holder of two independent flags, both false by default.
 */
package com.landelia.doulan.module.room.extra;

import java.io.Serializable;

//pk倒计时
public class PkTimeDownData implements Serializable {

    public boolean isStartTime;

    public boolean isEndTime;
}
