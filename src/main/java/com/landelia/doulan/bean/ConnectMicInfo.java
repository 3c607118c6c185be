/*
 * Holds one connect-mic session record as plain properties: a stream address in flv_add and a set
 * of lc_-prefixed user fields, plus a start time.
 */
package com.landelia.doulan.bean;

public class ConnectMicInfo {
	private String flv_add;
	private String lc_avatar;
	private String lc_nickname;
	private String lc_type;
	private String lc_uid;
	private String lc_usertype;
	/**
	 * starttime is the only primitive field, so an unset value reads back as 0 and cannot be told
	 * apart from a value that was set to 0.
	 */
	private int starttime;
	public String getFlv_add() {
		return flv_add;
	}
	public String getLc_avatar() {
		return lc_avatar;
	}
	public String getLc_nickname() {
		return lc_nickname;
	}
	public String getLc_type() {
		return lc_type;
	}
	public String getLc_uid() {
		return lc_uid;
	}
	public String getLc_usertype() {
		return lc_usertype;
	}
	public int getStarttime() {
		return starttime;
	}
	public void setFlv_add(String flv_add) {
		this.flv_add = flv_add;
	}
	public void setLc_avatar(String lc_avatar) {
		this.lc_avatar = lc_avatar;
	}
	public void setLc_nickname(String lc_nickname) {
		this.lc_nickname = lc_nickname;
	}
	public void setLc_type(String lc_type) {
		this.lc_type = lc_type;
	}
	public void setLc_uid(String lc_uid) {
		this.lc_uid = lc_uid;
	}
	public void setLc_usertype(String lc_usertype) {
		this.lc_usertype = lc_usertype;
	}
	public void setStarttime(int starttime) {
		this.starttime = starttime;
	}
	
}
