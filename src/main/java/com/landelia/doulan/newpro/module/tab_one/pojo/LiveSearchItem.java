/*
 * Serializable search hit for a user or streamer, with ids, levels and follow state held as
 * Strings. tag and more start at 0, and sel starts at "0".
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import java.io.Serializable;

public class LiveSearchItem implements Serializable {
	public String avatar;
	public String curretn;
	public String gender;
	public String id;
	public String is_follow;// 当前用户是否关注了该直播间
	public String is_zhibo;
	public String level;
	public String nickname;
	public String shower_level;
	public String totalpoint;
	public String usernumber;
	public String user_id;
	public String user_level;
	public String user_mark;
	public String showernumber;
	public String usertype;
	public int tag = 0;
	public int more = 0;
	public String sel = "0"; // 是否选中
}
