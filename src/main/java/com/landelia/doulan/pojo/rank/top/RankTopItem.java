/*
 * One tab of a ranking list from a reply: its name, type string, default flag and a selected
 * boolean, with fixed type strings for the known tabs.
 */
package com.landelia.doulan.pojo.rank.top;

import java.io.Serializable;

public class RankTopItem implements Serializable{
	public static final String TYPE_USER = "user";
	public static final String TYPE_ZHUBO = "zhubo";
	public static final String TYPE_TOTAL = "tatal";
	public static final String TYPE_ONLINE = "online";
	public static final String TYPE_DAY = "day";
	public static final String TYPE_WEEK = "week";
	public static final String TYPE_MONTH = "month";
	public static final String TYPE_DAY0 = "day0";
	public static final String TYPE_ROOM_CONTRI = "room_co";
	public static final String TYPE_ROOM_MEILI = "room_meili";
	public static final String TYPE_TUHAO = "tuhao";
	public static final String TYPE_GIFT = "gift";
	public static final String TYPE_GAME = "game";
	public String name;
	public String type;
	public String defaulton;
	public boolean selected;
	/**
	 * Only the exact string "1" counts as on; null, "0" or any other text gives false, since
	 * equals is called on the constant.
	 */
	public boolean isDefaultOn(){
		if("1".equals(defaulton)){
			return true;
		}
		return false;
	}

}
