/*
 * One room admin entry: an id plus the anchor and guard users.
 */
package com.landelia.doulan.pojo.room;

import com.landelia.doulan.pojo.user.User;

import java.io.Serializable;

public class Admin implements Serializable{
	public String id;//ID号
	public User anchor;
	public User guard;
	
}
