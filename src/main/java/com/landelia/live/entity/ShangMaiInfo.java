/*
 * Plain holder for one user on a numbered seat: avatar, nickname, ids, seat index, follow flag,
 * stream addresses and a time string. It has only getters, setters and two public fields, with no
 * logic.
 */
package com.landelia.live.entity;

import java.io.Serializable;

public class ShangMaiInfo implements Serializable {
	/**
	 * 用户头像
	 */
	private String avatar;
	private String close_id;
	/**
	 * 地址
	 */
	private String flv_add;
	/**
	 * 座位号
	 */
	private int index;
	/**
	 * 关注
	 */
	private int isFollow;
	/**
	 * 昵称
	 */
	private String nickName;
	/**
	 * 用户ID
	 */
	private String userid;
	private String usernumber;

	public String getAvatar() {
		return avatar;
	}

	public String getClose_id() {
		return close_id;
	}

	public String getFlv_add() {
		return flv_add;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Follow state is an int, not a boolean; nothing here restricts or interprets its values, and
	 * it stays 0 when never set.
	 */
	public int getIsFollow() {
		return isFollow;
	}

	public String getNickName() {
		return nickName;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsernumber() {
		return usernumber;
	}

	public String getVideourl() {
		return videourl;
	}

	/**
	 * Declared after the getters but paired with getVideourl and setVideourl like the other
	 * private fields.
	 */
	private String videourl;

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setClose_id(String close_id) {
		this.close_id = close_id;
	}

	public void setFlv_add(String flv_add) {
		this.flv_add = flv_add;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsernumber(String usernumber) {
		this.usernumber = usernumber;
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}

	/**
	 * 上麦时间
	 */
	public String time;
	
	/**
	 * 主播视屏地址
	 */
	public String shower_video_add;
}
