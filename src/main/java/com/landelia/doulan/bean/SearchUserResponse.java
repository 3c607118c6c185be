/*
 * Holds a user-search result: a ResponseResult plus one Data record whose public string fields are
 * read directly.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class SearchUserResponse extends ResponseResult {
	public Data data;

	public class Data {
		public String avatar;
		public String mobile;
		public String nickname;
		public String userid;
		public String usernumber;
		public String usertype;
	}
}
