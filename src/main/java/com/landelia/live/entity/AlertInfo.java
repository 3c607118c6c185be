/*
 * type is a public field with no accessors, while msg and lianmai_result are private behind
 * getters and setters; all three are plain strings.
 */
package com.landelia.live.entity;

import java.io.Serializable;

/**
 * A notice shown in the message list (PK refused or busy, forbidden, link-mic result).
 */
public class AlertInfo implements Serializable {

	public String type;
	private String msg;
	private String lianmai_result;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getLianmai_result() {
		return lianmai_result;
	}

	public void setLianmai_result(String lianmai_result) {
		this.lianmai_result = lianmai_result;
	}

}
