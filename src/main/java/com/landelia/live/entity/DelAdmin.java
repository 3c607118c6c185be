/*
 * A serializable holder of one user id, with a getter and setter.
 */
package com.landelia.live.entity;

import java.io.Serializable;

/**
 * An admin removed from the room ("adminDel").
 */
public class DelAdmin implements Serializable {

	private String userid;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
