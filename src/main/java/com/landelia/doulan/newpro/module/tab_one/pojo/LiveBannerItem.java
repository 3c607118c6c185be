/*
 * Serializable holder for one banner entry. Every field, including the dates, order, position and
 * color, is a raw String and starts out null.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import java.io.Serializable;

public class LiveBannerItem implements Serializable {
	public String id;
	public String title;
	public String url;
	public String current;
	public String start_date;
	public String end_date;
	public String txt;
	public String order;
	public String position;
	public String banner;
	public String picSrc;
	public String roomnumber;
	public String picSrcThum;
	public String color;
	public String app_open;
}
