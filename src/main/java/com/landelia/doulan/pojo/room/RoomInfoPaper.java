/*
 * Room sticker data from a reply: an optional text part and an optional image part, each with its
 * own id, position, size and image path.
 */
package com.landelia.doulan.pojo.room;

import java.io.Serializable;

public class RoomInfoPaper implements Serializable {

	public Txt txt;
	public Img img;
	public static class Txt implements Serializable {

		public String paper_txt;
		public String paper_txt_id;
		public String txt_pos;
		public String width;
		public String height;
		public String imgpath;
		public String paper_txt_color;
		public String paper_txt_pos;
	}

	public static class Img implements Serializable {

		public String paper_pic_id;
		public String paper_pic_pos;
		public String width;
		public String height;
		public String imgpath;
	}
}
