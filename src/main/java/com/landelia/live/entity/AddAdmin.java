/*
 * A serializable holder of one user id, with a getter and setter.
 */
package com.landelia.live.entity;

import java.io.Serializable;

/**
 * An admin added to the room ("adminAdd").
 */
public class AddAdmin implements Serializable {

	private String userid;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
