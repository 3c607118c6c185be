/*
 * Holds one connect-mic application entry as plain string properties, with a getter and setter per
 * field and no logic between them. Each value reads back exactly as it was set, including null, so
 * callers that compare or parse fields such as status, type or apply_time must handle text and
 * missing values themselves.
 */
package com.landelia.doulan.bean;

public class ConnectMicApply {
	/**
	 * Kept as text in whatever form the sender supplied, so parse it before ordering applicants by
	 * time.
	 */
	private String apply_time;
	private String avatar;
	private String gender;
	private String isshowing;
	private String nickname;
	private String status;
	private String type;
	private String user_level;
	/**
	 * userid and usernumber are separate fields; nothing here keeps them consistent with each
	 * other.
	 */
	private String userid;
	private String usernumber;
	private String usertype;
	public String getApply_time() {
		return apply_time;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getGender() {
		return gender;
	}
	public String getIsshowing() {
		return isshowing;
	}
	public String getNickname() {
		return nickname;
	}
	public String getStatus() {
		return status;
	}
	public String getType() {
		return type;
	}
	public String getUser_level() {
		return user_level;
	}
	public String getUserid() {
		return userid;
	}
	public String getUsernumber() {
		return usernumber;
	}
	public String getUsertype() {
		return usertype;
	}
	public void setApply_time(String apply_time) {
		this.apply_time = apply_time;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setIsshowing(String isshowing) {
		this.isshowing = isshowing;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUser_level(String user_level) {
		this.user_level = user_level;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setUsernumber(String usernumber) {
		this.usernumber = usernumber;
	}
	
	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}
	
	
}
