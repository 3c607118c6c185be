/*
 * Serializable banner record; its field list holds one inner List object, not a collection, and
 * the message screen reads its title, txt and url.
 */
package com.landelia.doulan.newpro.module.tab_three.pojo;

import java.io.Serializable;

public class MessageBannerItem implements Serializable {

	public List list;

	/**
	 * As a non-static inner class, each List keeps a link to its outer item, which is itself
	 * Serializable.
	 */
	public class List implements Serializable {

		public String start_date;
		public String end_date;
		public String title;
		public String txt;
		public String url;

		public String app_open;
		public String current;
		public String roomnumber;

		public String id;
		public String picSrc;
		public String picSrcThum;
		public String position;
		public String order;

		public String color;
	}
}
