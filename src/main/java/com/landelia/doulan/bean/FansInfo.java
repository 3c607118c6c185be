/*
 * Holds one fan's display data, which is avatar, nickname, add time, intimacy and an is_auto flag,
 * all as strings behind plain getters and setters.
 */
package com.landelia.doulan.bean;

public class FansInfo {
	private String add_time;
	private String avatar;
	/**
	 * intimacy is text here while FansLevel keeps its own intimacy as an int, so convert before
	 * comparing the two.
	 */
	private String intimacy;
	private String is_auto;
	private String nickname;
	public String getAdd_time() {
		return add_time;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getIntimacy() {
		return intimacy;
	}
	public String getIs_auto() {
		return is_auto;
	}
	public String getNickname() {
		return nickname;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setIntimacy(String intimacy) {
		this.intimacy = intimacy;
	}
	public void setIs_auto(String is_auto) {
		this.is_auto = is_auto;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
}
