package com.landelia.doulan.module.launcher.welcome;

import java.io.Serializable;

/**
 * 广告倒计时
 *
 */

public class TimeData implements Serializable{

	/*
	 * 倒计时
	 */
	public String time;
	
}
