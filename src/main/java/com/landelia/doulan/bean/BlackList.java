/*
 * Plain bean for one blacklist row: eight private String fields, each with a getter and setter
 * that store or return the value unchanged, with no checks.
 */
package com.landelia.doulan.bean;

public class BlackList {

    /**
     * addtime and endtime are raw Strings; compare them only after parsing, since string order may
     * not match time order.
     */
    private String addtime;
    private String avatar;
    private String endtime;
    private String gender;
    /**
     * level is a String here but an int in BlackListByLevel.
     */
    private String level;
    private String nickname;
    private String userid;
    private String usernumber;

    /**
     * Getters return null for any field never set.
     */
    public String getAddtime() {
        return addtime;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getGender() {
        return gender;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsernumber() {
        return usernumber;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsernumber(String usernumber) {
        this.usernumber = usernumber;
    }
}
