/*
 * Serializable holder of a single long value in the field time.
 */
package com.landelia.doulan.module.personalfunc.livetime;

import java.io.Serializable;

// 直播时长 - 历史
public class LiveTimeHistoryData implements Serializable {
	public long time;
}
