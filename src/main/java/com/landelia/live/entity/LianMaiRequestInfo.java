/*
 * Serializable holder that carries only the requesting user's usernumber, as a string with a
 * getter and setter.
 */
package com.landelia.live.entity;

import java.io.Serializable;

/**
 * A link-mic request from a user.
 */
public class LianMaiRequestInfo implements Serializable {

	private String usernumber;

	public String getUsernumber() {
		return usernumber;
	}

	public void setUsernumber(String usernumber) {
		this.usernumber = usernumber;
	}

}
