/*
 * Holds a fan level summary: numeric level and intimacy values, a percent, a text info field and a
 * nested FansInfo for the user, with plain accessors.
 */
package com.landelia.doulan.bean;

public class FansLevel {
	private int fans_level;
	private String info;
	private int intimacy;
	private int light;
	private int nickname;
	/**
	 * percent is a boxed Double, so an unset value is null, and unboxing it into a double throws
	 * NullPointerException.
	 */
	private Double percent;
	private int short_intimacy;
	/**
	 * The nested FansInfo stays null until set.
	 */
	private FansInfo user;
	public int getFans_level() {
		return fans_level;
	}
	public String getInfo() {
		return info;
	}
	public int getIntimacy() {
		return intimacy;
	}
	public int getLight() {
		return light;
	}
	public int getNickname() {
		return nickname;
	}
	public Double getPercent() {
		return percent;
	}
	public int getShort_intimacy() {
		return short_intimacy;
	}
	public FansInfo getUser() {
		return user;
	}
	public void setFans_level(int fans_level) {
		this.fans_level = fans_level;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setIntimacy(int intimacy) {
		this.intimacy = intimacy;
	}
	public void setLight(int light) {
		this.light = light;
	}
	public void setNickname(int nickname) {
		this.nickname = nickname;
	}
	public void setPercent(Double percent) {
		this.percent = percent;
	}
	public void setShort_intimacy(int short_intimacy) {
		this.short_intimacy = short_intimacy;
	}
	public void setUser(FansInfo user) {
		this.user = user;
	}
	
}
