/*
 * Holds end-of-session live statistics as strings with plain accessors; nothing here validates or
 * converts them.
 */
package com.landelia.doulan.bean;

public class FinishLiveData {
	private String fans;// 直播粉丝数
	/**
	 * Minutes as text, so "90" must be parsed to 90 before it can be split into 1 h 30 min.
	 */
	private String live_time;// 本次直播时长（分钟）
	private String point;// 本次直播收益
	private String sender_num;//送礼数量
	private String viewer_num;//观众人数
	public String getFans() {
		return fans;
	}
	public String getLive_time() {
		return live_time;
	}
	public String getPoint() {
		return point;
	}
	public String getSender_num() {
		return sender_num;
	}
	public String getViewer_num() {
		return viewer_num;
	}
	public void setFans(String fans) {
		this.fans = fans;
	}
	public void setLive_time(String live_time) {
		this.live_time = live_time;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public void setSender_num(String sender_num) {
		this.sender_num = sender_num;
	}
	public void setViewer_num(String viewer_num) {
		this.viewer_num = viewer_num;
	}

}
