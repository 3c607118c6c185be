/*
 * Mutable bean for one user linked to a red package, with avatar, name, ids and a follow flag, all
 * strings read and written through unchecked accessors.
 */
package com.landelia.doulan.bean;

public class SendRedRedPackageUser {
	private String avatar;
	/**
	 * The follow flag is a string, not a boolean, so callers compare its text value.
	 */
	private String is_focus;
	private String nickname;
	private String userid;
	private String usernumber;
	public String getAvatar() {
		return avatar;
	}
	public String getIs_focus() {
		return is_focus;
	}
	public String getNickname() {
		return nickname;
	}
	public String getUserid() {
		return userid;
	}
	public String getUsernumber() {
		return usernumber;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setIs_focus(String is_focus) {
		this.is_focus = is_focus;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setUsernumber(String usernumber) {
		this.usernumber = usernumber;
	}
	
	
}
