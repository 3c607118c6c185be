/*
 * Lists the users who liked one dynamic, with the like count kept as a string rather than a
 * number.
 */
package com.landelia.doulan.module.dynamic;

import com.landelia.doulan.pojo.user.User;

import java.io.Serializable;
import java.util.ArrayList;

public class LikersData implements Serializable {
	public String dynamicid;// ["string"], //动态id
	public String likenum;//["string"], //点赞数
	public ArrayList<User> likers;

}
