/*
 * Response result whose Data holds two lists of the same More record, more and org_shower. Each
 * record describes a streamer and a show, with every value kept as a String.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveMoreResponse extends ResponseResult {
	public Data data;

	/**
	 * Repeats many LiveItem fields and adds stream, cover, point and orgid values. It is an inner
	 * class, so it needs an enclosing response.
	 */
	public class More implements Serializable {
		public String id;
		public String userid;
		public String username;
		public String nickname;
		public String showcover;
		public String viewernum;
		public String roomnumber;
		public String usernumber;
		public String endtime;
		public String starttime;
		public String regtime;
		public String location;
		public String showtitle;
		public String video_address;
		public String live_url;
		public String upload_cover;
		public String accountfrom;
		public String isphone;
		public String pk_status;
		public String totalpoint;
		public String point;
		public String daypoint;
		public String gender;
		public String orgid;
	}

	public class Data implements Serializable {
		public ArrayList<More> more;
		public ArrayList<More> org_shower;
	}
}
