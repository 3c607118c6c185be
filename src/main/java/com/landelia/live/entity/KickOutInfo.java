/*
 * Serializable holder for a kick-out notice, with the text in msg and an int tag, both set and
 * read through accessors.
 */
package com.landelia.live.entity;

import java.io.Serializable;

/**
 * The notice that the current user was kicked out of the room.
 */
public class KickOutInfo implements Serializable {

	private String msg;
	private int tag;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

}
