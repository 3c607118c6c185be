/*
 * Carries the pinned message text and a top value, both public strings.
 */
package com.landelia.live.entity;

import java.io.Serializable;

public class TopInfo implements Serializable {
	/**
	 * 当前置顶内容
	 */
	public String msg;

	public String top;
}
