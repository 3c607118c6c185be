/*
 * Mutable bean for one anchor in a showing list: avatar, gender, a showing flag, name, anchor
 * level, ids and a user level, all strings.
 */
package com.landelia.doulan.bean;

public class ShowingAnchor {
    private String avatar;
    private String gender;
    /**
     * Whether the anchor is showing is a string flag, so callers compare text rather than test a
     * boolean.
     */
    private String isshowing;
    private String nickname;
    private String shower_level;
    private String userid;
    private String usernumber;
    /**
     * Public with no accessors, unlike the private fields above, so it is read and written
     * directly.
     */
    public String user_level;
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

    public String getShower_level() {
        return shower_level;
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

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsshowing(String isshowing) {
        this.isshowing = isshowing;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setShower_level(String shower_level) {
        this.shower_level = shower_level;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsernumber(String usernumber) {
        this.usernumber = usernumber;
    }
}
