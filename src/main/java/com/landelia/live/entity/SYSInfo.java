/*
 * Serializable holder for a system notice. color, colors and popup are public fields, while msg
 * and needTip use accessors. Each Colorz entry is one colour with its start and end kept as
 * strings.
 */
package com.landelia.live.entity;

import java.util.ArrayList;
import java.io.Serializable;

/**
 * A system notice of the room: text, colour, coloured ranges and whether it pops up.
 */
public class SYSInfo implements Serializable {

	public String color;
	public ArrayList<Colorz> colors;
	public String popup;
	private String msg;
	private boolean needTip;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean isNeedTip() {
		return needTip;
	}

	public void setNeedTip(boolean needTip) {
		this.needTip = needTip;
	}

	/**
	 * Colorz has only getters, so its values stay as the object was filled.
	 */
	public static class Colorz implements Serializable {
		private String color;
		private String start;
		private String end;

		public String getColor() {
			return color;
		}

		public String getStart() {
			return start;
		}

		public String getEnd() {
			return end;
		}
	}
}
