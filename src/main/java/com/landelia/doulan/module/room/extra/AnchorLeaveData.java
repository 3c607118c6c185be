package com.landelia.doulan.module.room.extra;

import java.io.Serializable;

/**
 * 主播掉线通知
 */
public class AnchorLeaveData implements Serializable {

	// 退出：true
	public boolean isLeave;

}
