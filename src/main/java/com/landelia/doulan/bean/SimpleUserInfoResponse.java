/*
 * Returns one user's basic profile in data as public strings: ids, nickname, avatar, a password
 * field and mobile.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * 获取用户信息，手机中的必要信息
 * 
 */
public class SimpleUserInfoResponse extends ResponseResult {
	public SimpleUserInfo data;

	public class SimpleUserInfo {
		public String userid;// userid
		public String usernumber;
		public String nickname;// 昵称
		public String avatar;// 头像
		public String pass;// 密码
		public String mobile;// 手机
	}
}
