/*
 * Serializable event carrying one boolean, isOn, and nothing else.
 */
package com.landelia.doulan.module.room.extra;

import java.io.Serializable;

/**
 * 主播直播暂停通知
 */
public class VideoPauseData implements Serializable {

	public boolean isOn;

}
