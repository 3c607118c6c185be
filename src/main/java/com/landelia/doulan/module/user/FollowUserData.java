/*
 * Event payload posted after a follow or unfollow succeeds, where isfollow is "1" or "0".
 */
package com.landelia.doulan.module.user;

import java.io.Serializable;

public class FollowUserData implements Serializable {
	public String isfollow;
	public String userid;
}
