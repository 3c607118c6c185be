/*
 * A serializable pair of strings, the user's id and user number, each with a getter and setter.
 */
package com.landelia.live.entity;

import java.io.Serializable;

/**
 * A user leaving the room.
 */
public class ByeInfo implements Serializable {

	private String userid;
	private String usernumber;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsernumber() {
		return usernumber;
	}

	public void setUsernumber(String usernumber) {
		this.usernumber = usernumber;
	}

}
