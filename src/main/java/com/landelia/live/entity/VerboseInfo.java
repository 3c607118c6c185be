/*
 * Serializable holder of one line of text, msg, which is set and read through its accessors.
 */
package com.landelia.live.entity;

import java.io.Serializable;

/**
 * A plain informational line shown in the message list.
 */
public class VerboseInfo implements Serializable {

	private String msg;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
