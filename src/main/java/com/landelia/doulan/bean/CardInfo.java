/*
 * Plain bean of nine private String profile-card fields, each with a getter and setter that pass
 * the value through unchanged.
 */
package com.landelia.doulan.bean;

public class CardInfo {

    /**
     * anchorLevel and userLevel are separate Strings; neither is derived from the other here.
     */
    private String anchorLevel;
    /**
     * Counts are Strings: fansNumber "12" plus followNumber "3" with + gives "123", so parse
     * before adding.
     */
    private String fansNumber;
    private String followNumber;
    private String gender;
    /**
     * headerImg is a plain String; nothing here loads or checks it.
     */
    private String headerImg;
    private String nickName;
    private String userLevel;
    private String userNumber;
    /**
     * userSign may be null when not set, as may every other field.
     */
    private String userSign;

    public String getAnchorLevel() {
        return anchorLevel;
    }

    public String getFansNumber() {
        return fansNumber;
    }

    public String getFollowNumber() {
        return followNumber;
    }

    public String getGender() {
        return gender;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setAnchorLevel(String anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setFansNumber(String fansNumber) {
        this.fansNumber = fansNumber;
    }

    public void setFollowNumber(String followNumber) {
        this.followNumber = followNumber;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }
}
