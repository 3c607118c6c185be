/*
 * The selected state of one indicator dot; it is false until set.
 */
package com.landelia.doulan.bean;

/**
 * One page indicator dot.
 */
public class Dot {
	private boolean select;

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
