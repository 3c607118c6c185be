/*
 * Serializable holder of a level-change entry: the user id, name, level, room number, two image
 * strings and a state, all kept as text. One check reads the state to tell whether the user should
 * be shown as hidden. All fields are private and have plain accessors.
 */
package com.landelia.live.entity;

import java.io.Serializable;

/**
 * A user whose level changed ("SKK"), shown with name, level and badge image.
 */
public class SKKInfo implements Serializable {

	private String userid;
	private String name;
	private String level;
	private String roomnumber;
	private String img;
	private String imgh;
	private String state;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getRoomnumber() {
		return roomnumber;
	}

	public void setRoomnumber(String roomnumber) {
		this.roomnumber = roomnumber;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImgh() {
		return imgh;
	}

	public void setImgh(String imgh) {
		this.imgh = imgh;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * True only when state is exactly "hide".
	 */
	public boolean isHideUser() {
		// The call starts from the constant, so a null state gives false, and "Hide" in another
		// case does not match.
		return HIDE_USERID.equals(state);
	}

	private static final String HIDE_USERID = "hide";
}
