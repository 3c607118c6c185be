/*
 * Public string fields for one apply entry: nickname, time, avatar update time, user id and user
 * number.
 */
package com.landelia.live.entity;

import java.io.Serializable;

public class UserLianMaiApplyInfo implements Serializable {
	public String nickname;
	public String time;
	public String update_avatar_time;
	public String userid;
	public String usernumber;
}
