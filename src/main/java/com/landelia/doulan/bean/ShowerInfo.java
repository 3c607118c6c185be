/*
 * Mutable bean for one anchor's display data: ids, name, avatar, daily diamonds, levels and
 * gender, all as strings.
 */
package com.landelia.doulan.bean;

/**
 * 主播标签的实体类
 */
public class ShowerInfo {
    /**
     * userId and userNumber both identify the anchor; they have separate accessors and are set
     * independently.
     */
    private String userId;//主播id
    private String userNumber;
    private String nickName;//主播昵称
    private String avatar;//头像
    /**
     * Kept as text, so the average must be parsed before any maths.
     */
    private String dayPoint;//日均钻石
    private String anchorLevel; //主播等级
    private String gender;//性别
    /**
     * Unlike the other fields, this one is public with no getter or setter, so code reads and
     * writes it directly.
     */
    public String userLevel; //用户等级
    public String getAnchorLevel() {
        return anchorLevel;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDayPoint() {
        return dayPoint;
    }

    public String getGender() {
        return gender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }
    
	public String getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(String userNumber) {
		this.userNumber = userNumber;
	}

	public void setAnchorLevel(String anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDayPoint(String dayPoint) {
        this.dayPoint = dayPoint;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
