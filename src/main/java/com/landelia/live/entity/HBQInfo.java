/*
 * Serializable holder for one red-packet grab: sid is a public field, while userid and get go
 * through accessors, and all three are strings.
 */
package com.landelia.live.entity;

import java.io.Serializable;

/**
 * A red packet grabbed: who grabbed it, how much and the packet id.
 */
public class HBQInfo implements Serializable {

	public String sid;
	private String userid;
	private String get;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getGet() {
		return get;
	}

	public void setGet(String get) {
		this.get = get;
	}

}
