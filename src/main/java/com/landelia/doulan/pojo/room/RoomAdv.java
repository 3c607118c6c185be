/*
 * One advertising slot in a room, all strings: mark, image, address, position, size and open mode,
 * alongside fixed TAG strings.
 */
package com.landelia.doulan.pojo.room;

import java.io.Serializable;

public class RoomAdv implements Serializable {
	
	public static final String TAG_LCWEB = "webview";
	public static final String TAG_SVGA_EMOJI = "emoji_svga";
	public static final String TAG_OPENGUIZU = "openguizu";
	public static final String TAG_OPENSHOUHU = "openshouhu";
	public static final String TAG_SYSWEB = "browser";
    public static final String TAG_OPENGAME = "opengame";

	public String mark;
	public String img;
	public String address;
	public String x;
	public String y;
	public String uimgh;
	public String app_open;
	public String img_w_scale;

	/**
	 * Builds an empty slot; every field stays null until set.
	 */
	public RoomAdv() { 

	}

}
