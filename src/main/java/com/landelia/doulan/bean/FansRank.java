/*
 * Holds one row of a fan ranking: avatar, nickname, fan level and intimacy, each as a string.
 */
package com.landelia.doulan.bean;

public class FansRank {
	private String avatar;
	private String fans_level;
	/**
	 * Kept as text, so sorting rows by it needs numeric parsing; in plain string order "10" comes
	 * before "9".
	 */
	private String intimacy;
	private String nickname;
	public String getAvatar() {
		return avatar;
	}
	public String getFans_level() {
		return fans_level;
	}
	public String getIntimacy() {
		return intimacy;
	}
	public String getNickname() {
		return nickname;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setFans_level(String fans_level) {
		this.fans_level = fans_level;
	}
	public void setIntimacy(String intimacy) {
		this.intimacy = intimacy;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
}
