/*
 * Serializable holder of three long values: time, time1 and time2.
 */
package com.landelia.doulan.module.personalfunc.livetime;

import java.io.Serializable;

// 直播时长
public class LiveTimeData implements Serializable {
	public long time;
	public long time1;
	public long time2;
}
