/*
 * Query and result of one user lookup: either userid or usernumber is set, and user holds the
 * fetched profile or null.
 */
package com.landelia.doulan.module.user;

import com.landelia.doulan.pojo.user.User;

import java.io.Serializable;

public class OtherUserData implements Serializable {
	// 查询类型
	public String userid;
	public String usernumber;

	// 数据
	public User user;
}
