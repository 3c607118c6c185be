/*
 * Response result holding a list of ranking rows. Each Data row holds user ids, levels, money,
 * point totals and live or follow flags, all as Strings. LiveStartRankResponse reuses Data for
 * both of its lists.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class StartRankResponse extends ResponseResult {
	public ArrayList<Data> data;

	public class Data implements Serializable {
		public String gender;
		public String userid;
		public String usernumber;
		public String level;
		public String nickname;
		public String avatar;
		public String shower_level;
		public String user_level;
		public String money;
		public String short_point;
		public String isshowing;
		public String is_follow;
		public String is_live;
		public String totalpoint;
		public String usertype;
		public String totalcost;
	}
}
