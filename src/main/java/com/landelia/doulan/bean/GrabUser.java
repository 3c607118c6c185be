/*
 * Pairs the user currently clicking a packet, identified by nickname and userid, with the
 * RedPackageGift list in re_content.
 */
package com.landelia.doulan.bean;

import java.util.List;

public class GrabUser {
	private String nickname;//当前正在点击红包的用户昵称
	/**
	 * re_content holds the list reference itself and stays null until set.
	 */
	private List<RedPackageGift> re_content;
	private String userid;// 当前正在点击红包的用户ID
	public String getNickname() {
		return nickname;
	}
	public List<RedPackageGift> getRe_content() {
		return re_content;
	}
	public String getUserid() {
		return userid;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setRe_content(List<RedPackageGift> re_content) {
		this.re_content = re_content;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
}
