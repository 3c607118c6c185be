/*
 * Serializable guardian entry that pairs a User with a validity time string.
 */
package com.landelia.doulan.pojo.room.pk;

import com.landelia.doulan.pojo.user.User;

import java.io.Serializable;

/*
 * 单个守护用户信息
 */
public class PKUserItem implements Serializable {
	public User user; // 守护用户信息
	public String vailddate; // 有效时间

}
