/*
 * A serializable pair of strings, the type and the user id, each with a getter and setter; the
 * type is stored exactly as given.
 */
package com.landelia.live.entity;

import java.io.Serializable;

/**
 * An admin change of the room: type "adminAdd" or "adminDel" and the user it concerns.
 */
public class AdminHow implements Serializable {

	private String type;
	private String userid;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
